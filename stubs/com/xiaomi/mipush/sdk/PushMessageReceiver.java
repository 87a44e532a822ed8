package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for MiPush's receiver base (see {@link MiPushClient}): a command result it receives
 * goes to onReceiveRegisterResult when it is a registration, then to onCommandResult.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String command = intent.getStringExtra("command");
        if (command == null) {
            return;
        }
        MiPushCommandMessage message = new MiPushCommandMessage(command,
                intent.getStringArrayListExtra("command_arguments"), intent.getLongExtra("result_code", -1L));
        if ("register".equals(command)) {
            onReceiveRegisterResult(context, message);
        }
        onCommandResult(context, message);
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
