/*
 * Tests PowerRewardActivity as opened by its start call on the application, feeding it battery
 * levels through ACTION_BATTERY_CHANGED broadcasts and coins and switches through the LocalServer.
 * A sticky broadcast at 50% is sent before the screen opens, so it can read the level at once.
 * Later plain broadcasts at 90 and 100 move the highlighted charging stage. The ad appears only
 * after the switch is set, limits are synced and the screen is resumed, and the video button opens
 * a URI containing show_video=true and finishes the screen.
 */
package com.zenronix.reward

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.daldevel.commonlib.DeviceUtil
import com.quamevo.libs.Libs
import com.zenronix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.LocalServer
import server.awaitMain

/** The charging reward screen, as the power-connected receiver opens it. */
@RunWith(RobolectricTestRunner::class)
class PowerRewardActivityTest {
    private val server = LocalServer.start()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Only EXTRA_LEVEL is set and no scale, so 50 is expected to show as "50%".
     */
    private fun battery(level: Int) = Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)

    @Test
    fun showsTheChargingStateTheTotalAndTheAdWhereAllowed() {
        // 2500 coins for this device's aid are expected to show as a total of "0.25元".
        server.coins[DeviceUtil.getAid(app)] = 2500
        // Removing the switch keeps the ad disallowed at first.
        server.switches.remove("yy_power_reward")
        // A sticky broadcast stays available to receivers registered after it is sent, so the
        // screen sees 50% on creation.
        app.sendStickyBroadcast(battery(50))
        PowerRewardActivity.start(app)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PowerRewardActivity::class.java.name, started.component!!.className)
        // The controller is kept so the screen can be paused and resumed later.
        val controller = Robolectric.buildActivity(PowerRewardActivity::class.java, started).setup()
        val power = controller.get()
        fun text(id: Int) = power.findViewById<TextView>(id)
        val selected = app.getColor(R.color.charge_text_selected)

        assertEquals("50%", text(R.id.battery_level).text.toString())
        // At 50% the quick-charge title takes the selected colour.
        assertEquals(selected, text(R.id.quick_charge_title).currentTextColor)
        awaitMain { text(R.id.total_coin).text.toString() == "0.25元" }

        // Plain broadcasts are delivered on the main looper, so it must be idled before reading
        // the colours; 90% selects the loop stage only.
        app.sendBroadcast(battery(90))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true, false), listOf(R.id.quick_charge_title, R.id.loop_charge_title, R.id.trickle_charge_title)
            .map { text(it).currentTextColor == selected })
        app.sendBroadcast(battery(100))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(selected, text(R.id.trickle_charge_title).currentTextColor)

        // The ad shows only once the limits server allows it.
        val ad = power.findViewById<FrameLayout>(R.id.power_reward_ad_container)
        shadowOf(Looper.getMainLooper()).idle()
        // Even after idling, no ad view is added while the switch is absent.
        assertEquals(0, ad.childCount)
        server.switches["yy_power_reward"] = true
        var synced = false
        // Syncing limits is what picks up the switch; setting it on the server alone is not
        // enough.
        Libs.obtain(app).doSyncLimitsWithParam { synced = true }
        awaitMain { synced }
        // Only after this pause and resume does the ad container fill.
        controller.pause().resume()
        awaitMain { ad.childCount > 0 }

        power.findViewById<View>(R.id.video_reward_btn).performClick()
        // dataString is assumed non-null; the started URI must carry show_video=true and the
        // screen must close.
        assertTrue("show_video=true" in shadowOf(app).nextStartedActivity.dataString!!)
        assertTrue(power.isFinishing)
    }
}
