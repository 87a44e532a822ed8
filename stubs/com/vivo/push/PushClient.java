package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for vivo's push SDK, which no registry serves: turnOnPush answers state 0 and sends the
 * registration id, made from the package, as the SDK's RECEIVE broadcast to the app's
 * OpenClientPushMessageReceiver. No message is ever pushed.
 */
public final class PushClient {
    private static PushClient instance;
    private final Context context;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    /** Nothing to set up here. */
    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(0));
        context.sendBroadcast(new Intent("com.vivo.pushclient.action.RECEIVE")
                .setPackage(context.getPackageName())
                .putExtra("reg_id", regId(context)));
    }

    /** The registration id of this app: the same on every call. */
    public static String regId(Context context) {
        return UUID.nameUUIDFromBytes(("VO" + context.getPackageName()).getBytes()).toString();
    }
}
