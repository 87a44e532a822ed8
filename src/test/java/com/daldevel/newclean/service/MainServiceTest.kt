/*
 * Runs MainService under Robolectric with LocalServer started and checks what its MainReceiver
 * does with system broadcasts. Each broadcast is sent through the application, the main looper is
 * idled so the receiver runs, and the next started activity shows which pop-up opened. The first
 * test also follows the splash screen starting the service after consent, and looks at the
 * foreground notification's immutable deep link. Other tests cover the outside-ad switch, one of
 * the app's own screens in front, the gap between pop-ups, and a destroyed service.
 * ActivityCounter.startedCount is reset before each test because its value lasts across test
 * classes.
 */
package com.daldevel.newclean.service

import android.Manifest
import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.BatteryManager
import android.os.Looper
import android.view.Display
import app.boot.ActivityCounter
import com.daldevel.commonlib.SharedPreferenceHelper
import com.daldevel.newclean.R
import com.daldevel.newclean.activity.ConnectWiFiActivity
import com.daldevel.newclean.activity.DeeplinkActivity
import com.daldevel.newclean.activity.OutCleanRubbishActivity
import com.daldevel.newclean.activity.OutLockTimeActivity
import com.daldevel.newclean.activity.OutLowBatteryActivity
import com.daldevel.newclean.activity.OutMemoryActivity
import com.daldevel.newclean.activity.OutPlugExitActivity
import com.daldevel.newclean.activity.SettingActivity
import com.daldevel.newclean.activity.SplashActivity
import com.zenronix.reward.PowerRewardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowNetworkInfo
import server.LocalServer

/** The background service: started after consent, its notification, and the pop-ups its receiver opens. */
@RunWith(RobolectricTestRunner::class)
class MainServiceTest {
    private val server = LocalServer.start()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun noScreenStarted() {
        // other test classes in this JVM leave screens started
        ActivityCounter.startedCount = 0
    }

    /**
     * Builds a new service on each call and runs onCreate and then onStartCommand with flags 0 and
     * start id 1.
     */
    private fun startService() = Robolectric.buildService(MainService::class.java).create().startCommand(0, 1).get()

    /** Sends the system broadcast; returns the class of the screen it opened, null for none. */
    private fun send(intent: Intent): String? {
        app.sendBroadcast(intent)
        // Idling the main looper delivers the broadcast, along with anything the receiver posts,
        // before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // Reading nextStartedActivity removes it, so each send sees only what its own broadcast
        // opened.
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    /**
     * Builds a battery-changed intent; plugged defaults to 0, meaning on battery.
     */
    private fun battery(level: Int, plugged: Int = 0) = Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)

    @Test
    fun afterConsentTheServiceRunsInTheForegroundWithTheCleanLink() {
        // The consent stored in the permission_lib preferences is what lets the splash screen
        // start the service.
        app.getSharedPreferences("permission_lib", Context.MODE_PRIVATE).edit().putBoolean("permission_agree", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(MainService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        val info = app.packageManager.getServiceInfo(ComponentName(app, MainService::class.java), 0)
        // The type is read from the package manager, so this checks what the manifest declares for
        // the service.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE, info.foregroundServiceType)
        val service = startService()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(app.getString(R.string.too_many_garbage), notification.extras.getString(Notification.EXTRA_TEXT))
        assertTrue(notification.contentIntent.isImmutable)
        // The notification does not open the cleaning screen directly. It holds a link with the
        // clean scheme and the screen's class in the target query parameter, and that link
        // resolves to DeeplinkActivity.
        val link = shadowOf(notification.contentIntent).savedIntent
        assertEquals("clean", link.data!!.scheme)
        assertEquals("com.daldevel.cleanuilib.CleaningActivity", link.data!!.getQueryParameter("target"))
        assertEquals(DeeplinkActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        assertEquals(1, shadowOf(app).registeredReceivers.count { it.broadcastReceiver is MainReceiver })

        // A second instance is created and destroyed, and the count of registered MainReceivers
        // must still be exactly one.
        startService().onDestroy()
        assertEquals(1, shadowOf(app).registeredReceivers.count { it.broadcastReceiver is MainReceiver })
    }

    @Test
    fun eachPhoneEventOpensItsPopup() {
        startService()
        // Two user-present broadcasts in a row open different pop-ups: the rubbish one first, then
        // the memory one.
        assertEquals(OutLockTimeActivity::class.java.name, send(Intent(Intent.ACTION_SCREEN_OFF)))
        assertEquals(OutCleanRubbishActivity::class.java.name, send(Intent(Intent.ACTION_USER_PRESENT)))
        assertEquals(OutMemoryActivity::class.java.name, send(Intent(Intent.ACTION_USER_PRESENT)))

        // Level 80 opens nothing, and neither does level 15 on AC power. Level 15 on battery opens
        // the low-battery pop-up, which gets the level as an extra.
        assertNull(send(battery(80)))
        assertNull(send(battery(15, BatteryManager.BATTERY_PLUGGED_AC)))
        app.sendBroadcast(battery(15))
        shadowOf(Looper.getMainLooper()).idle()
        val low = shadowOf(app).nextStartedActivity
        assertEquals(OutLowBatteryActivity::class.java.name, low.component!!.className)
        assertEquals(15, low.extras!!.getInt("battery"))
        // NEW_TASK is required because the start comes from a non-activity context.
        assertTrue(low.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        assertEquals(PowerRewardActivity::class.java.name, send(Intent(Intent.ACTION_POWER_CONNECTED)))
        assertEquals(OutPlugExitActivity::class.java.name, send(Intent(Intent.ACTION_POWER_DISCONNECTED)))

        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // With no active network the connectivity broadcast opens nothing. After a connected Wi-Fi
        // network is set, it opens the Wi-Fi pop-up.
        assertNull(send(Intent(ConnectivityManager.CONNECTIVITY_ACTION)))
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        assertEquals(ConnectWiFiActivity::class.java.name, send(Intent(ConnectivityManager.CONNECTIVITY_ACTION)))
        // one Wi-Fi pop-up a half hour
        assertNull(send(Intent(ConnectivityManager.CONNECTIVITY_ACTION)))
    }

    @Test
    fun noPopupWithTheSwitchOffInTheAppOrRightAfterAnother() {
        startService()
        SharedPreferenceHelper.putOutsideAdSwitch(false)
        // With the switch off, neither screen-off nor power-connected opens a pop-up.
        assertNull(send(Intent(Intent.ACTION_SCREEN_OFF)))
        assertNull(send(Intent(Intent.ACTION_POWER_CONNECTED)))
        SharedPreferenceHelper.putOutsideAdSwitch(true)

        // While one of the app's own screens is resumed, a user-present broadcast opens nothing.
        // The screen is then paused and stopped.
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup()
        assertNull(send(Intent(Intent.ACTION_USER_PRESENT)))
        screen.pause().stop()

        // a pop-up the service opened has just shown
        val popup = Intent(app, OutMemoryActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The pop-up is only created. Afterwards user-present opens nothing until the stored show
        // time is moved back by OUT_SHOW_GAP.
        Robolectric.buildActivity(OutMemoryActivity::class.java, popup).create()
        assertNull(send(Intent(Intent.ACTION_USER_PRESENT)))
        // Setting the show time exactly OUT_SHOW_GAP into the past is enough for the next pop-up
        // to be allowed.
        SharedPreferenceHelper.putOutShowTime(showTime = System.currentTimeMillis() - MainReceiver.OUT_SHOW_GAP)
        assertEquals(OutCleanRubbishActivity::class.java.name, send(Intent(Intent.ACTION_USER_PRESENT)))
    }

    @Test
    fun aDestroyedServiceOpensNoPopupWhenTheScreenGoesOff() {
        Robolectric.buildService(MainService::class.java).create().startCommand(0, 1).destroy()
        // The display is turned off only after the service is destroyed, and no activity may
        // start.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setState(Display.STATE_OFF)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
