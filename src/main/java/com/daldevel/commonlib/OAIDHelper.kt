package com.daldevel.commonlib

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Hands the device's OAID, as the OAID service last reported it to the action SDK (empty when
 * none is known), to the updater on the main thread.
 */
class OAIDHelper(private val updater: AppIdsUpdater) {

    interface AppIdsUpdater {
        fun onIdsAvalid(oaid: String)
    }

    fun getDeviceIds(context: Context) {
        val oaid = context.getSharedPreferences("com.qq.gdt.action.DeviceIdPref", Context.MODE_PRIVATE)
            .getString("native_oaid", null) ?: ""
        Handler(Looper.getMainLooper()).post { updater.onIdsAvalid(oaid) }
    }
}
