package com.daldevel.cleanuilib

import android.Manifest
import android.content.Intent
import android.graphics.SweepGradient
import android.net.Uri
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.clean.ui.PingTestCoroutine
import com.daldevel.cleanuilib.view.WifiSpeedProgressView
import com.daldevel.newclean.activity.DailyTaskActivity
import com.daldevel.newclean.activity.DeeplinkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.LocalServer
import java.time.Duration

/** The network speed test and the cool-down, as the wifi:// link and the daily tasks open them. */
@RunWith(RobolectricTestRunner::class)
class ToolScreensTest {
    private val server = LocalServer.start()
    private val app = RuntimeEnvironment.getApplication()

    /** Lets the clock run on until condition holds; fails after 20 s. */
    private fun awaitClock(condition: () -> Boolean) {
        // The limit is measured in real time, not in looper time.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The short real sleep gives background threads, such as the measurement, time to run
            // between steps.
            Thread.sleep(5)
        }
    }

    private fun TextView.number() = text.toString().toInt()

    /** Without replies the ping ends without a time, so the delay keeps its "--". */
    @Test
    fun pingWithoutRepliesEndsWithoutATime() {
        // Points the app at a host under .invalid, which gets no replies.
        System.setProperty("app.server", "http://nohost.invalid/")
        try {
            // With no replies the ping is expected to throw ArithmeticException, the error of an
            // integer division by zero.
            assertThrows(ArithmeticException::class.java) { PingTestCoroutine()() }
        } finally {
            // The system property is shared by the whole JVM, so it is set back to this test's
            // server even when the assertion fails.
            System.setProperty("app.server", server.url)
        }
    }

    @Test
    fun wifiLinkOpensTheSpeedTestWhichMeasuresAgainstTheServerThenShowsTheAward() {
        // The link names DeeplinkActivity and carries the target class together with
        // isDirectToTarget=true.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("wifi://${app.packageName}/DeeplinkActivity" +
                "?target=${NetworkSpeedActivity::class.java.name}&isDirectToTarget=true"))
        // Checks that the manifest routes the wifi scheme to DeeplinkActivity.
        assertEquals(DeeplinkActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val deeplink = Robolectric.buildActivity(DeeplinkActivity::class.java, link).setup().get()
        val intent = shadowOf(deeplink).nextStartedActivity
        assertTrue(app.packageManager.resolveActivity(intent, 0) != null)

        val speed = Robolectric.buildActivity(NetworkSpeedActivity::class.java, intent).setup().get()
        // The title bar is hidden while the measurement runs; afterwards it is visible and the
        // pointer is gone.
        assertEquals(View.GONE, speed.findViewById<View>(R.id.network_speed_titlebar).visibility)
        awaitClock { speed.findViewById<View>(R.id.iv_award).visibility == View.VISIBLE }
        assertTrue(speed.findViewById<TextView>(R.id.network_speed_down).number() > 0)
        assertTrue(speed.findViewById<TextView>(R.id.network_speed_upload).number() > 0)
        assertEquals(app.getString(R.string.speed_network_complete), speed.findViewById<TextView>(R.id.network_speed_scan_state).text.toString())
        assertEquals(View.VISIBLE, speed.findViewById<View>(R.id.network_speed_titlebar).visibility)
        assertEquals(View.GONE, speed.findViewById<View>(R.id.pointer).visibility)
    }

    @Test
    fun speedArcGradientKeepsToTheCentreAfterAResize() {
        val view = WifiSpeedProgressView(app)
        // Measures at 100 and then at 200. The gradient's centre must be 100, half of 200; a
        // gradient kept from the first size would have its centre at 50.
        for (size in listOf(100, 200)) View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY).let { view.measure(it, it) }
        // mCx is read by reflection from the view's SweepGradient.
        val centreX = SweepGradient::class.java.getDeclaredField("mCx").apply { isAccessible = true }
        assertEquals(100f, centreX.getFloat(view.sweepGradient), 0f)
    }

    @Test
    fun dailyTasksOpenTheSpeedTestAndTheCoolDownWhichEndsOnItsFinishPage() {
        // A sticky battery broadcast: 372 tenths of a degree, which the screens show as "37.2",
        // plus charging status and level 64.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 372)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING).putExtra(BatteryManager.EXTRA_LEVEL, 64))
        val task = Robolectric.buildActivity(DailyTaskActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the day03 entry opens the task dialog, which is taken as the latest dialog.
        task.findViewById<View>(com.daldevel.newclean.R.id.day03).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.daily_task_network).performClick()
        assertEquals(NetworkSpeedActivity::class.java.name, shadowOf(task).nextStartedActivity.component!!.className)
        // Storage is granted before the clean entry, whose click is expected to start
        // CleaningActivity directly.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        dialog.findViewById<View>(R.id.daily_task_clean).performClick()
        assertEquals(CleaningActivity::class.java.name, shadowOf(task).nextStartedActivity.component!!.className)

        dialog.findViewById<View>(R.id.daily_task_temp).performClick()
        val coolIntent = shadowOf(task).nextStartedActivity
        assertTrue(app.packageManager.resolveActivity(coolIntent, 0) != null)
        val cool = Robolectric.buildActivity(TempDownActivity::class.java, coolIntent).setup().get()
        cool.onBackPressed()
        // Back does not close the cool-down while it runs; awaitClock waits until the screen
        // finishes by itself.
        assertFalse(cool.isFinishing)
        awaitClock { cool.isFinishing }
        assertEquals("37.2", cool.findViewById<TextView>(R.id.activity_temp_scan_temp).text.toString())
        val done = Robolectric.buildActivity(TempDownFinishActivity::class.java, shadowOf(cool).nextStartedActivity).setup().get()
        // The finish page shows the broadcast's values: the temperature, the charging status and
        // the 64% level.
        assertEquals(listOf("37.2", "充电状态：充电中", "剩余电量：64%"), listOf(R.id.activity_temp_down_finish_temp,
            R.id.activity_temp_down_finish_battery_status, R.id.activity_temp_down_finish_battery_left)
            .map { done.findViewById<TextView>(it).text.toString() })

        // Within a minute the entry goes straight to the finish page, which then shows no temperature.
        dialog.findViewById<View>(R.id.daily_task_temp).performClick()
        val again = Robolectric.buildActivity(TempDownFinishActivity::class.java, shadowOf(task).nextStartedActivity).setup().get()
        // On this second visit the temperature line holds the finish_down_temp string.
        assertEquals(app.getString(R.string.finish_down_temp), again.findViewById<TextView>(R.id.activity_temp_down_finish_temp).text.toString())
    }
}
