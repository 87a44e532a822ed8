package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Stand-in for Xiaomi's push SDK (MiPush), which no registry serves: registerPush answers with a
 * registration id made from the app id and the package, sent as the SDK's RECEIVE_MESSAGE
 * broadcast to the app's {@link PushMessageReceiver}. No message is ever pushed.
 */
public final class MiPushClient {

    private MiPushClient() {
    }

    /**
     * The appKey is ignored here; MiPush registers with it.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        ArrayList<String> arguments = new ArrayList<>();
        arguments.add(UUID.nameUUIDFromBytes(("MI" + appId + context.getPackageName()).getBytes()).toString());
        context.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")
                .setPackage(context.getPackageName())
                .putExtra("command", "register")
                .putStringArrayListExtra("command_arguments", arguments)
                .putExtra("result_code", 0L));
    }
}
