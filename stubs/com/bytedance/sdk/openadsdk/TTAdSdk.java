/* Stand-in for the Pangle (ByteDance) ad SDK, which no registry serves: init records its arguments and
   reports success; the ad manager works with or without init. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import standin.StandIn;

public final class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static Context context;
    private static TTAdConfig config;

    private TTAdSdk() {}

    public static TTAdManager getAdManager() { return AD_MANAGER; }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        TTAdSdk.context = context;
        TTAdSdk.config = config;
        StandIn.post(() -> { if (callback != null) callback.success(); });
    }

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }
}
