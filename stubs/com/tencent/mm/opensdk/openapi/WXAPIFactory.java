package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which cannot talk to WeChat here:
 * WeChat counts as installed only if the package com.tencent.mm is; requests are kept in
 * {@link #sent} and nothing answers them; handleIntent hands a login answer carried by the intent
 * (the SDK's extras) to the handler.
 */
public final class WXAPIFactory {

    /** Every request sent through any API handle, oldest first. */
    public static final List<BaseReq> sent = Collections.synchronizedList(new ArrayList<>());

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        Context app = context.getApplicationContext();
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    app.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                sent.add(req);
                return isWXAppInstalled();
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra("_wxapi_command_type", 0) != 1) return false;
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
                resp.code = intent.getStringExtra("_wxapi_sendauth_resp_token");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
