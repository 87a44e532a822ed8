/*
 * Receives WeChat SDK callbacks. onCreate passes the launching intent to the login manager, which
 * dispatches back to onReq or onResp on this handler. A successful login response yields an auth
 * code that is forwarded to the login manager, and the activity finishes after any response.
 */
package com.daldevel.newclean.activity;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zenronix.wxlogin.YWXLoginManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Compared against BaseResp.getType() to recognise a login authorisation response.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;

    private static final int RETURN_MSG_TYPE_SHARE = 2;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        YWXLoginManager.INSTANCE.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(@NotNull BaseReq baseReq) {
    }

    @Override
    public void onResp(@NotNull BaseResp baseResp) {
        // The cast to SendAuth.Resp relies on the type check before it; error code 0 means the
        // user authorised.
        if (baseResp.errCode == 0 && baseResp.getType() == RETURN_MSG_TYPE_LOGIN) {
            String code = ((SendAuth.Resp) baseResp).code;
            YWXLoginManager.INSTANCE.handleLogin(code);
        }
        // Finishes on success, failure and other response types alike, so this screen never stays
        // open after a reply.
        finish();
    }
}
