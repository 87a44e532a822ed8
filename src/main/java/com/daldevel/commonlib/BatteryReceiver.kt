package com.daldevel.commonlib

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager

/**
 * Keeps the latest ACTION_BATTERY_CHANGED values: temp in tenths of a degree Celsius (372 is
 * 37.2 °C), status true while charging or full, power the level in percent.
 */
class BatteryReceiver : BroadcastReceiver() {
    var temp = 0
    var status = false
    var power = 0

    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, temp)
        val state = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
        status = state == BatteryManager.BATTERY_STATUS_CHARGING || state == BatteryManager.BATTERY_STATUS_FULL
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100).takeIf { it > 0 } ?: 100
        power = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, power * scale / 100) * 100 / scale
    }
}
