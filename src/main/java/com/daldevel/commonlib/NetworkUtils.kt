package com.daldevel.commonlib

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager

/**
 * The device's network: whether one is connected, its type, and the connected Wi-Fi's signal level
 * and name.
 */
object NetworkUtils {
    private fun activeNetwork(context: Context) =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

    private fun wifiInfo(context: Context) =
        (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo

    fun hasNetwork(context: Context): Boolean = activeNetwork(context)?.isConnected == true

    /** ConnectivityManager.TYPE_MOBILE, TYPE_WIFI, …; -1 without a network. */
    fun getNetworkType(context: Context): Int = activeNetwork(context)?.type ?: -1

    /** The Wi-Fi signal in 5 levels, 0 to 4. */
    fun getWifiLevel(context: Context): Int = WifiManager.calculateSignalLevel(wifiInfo(context).rssi, 5)

    /** The connected Wi-Fi's name, without the quotes Android puts around it. */
    fun getConnectWifiSsid(context: Context): String = wifiInfo(context).ssid.removeSurrounding("\"")
}
