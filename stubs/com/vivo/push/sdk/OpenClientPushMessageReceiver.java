package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;

/**
 * Stand-in for vivo push's receiver base (see com.vivo.push.PushClient): a registration id it
 * receives goes to onReceiveRegId.
 */
public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String regId = intent.getStringExtra("reg_id");
        if (regId != null) {
            onReceiveRegId(context, regId);
        }
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
    }

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage message);

    public void onReceiveRegId(Context context, String regId) {
    }
}
