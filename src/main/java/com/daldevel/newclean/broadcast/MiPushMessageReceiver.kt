/*
 * Handles Xiaomi push SDK callbacks for this app. A successful "register" result can reach it
 * through onCommandResult or onReceiveRegisterResult. Either way, the first command argument is
 * stored as the registration ID and reported with the tag "MI" through PushUtils.reportPushId in a
 * main-thread coroutine. The three message callbacks each read the content and pick a topic by the
 * same fallback order: topic, then alias, then userAccount.
 */
package com.daldevel.newclean.broadcast

import android.content.Context
import android.text.TextUtils
import com.daldevel.commonlib.PushUtils
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 小米的接收类
 */
class MiPushMessageReceiver : PushMessageReceiver() {
    /**
     * Set only by a successful register result in either command callback, and read inside the
     * coroutine that result launches; null until the first success.
     */
    private var mRegId: String? = null

    override fun onReceivePassThroughMessage(
            context: Context?,
            message: MiPushMessage
    ) {
        val content = message.content
        // The first non-empty field wins. For example, an empty topic with alias "a1" gives "a1",
        // and all three empty gives "".
        val topic =
                if (!TextUtils.isEmpty(message.topic)) {
                    message.topic
                } else if (!TextUtils.isEmpty(message.alias)) {
                    message.alias
                } else if (!TextUtils.isEmpty(message.userAccount)) {
                    message.userAccount
                } else {
                    ""
                }
    }

    override fun onNotificationMessageClicked(
        context: Context?,
        message: MiPushMessage
    ) {
        val content = message.content
        // Same fallback order as in onReceivePassThroughMessage.
        val topic =
                if (!TextUtils.isEmpty(message.topic)) {
                    message.topic
                } else if (!TextUtils.isEmpty(message.alias)) {
                    message.alias
                } else if (!TextUtils.isEmpty(message.userAccount)) {
                    message.userAccount
                } else {
                    ""
                }

    }


    override fun onNotificationMessageArrived(
        context: Context?,
        message: MiPushMessage
    ) {
        val content = message.content
        val topic =
                if (!TextUtils.isEmpty(message.topic)) {
                    message.topic
                } else if (!TextUtils.isEmpty(message.alias)) {
                    message.alias
                } else if (!TextUtils.isEmpty(message.userAccount)) {
                    message.userAccount
                } else {
                    ""
                }

    }

    override fun onCommandResult(
        context: Context?,
        message: MiPushCommandMessage
    ) {
        val command = message.command
        val arguments = message.commandArguments
        // The first argument, or null when the list is null or empty; cmdArg2 needs at least two
        // entries.
        val cmdArg1 =
                if (arguments != null && arguments.size > 0) arguments[0] else null
        val cmdArg2 =
                if (arguments != null && arguments.size > 1) arguments[1] else null
        when (command) {
            "register" -> {
                // A result code of 0 is treated as success; any other code leaves mRegId unchanged
                // and reports nothing.
                if (message.resultCode == 0L) {
                    mRegId = cmdArg1
                    // The report is dispatched to the main thread rather than run inline, and it
                    // is skipped when the context is null. mRegId is read when the coroutine runs,
                    // not when it is launched.
                    MainScope().launch {
                        if (context != null) {
                            PushUtils.reportPushId(context, mRegId!!, "MI")
                        }
                    }
                }
            }
            "set-alias" -> {
                if (message.resultCode == 0L) {
                }
            }
            "unset-alias" -> {
                if (message.resultCode == 0L) {
                }
            }
            "subscribe-topic" -> {
                if (message.resultCode == 0L) {
                }
            }
            "unsubscibe-topic" -> {
                if (message.resultCode == 0L) {
                }
            }
            "accept-time" -> {
                if (message.resultCode == 0L) {
                }
            }
            else -> {
            }
        }
    }

    override fun onReceiveRegisterResult(
        context: Context?,
        message: MiPushCommandMessage
    ) {
        val command = message.command
        val arguments = message.commandArguments
        val cmdArg1 =
                if (arguments != null && arguments.size > 0) arguments[0] else null
        val cmdArg2 =
                if (arguments != null && arguments.size > 1) arguments[1] else null
        // Only "register" is acted on here, the same way as in onCommandResult; every other
        // command falls through to the empty else branch.
        when (command) {
            "register" -> {
                if (message.resultCode == 0L) {
                    mRegId = cmdArg1
                    MainScope().launch {
                        if (context != null) {
                            PushUtils.reportPushId(context, mRegId!!, "MI")
                        }
                    }

                }
            }
            else -> {
            }
        }
    }
}
