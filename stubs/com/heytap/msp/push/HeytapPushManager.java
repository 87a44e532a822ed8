package com.heytap.msp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

/**
 * Stand-in for HeyTap's (OPPO) push SDK, which no registry serves: register answers code 0 and a
 * registration id made from the app key and the package. No message is ever pushed.
 */
public final class HeytapPushManager {

    private HeytapPushManager() {
    }

    /** Nothing to set up here. */
    public static void init(Context context, boolean debug) {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        String registerId = UUID.nameUUIDFromBytes(("OP" + appKey + context.getPackageName()).getBytes()).toString();
        new Handler(Looper.getMainLooper()).post(() -> callback.onRegister(0, registerId));
    }
}
