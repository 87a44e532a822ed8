package com.daldevel.commonlib

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager

/**
 * Keeps the last battery state from ACTION_BATTERY_CHANGED: temperature in tenths of a degree,
 * whether it is charging, and the level in percent.
 */
class BatteryReceiver : BroadcastReceiver() {
    var temp = 0
    var status = false
    var power = 0

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        // A missing extra keeps the previous value.
        temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, temp)
        // A missing status reads as 0, which counts as not charging.
        val state = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)
        // A full battery counts as charging too.
        status = state == BatteryManager.BATTERY_STATUS_CHARGING || state == BatteryManager.BATTERY_STATUS_FULL
        power = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, power)
    }
}
