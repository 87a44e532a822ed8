package com.daldevel.commonlib

import android.content.Context
import android.content.Intent

/** Opens the out-of-app pop-ups from outside any screen (the background service) and hears of them. */
object ActivityUtils {
    /** No flags. */
    @JvmField
    val NO_FLAGS = 0

    /** Starts the screen of intent from a service, a receiver or a screen, in a task of its own. */
    @JvmStatic
    fun startActivityBackground(context: Context, intent: Intent) {
        // A service or receiver context has no task to start into; a screen gets a new task as
        // well.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Each pop-up calls this first with its intent: one started from outside the app's task notes
     * the time it showed (out_show_time), which spaces the next pop-up.
     */
    @JvmStatic
    fun onActivityCreate(intent: Intent) {
        // Only a start with NEW_TASK counts as from outside; a launch inside the app's task leaves
        // the stored time as it was.
        if (intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != NO_FLAGS) {
            SharedPreferenceHelper.putOutShowTime(showTime = System.currentTimeMillis())
        }
    }
}
