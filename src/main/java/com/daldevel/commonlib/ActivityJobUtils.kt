package com.daldevel.commonlib

import android.content.Intent
import android.os.Build

/** Intent changes a pop-up start needs on some phones. */
object ActivityJobUtils {
    /** On Xiaomi phones the screen opens in a task of its own. */
    fun fixMiIntent(intent: Intent) {
        // The manufacturer name is compared without case.
        if (Build.MANUFACTURER.equals("Xiaomi", true)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
