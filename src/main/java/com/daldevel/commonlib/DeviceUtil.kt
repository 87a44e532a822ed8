package com.daldevel.commonlib

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager

object DeviceUtil {
    /** The Android id; empty when the system has none. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAid(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The IMEI; empty without READ_PHONE_STATE or where the system no longer gives it. */
    @SuppressLint("HardwareIds", "MissingPermission")
    @JvmStatic
    fun getImei(context: Context): String = try {
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).imei ?: ""
    } catch (e: Exception) {
        ""
    }
}
