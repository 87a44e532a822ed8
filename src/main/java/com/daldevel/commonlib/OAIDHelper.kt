package com.daldevel.commonlib

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.deviceid.DeviceInfoHelper

/**
 * Hands the device's OAID, as the OAID service last reported it to the action SDK (empty when
 * none is known), to the updater on the main thread. Once the device id updaters run, it is read
 * after the OAID fetch that is already queued.
 */
class OAIDHelper(private val updater: AppIdsUpdater) {

    interface AppIdsUpdater {
        fun onIdsAvalid(oaid: String)
    }

    fun getDeviceIds(context: Context) {
        val read = Runnable {
            val oaid = context.getSharedPreferences("com.qq.gdt.action.DeviceIdPref", Context.MODE_PRIVATE)
                .getString("native_oaid", null) ?: ""
            Handler(Looper.getMainLooper()).post { updater.onIdsAvalid(oaid) }
        }
        if (DeviceInfoHelper.delayHandler?.post(read) != true) read.run()
    }
}
