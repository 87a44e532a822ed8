package com.daldevel.newclean.service

import android.app.KeyguardManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.view.Display
import app.boot.ActivityCounter
import com.daldevel.commonlib.ActivityUtils
import com.daldevel.commonlib.NetworkUtils
import com.daldevel.commonlib.SharedPreferenceHelper
import com.daldevel.newclean.activity.ConnectWiFiActivity
import com.daldevel.newclean.activity.OutCleanRubbishActivity
import com.daldevel.newclean.activity.OutLockTimeActivity
import com.daldevel.newclean.activity.OutLowBatteryActivity
import com.daldevel.newclean.activity.OutMemoryActivity
import com.daldevel.newclean.activity.OutPlugExitActivity
import com.zenronix.reward.PowerRewardActivity

/**
 * Turns the phone's events into the out-of-app pop-ups: screen off, unlock, low battery, charger in
 * and out, Wi-Fi connected (once a WIFI_SHOW_GAP). Pop-ups show only with the outside-ads switch
 * on, while no screen of the app is started, and OUT_SHOW_GAP after the last one (out_show_time).
 */
class MainReceiver(
    private val service: Service,
    private val keyguardManager: KeyguardManager,
    private val displayManager: DisplayManager
) : BroadcastReceiver(), DisplayManager.DisplayListener {
    /** The screen went off and its pop-up was handled; the display listener may tell it again. */
    private var screenOff = false

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> onScreenOff()
            Intent.ACTION_SCREEN_ON -> screenOff = false
            Intent.ACTION_USER_PRESENT -> if (!keyguardManager.isKeyguardLocked) onUnlock()
            Intent.ACTION_BATTERY_CHANGED -> {
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100)
                if (level <= LOW_BATTERY && intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) == 0) {
                    show(Intent(service, OutLowBatteryActivity::class.java).putExtra("battery", level))
                }
            }
            Intent.ACTION_POWER_CONNECTED -> if (allowed()) PowerRewardActivity.start(service)
            Intent.ACTION_POWER_DISCONNECTED -> show(Intent(service, OutPlugExitActivity::class.java))
            ConnectivityManager.CONNECTIVITY_ACTION -> if (NetworkUtils.hasNetwork(service) &&
                NetworkUtils.getNetworkType(service) == ConnectivityManager.TYPE_WIFI &&
                System.currentTimeMillis() - SharedPreferenceHelper.getWifiConnectShowTime() >= WIFI_SHOW_GAP &&
                show(Intent(service, ConnectWiFiActivity::class.java))
            ) {
                SharedPreferenceHelper.putWifiConnectShowTime()
            }
        }
    }

    private fun onScreenOff() {
        if (screenOff) return
        screenOff = true
        show(Intent(service, OutLockTimeActivity::class.java))
    }

    /** Unlocks take turns between the junk and the memory pop-up (unlock_show_ad_count). */
    private fun onUnlock() {
        val count = SharedPreferenceHelper.getUnlockShowADCount()
        val popup = if (count % 2 == 0) OutCleanRubbishActivity::class.java else OutMemoryActivity::class.java
        if (show(Intent(service, popup))) SharedPreferenceHelper.putUnlockShowADCount(count = count + 1)
    }

    private fun allowed() = SharedPreferenceHelper.getOutsideAdSwitch() && ActivityCounter.startedCount <= 0

    private fun show(intent: Intent): Boolean {
        if (!allowed() || System.currentTimeMillis() - SharedPreferenceHelper.getOutShowTime() < OUT_SHOW_GAP) return false
        ActivityUtils.startActivityBackground(service, intent)
        return true
    }

    override fun onDisplayChanged(displayId: Int) {
        when (displayManager.getDisplay(displayId)?.state) {
            Display.STATE_OFF -> onScreenOff()
            Display.STATE_ON -> screenOff = false
        }
    }

    override fun onDisplayAdded(displayId: Int) {
    }

    override fun onDisplayRemoved(displayId: Int) {
    }

    companion object {
        const val LOW_BATTERY = 20
        const val OUT_SHOW_GAP = 3 * 60_000L
        const val WIFI_SHOW_GAP = 30 * 60_000L
    }
}
