package com.daldevel.newclean.broadcast

import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.daldevel.commonlib.PushUtils
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.model.UnvarnishedMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PushMessageReceiverImpl : OpenClientPushMessageReceiver() {

    /**
     * The service binder is passed straight through from the base receiver, unchanged; null while
     * the service does not run.
     */
    override fun peekService(myContext: Context?, service: Intent?): IBinder? {
        return super.peekService(myContext, service)
    }

    override fun onTransmissionMessage(context: Context?, message: UnvarnishedMessage?) {
        super.onTransmissionMessage(context, message)
    }


    override fun onNotificationMessageClicked(context: Context?,
                                              message: UPSNotificationMessage) {


    }


    /**
     * The ID is reported off the callback thread in a main-thread coroutine. Any exception is
     * printed and swallowed, so a failed report is never retried here.
     */
    override fun onReceiveRegId(context: Context, pushId: String) {
        MainScope().launch {
            try {
                // "VO" tags this ID by vendor, the same way "MI" tags the other receiver's ID.
                PushUtils.reportPushId(context, pushId, "VO")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
