/*
 * Builds each out-of-app pop-up activity with Robolectric and drives it with clicks, two-event
 * touch swipes, sticky battery broadcasts and simulated main-looper time. Started screens are
 * taken one at a time from the application shadow with next(). Links are checked to use the "wifi"
 * scheme and to resolve to DeeplinkActivity, and the screen named in their target parameter is
 * returned for comparison. Timed steps rely on idleFor moving the simulated clock, while awaitMain
 * covers steps that also wait on video or server work.
 */
package com.daldevel.newclean.activity

import android.app.WallpaperManager
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.BatteryManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.daldevel.commonlib.Constants
import com.daldevel.commonlib.SharedPreferenceHelper
import com.daldevel.newclean.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import server.LocalServer
import server.awaitMain
import java.time.Duration

/** The out-of-app pop-ups: their buttons, swipes and countdowns. */
@RunWith(RobolectricTestRunner::class)
class OutPopupsTest {
    private val server = LocalServer.start()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Moves the main looper's clock forward by ms, running every posted task and countdown step
     * that falls due in that time.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Removes and returns the next started activity, or null when nothing more was started.
     */
    private fun next(): Intent? = shadowOf(app).nextStartedActivity

    /** The next screen is a link to the deep-link screen; returns the screen it names. */
    private fun linkTarget(): String? {
        val link = next()!!
        assertEquals("wifi", link.data!!.scheme)
        // The manifest must map the link intent to DeeplinkActivity; otherwise the pop-up's link
        // would open nothing.
        assertEquals(DeeplinkActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        return link.data!!.getQueryParameter("target")
    }

    private fun swipe(view: View, fromX: Float, toX: Float) {
        // A swipe is only a down event at fromX and an up event at toX 10 ms later, both at y 50,
        // with no move events in between; the listener sees only the horizontal distance.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 50f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 50f, 0))
    }

    /**
     * Sticky, so an activity that registers for battery changes afterwards receives this level at
     * once.
     */
    private fun battery(level: Int) = app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level))

    @Test
    @Config(shadows = [NoWallpaper::class])
    fun lockScreenShowsClockAndBatterySwipesToTheVideoAndLinksToCleanAndSpeed() {
        // Sent before the lock screen is built, so its first reading shows 64%.
        battery(64)
        val lock = Robolectric.buildActivity(OutLockTimeActivity::class.java).setup().get()
        assertEquals("64%", lock.dataBinding.batteryLevelText.text.toString())
        assertTrue(Regex("\\d\\d:\\d\\d").matches(lock.dataBinding.timeText.text))

        // A 100-pixel swipe (100 to 200) opens nothing, while a 300-pixel swipe (100 to 400) opens
        // the video, so the threshold lies between the two distances.
        swipe(lock.dataBinding.touchView, 100f, 200f)
        assertNull(next())
        swipe(lock.dataBinding.touchView, 100f, 400f)
        val video = next()!!
        assertEquals(OutVideoActivity::class.java.name, video.component!!.className)
        assertEquals(Constants.POS_MB_OUT_SPLASH_FULL_VIDEO, video.getStringExtra("key"))
        // The lock screen finishes as soon as it hands over to the video.
        assertTrue(lock.isFinishing)

        lock.dataBinding.cleanButton.performClick()
        assertEquals("com.daldevel.cleanuilib.CleaningActivity", linkTarget())
        lock.dataBinding.speedButton.performClick()
        assertEquals("com.daldevel.cleanuilib.NetworkSpeedActivity", linkTarget())

        // the video the lock screen preloaded plays to its end; used up, a second start closes at once
        val player = Robolectric.buildActivity(OutVideoActivity::class.java, video).create().get()
        // Created only, without setup, so the check below sees the player close on its own once
        // its video ends.
        assertFalse(player.isFinishing)
        awaitMain { player.isFinishing }
        // A second player with the same intent finishes during create, because the preloaded video
        // has already been used.
        assertTrue(Robolectric.buildActivity(OutVideoActivity::class.java, video).create().get().isFinishing)
    }

    @Test
    fun lowBatteryPopupSavesPowerOrLinksToCleaning() {
        val intent = Intent(app, OutLowBatteryActivity::class.java).putExtra("battery", 15)
        val low = Robolectric.buildActivity(OutLowBatteryActivity::class.java, intent).setup().get()
        // The 15 from the "battery" extra is formatted as "15%" into the button text.
        assertEquals(app.getString(R.string.low_battery_percent, "15%"), low.dataBinding.cleanButton.text.toString())
        low.dataBinding.cleanButton.performClick()
        assertEquals("com.daldevel.cleanuilib.CleaningActivity", linkTarget())
        low.dataBinding.batteryPercentText.performClick()
        val save = next()!!
        assertEquals(FakeSavePowerActivity::class.java.name, save.component!!.className)
        // The percent tap opens the save-power screen directly, not through a link, and starts
        // nothing else.
        assertNull(next())

        Robolectric.buildActivity(FakeSavePowerActivity::class.java, save).setup()
        // After two simulated seconds the save-power screen moves on to the finish screen, which
        // next() then returns.
        idleFor(2000)
        val finish = Robolectric.buildActivity(FakeCleanFinishActivity::class.java, next()).setup().get()
        assertEquals("优化完成\n电量使用时间延长", finish.dataBinding.finishText.text.toString())
        finish.dataBinding.finishIcon.performClick()
        assertTrue(finish.isFinishing)
        // Without the power-saving intent, the finish screen shows a random junk size, which must
        // be between 61 and 82 MB.
        val fromClean = Robolectric.buildActivity(FakeCleanFinishActivity::class.java).setup().get()
        val mb = Regex("(\\d+)M垃圾文件已清理").matchEntire(fromClean.dataBinding.finishText.text)!!.groupValues[1].toInt()
        assertTrue(mb in 61..82)

        val closed = Robolectric.buildActivity(OutLowBatteryActivity::class.java, intent).setup().get()
        closed.dataBinding.exitCloseButton.performClick()
        assertTrue(closed.isFinishing)
    }

    @Test
    fun memoryPopupCountsDownSpeedsUpThenClosesThroughTheRewardVideo() {
        val memory = Robolectric.buildActivity(OutMemoryActivity::class.java).setup().get()
        assertTrue(memory.dataBinding.speedText.text.startsWith("立即加速"))
        // Timeline: the button text at start, "手机加速中" after 3 s, a done text with a countdown
        // after 8 s, and closing after 11 s.
        idleFor(3000)
        assertEquals("手机加速中", memory.dataBinding.speedText.text.toString())
        idleFor(5000)
        assertTrue(memory.dataBinding.speedText.text.startsWith("加速完成("))
        assertFalse(memory.isFinishing)
        idleFor(3000)
        // Closing may wait on more than the clock, so the test polls until the activity finishes.
        awaitMain { memory.isFinishing }
        // Closing records a time under "out_memory".
        assertTrue(SharedPreferenceHelper.getTime("out_memory") > 0)
    }

    @Test
    fun junkPopupCleansAfterItsCountdownShowsTheResultAndCloses() {
        val junk = Robolectric.buildActivity(OutCleanRubbishActivity::class.java).setup().get()
        // The size announced in the header must reappear unchanged in the result tip.
        val mb = Regex("清理手机(\\d+)MB垃圾").matchEntire(junk.dataBinding.headerText.text)!!.groupValues[1]
        idleFor(3000)
        assertEquals(View.VISIBLE, junk.dataBinding.cleaningLayout.visibility)
        assertEquals(View.GONE, junk.dataBinding.rubbishLayout.visibility)
        idleFor(5000)
        awaitMain { junk.dataBinding.resultLayout.visibility == View.VISIBLE }
        assertEquals("已清理${mb}MB垃圾", junk.dataBinding.cleanTip.text.toString())
        // The first shown result counts once under "out_clean_rubbish_count".
        assertEquals(1, SharedPreferenceHelper.getUnlockShowADCount("out_clean_rubbish_count"))
        assertFalse(junk.isFinishing)
        // The result page closes itself within 4 more simulated seconds.
        idleFor(4000)
        assertTrue(junk.isFinishing)

        val closed = Robolectric.buildActivity(OutCleanRubbishActivity::class.java).setup().get()
        closed.dataBinding.closeButton.performClick()
        assertTrue(closed.isFinishing)
    }

    @Test
    fun wifiPopupCountsDownToTheRocketWhichFadesInAndCloses() {
        val wifi = Robolectric.buildActivity(ConnectWiFiActivity::class.java).setup().get()
        // After a 3-second countdown the Wi-Fi pop-up starts the rocket screen and finishes.
        idleFor(3000)
        val rocket = next()!!
        assertEquals(OutRocketActivity::class.java.name, rocket.component!!.className)
        assertTrue(wifi.isFinishing)
        val closed = Robolectric.buildActivity(ConnectWiFiActivity::class.java).setup().get()
        closed.dataBinding.exitCloseButton.performClick()
        assertTrue(closed.isFinishing)

        // the line fades in from 0 as the rocket flies (the looper runs the animation's frames at once)
        val flight = Robolectric.buildActivity(OutRocketActivity::class.java, rocket).create().get()
        // Right after create, the line image is fully transparent.
        assertEquals(0f, flight.dataBinding.lineImage.alpha)
        assertFalse(flight.isFinishing)
        // Idling runs all the animation's frames at once, ending at full opacity and closing the
        // rocket screen.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1f, flight.dataBinding.lineImage.alpha)
        assertTrue(flight.isFinishing)
    }

    @Test
    fun unpluggedPopupShowsTheBatterySwipesToTheVideoAndLinksToCleaning() {
        battery(40)
        val plug = Robolectric.buildActivity(OutPlugExitActivity::class.java).setup().get()
        // Gives the pop-up one short tick to read the sticky battery level into its text.
        idleFor(100)
        assertEquals("当前电量40%", plug.dataBinding.powerBattery.text.toString())
        assertTrue(Regex("\\d\\d:\\d\\d").matches(plug.dataBinding.powerTime.text))
        // A 300-pixel swipe on the unlock button opens the video as the SPLASH type, with the
        // reward video key.
        swipe(plug.dataBinding.unlockScreenBtn, 0f, 300f)
        val video = next()!!
        assertEquals(Constants.POS_MB_REWARD_VIDEO, video.getStringExtra("key"))
        assertEquals(OutVideoActivity.Companion.VIDEO_TYPE.SPLASH.name, video.getStringExtra("type"))
        plug.dataBinding.cleanNow.performClick()
        assertEquals("com.daldevel.cleanuilib.CleaningActivity", linkTarget())
    }
}

/** A phone without wallpaper (Robolectric 4.18.1's own wallpaper shadow names an SDK 36 class that SDK 35 lacks). */
@Implements(WallpaperManager::class)
class NoWallpaper {
    @Implementation
    protected fun getDrawable(): Drawable? = null
}
