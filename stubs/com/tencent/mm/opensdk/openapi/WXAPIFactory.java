package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import server.LocalServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which cannot talk to WeChat here:
 * WeChat counts as installed only if the package com.tencent.mm is; requests are kept in
 * {@link #sent}. With WeChat installed, a sign-in request is answered as WeChat answers it: the
 * app's &lt;package&gt;.wxapi.WXEntryActivity starts with a code that the replacement server
 * (server.LocalServer, which stands in for WeChat's web API) issued for the phone's WeChat account;
 * handleIntent hands that answer (the SDK's extras) to the handler. Other requests get no answer.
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
                if (!isWXAppInstalled()) return false;
                if (req instanceof SendAuth.Req) {
                    app.startActivity(new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXEntryActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("_wxapi_command_type", 1)
                            .putExtra("_wxapi_baseresp_errcode", 0)
                            .putExtra("_wxapi_sendauth_resp_token", LocalServer.start().wxCode()));
                }
                return true;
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
