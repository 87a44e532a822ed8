package com.vivo.push.ups;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.PushClient;

/**
 * Stand-in for vivo's unified-push entry (see {@link PushClient}): registerToken answers the
 * registration id, turnOnPush the code 0.
 */
public final class VUpsManager {
    private static final VUpsManager INSTANCE = new VUpsManager();

    public static VUpsManager getInstance() {
        return INSTANCE;
    }

    public void registerToken(Context context, String appId, String appKey, String appSecret, UPSRegisterCallback callback) {
        String token = PushClient.regId(context);
        // Passes a plain String; vivo's SDK passes a TokenResult.
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(token));
    }

    public void turnOnPush(Context context, UPSTurnCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(0));
    }
}
