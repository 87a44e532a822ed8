package com.daldevel.newclean.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.daldevel.commonlib.Constants
import com.daldevel.commonlib.DeviceUtil
import com.daldevel.newclean.R
import com.quamevo.libs.Libs
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zenronix.reward.MoneyResActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.LocalServer
import server.awaitMain
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId

/** The coin reports of the reward screens (sign-in, meals, share, coin balls) and the transparent reward screen. */
@RunWith(RobolectricTestRunner::class)
class CoinReportsTest {
    private val server = LocalServer.start()
    private val app = RuntimeEnvironment.getApplication()
    private val aid = DeviceUtil.getAid(app)

    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Waits until the reward video the screens ask for is loaded. */
    private fun videoReady(activity: Activity) {
        var ready = false
        Libs.obtain(app).preloadMobrainInspireVideo(activity, Constants.POS_MB_REWARD_VIDEO, { ready = true }, null)
        awaitMain { ready }
    }

    private fun coins() = server.coins.getOrDefault(aid, 0)

    @Test
    fun signingInGrantsTheDaysCoins() {
        server.signIns.remove(aid)
        val before = coins()
        val sign = open(DailySignActivity::class.java)
        val binding = sign.dataBinding
        awaitMain { binding.videoRewardButton.hasOnClickListeners() }
        videoReady(sign)

        binding.videoRewardButton.performClick()
        awaitMain { sign.ownCoin != null }
        // The sign-in also reports the week's sign_7 coins.
        assertEquals(100, sign.ownCoin!!.coin_num)
        assertEquals(before + 70 + 100, coins())
        assertEquals(coins(), sign.ownCoin!!.total_coin_num)
        awaitMain { binding.todaySignText.visibility == View.VISIBLE }
    }

    @Test
    fun mealSubsidyIsGrantedInItsTimeAndDoubledByTheVideo() {
        val zone = ZoneId.systemDefault()
        val today = LocalDate.now(zone)
        server.meals.remove(aid)
        try {
            server.clock = Clock.fixed(today.atTime(10, 0).atZone(zone).toInstant(), zone)
            val rice = open(RiceActivity::class.java)
            videoReady(rice)
            val before = coins()
            rice.findViewById<View>(R.id.shit_get_coin).performClick()
            awaitMain { ShadowToast.getTextOfLatestToast() == "现在不是吃饭补贴时间" }
            assertEquals(before, coins())

            server.clock = Clock.fixed(today.atTime(12, 0).atZone(zone).toInstant(), zone)
            videoReady(rice)
            rice.findViewById<View>(R.id.shit_get_coin).performClick()
            awaitMain { rice.findViewById<View>(R.id.shit_coin_layout).visibility == View.VISIBLE }
            assertEquals(before + 50, coins())

            videoReady(rice)
            rice.findViewById<View>(R.id.shit_watch_video).performClick()
            awaitMain { rice.findViewById<View>(R.id.shit_coin_layout2_succ).visibility == View.VISIBLE }
            assertEquals(before + 150, coins())
            assertEquals(listOf("$today lunch", "$today lunch x2"), server.meals[aid])
        } finally {
            server.clock = Clock.systemDefaultZone()
        }
    }

    @Test
    fun sharingToWeChatGrantsTheShareCoins() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val share = open(ShareActivity::class.java)
        val before = coins()
        share.findViewById<View>(R.id.dialog_withdraw_share_btn).performClick()
        assertTrue(WXAPIFactory.sent.last() is SendMessageToWX.Req)
        awaitMain { share.ownCoin != null }
        assertEquals(before + 200, coins())
        assertEquals("获得200金币", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_congratulation_coin_num).text.toString())
    }

    @Test
    fun aDoubledCoinBallOpensTheMultipliedReward() {
        val wifi = open(WifiTaskActivity::class.java)
        awaitMain { wifi.coinInfo != null }
        val before = coins()
        wifi.reportCoin("4", true, "click_coin")
        var result: Intent? = null
        awaitMain { result = shadowOf(app).nextStartedActivity; result != null }
        assertEquals(MoneyResActivity::class.java.name, result!!.component!!.className)
        assertEquals(2, result!!.getIntExtra("multiple", 0))
        assertEquals(100, result!!.getIntExtra("money", 0))
        assertEquals(before + 100, coins())

        // A ball the server does not know grants nothing.
        wifi.reportCoin("9", true, "click_coin")
        awaitMain { ShadowToast.getTextOfLatestToast() == "金币已被领取" }
        assertEquals(before + 100, coins())
    }

    @Test
    fun transparentRewardGrantsTheVideoAndCloses() {
        videoReady(Robolectric.buildActivity(Activity::class.java).setup().get())
        val before = coins()
        val byName = Intent().setComponent(ComponentName(app, "com.daldevel.newclean.activity.TransparentRewardActivity"))
        val reward = open(TransparentRewardActivity::class.java, byName)
        awaitMain { reward.ownCoin != null }
        assertEquals(before + 100, coins())

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_congratulation_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(reward.isFinishing)
    }
}
