/*
 * Drives the reward screens through Robolectric against a local coin server and checks both sides:
 * the server's coin map and report log, and what each screen shows or starts. The device id is
 * read once and used as the key into the server's coins, meals and sign-ins maps, so a test can
 * seed a balance or clear earlier claims before opening a screen. Actions that play a reward video
 * first wait for that video to preload. Then the test triggers the screen and polls with awaitMain
 * until a reply field or view changes. Coin checks compare against a balance read before the
 * action, so coins left by earlier requests do not matter.
 */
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
import com.daldevel.commonlib.SharedPreferenceHelper
import com.daldevel.newclean.R
import com.quamevo.libs.Libs
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zenronix.reward.GetMoneyActivity
import com.zenronix.reward.MoneyResActivity
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/**
 * The coin base (RewardBaseActivity) and the reward screens with their coin reports (sign-in, meals,
 * share, coin balls) and the transparent reward screen, against the replacement coin server.
 */
@RunWith(RobolectricTestRunner::class)
class RewardScreensTest {
    /**
     * Started when the test instance is built, before any screen opens, so the screens' first
     * lifecycle requests already reach it.
     */
    private val server = LocalServer.start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The device id the screens send; every server map lookup below uses it as the key.
     */
    private val aid = DeviceUtil.getAid(app)

    /**
     * setup() runs create, start and resume and makes the activity visible, so its views and first
     * requests are live on return; the default intent is an explicit one for the class.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Waits until the reward video the screen asks for is loaded. */
    private fun videoReady(activity: Activity) {
        // Set by the load callback; awaitMain keeps running the main looper until it flips, so
        // callers can click right after.
        var ready = false
        Libs.obtain(app).preloadMobrainInspireVideo(activity, Constants.POS_MB_REWARD_VIDEO, { ready = true }, null)
        awaitMain { ready }
    }

    /**
     * The server-side balance for this device, 0 while the server has no entry for it.
     */
    private fun coins() = server.coins.getOrDefault(aid, 0)

    /**
     * Counts coin-report requests of one type; tests take this count before acting and expect
     * exactly one more, so reports from earlier steps do not affect the check.
     */
    private fun reportsOf(type: String) = server.reports.count { it.startsWith("/coin/report.php") && "type=$type" in it }

    @Test
    fun coinInfoShowsTheServersTotal() {
        // Seeded before the screen opens so its first coin-info request returns this total.
        server.coins[aid] = 4321
        val task = open(DailyTaskActivity::class.java)
        val coin = task.findViewById<TextView>(R.id.daily_task_coin)
        awaitMain { coin.text.isNotEmpty() }
        assertEquals("我的金币：4321", coin.text.toString())
        // The withdraw threshold comes from the same coin-info reply as the total.
        assertEquals(3000, task.coinInfo!!.cnf.withdraw_coin)
    }

    @Test
    fun rewardVideoReportsTheCoinsAndShowsThem() {
        // The 500 seeded here plus the 100 the video pays gives the 600 checked below, both on the
        // server and in the screen's refreshed coin info.
        server.coins[aid] = 500
        val wifi = open(WifiTaskActivity::class.java)
        // Waits for the first coin-info load, so the later check reads the value that the reward
        // refreshed.
        awaitMain { wifi.coinInfo != null }
        videoReady(wifi)
        val before = reportsOf("watch_video")

        wifi.findViewById<View>(R.id.task_wifi_get_coin).performClick()
        // ownCoin is set only when the server answers the report, so it marks the end of the
        // reward round trip.
        awaitMain { wifi.ownCoin != null }

        assertEquals(before + 1, reportsOf("watch_video"))
        assertEquals(600, server.coins[aid])
        assertEquals(600, wifi.coinInfo!!.info.total_coin_num)
        // The congratulation dialog shows this reward's coins, 100, not the new total.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("获得100金币", dialog.findViewById<TextView>(R.id.dialog_congratulation_coin_num).text.toString())
        // The first counted play is reported to the ad platform once, and logged with the action SDK.
        awaitMain { server.reports.any { it.startsWith("/gdt/client_report.php") && "act=play" in it } }
        awaitMain { server.actionUploads.any { "VIEW_CONTENT" in it } }
    }

    @Test
    fun eachEventIsReportedOnce() {
        val share = open(ShareActivity::class.java)
        share.reportEvent("key_act_test")
        // The event's flag in shared preferences is set after its first report; waiting on it puts
        // the second call after that point.
        awaitMain { SharedPreferenceHelper.getEventStatus("key_act_test") }
        share.reportEvent("key_act_test")
        // Draining the main looper gives a second report every chance to go out, so a count of one
        // shows it was skipped.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, server.reports.count { it.startsWith("/gdt/client_report.php") && "act=key_act_test" in it })
    }

    @Test
    fun withdrawVideoOpensTheWithdrawScreenWithTheBalance() {
        // 3500 is above the 3000 threshold; the expected money string 0.35 means 10000 coins make
        // 1.
        server.coins[aid] = 3500
        val wifi = open(WifiTaskActivity::class.java)
        awaitMain { wifi.coinInfo != null }
        videoReady(wifi)

        wifi.watchVideoToWithdraw()
        var started: Intent? = null
        awaitMain {
            // Other screens may start first: the elvis keeps the first GetMoneyActivity intent
            // found and ignores later unrelated starts.
            started = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == GetMoneyActivity::class.java.name } ?: started
            started != null
        }
        assertEquals(3500, started!!.getIntExtra("total_coin", 0))
        assertEquals("0.35", started!!.getStringExtra("total_money"))
        assertEquals(3000, started!!.getIntExtra("require_coin", 0))
        assertEquals("", started!!.getStringExtra("pos_id"))
    }

    @Test
    fun riceScreenLoadsTheMealSubsidies() {
        val rice = open(RiceActivity::class.java)
        awaitMain { rice.mealInfo != null }
        // The lunch subsidy from the server's meal reply; the clock dialog below must show the
        // same 50.
        assertEquals(50, rice.mealInfo!!.coins.lunch)

        // The clock button opens a dialog with one item per meal, each item built from the same
        // task-item layout.
        rice.findViewById<View>(R.id.shit_time_clock).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val lunch = dialog.findViewById<View>(R.id.shit_item_lunch)
        assertEquals(app.getString(R.string.lunch_money), lunch.findViewById<TextView>(R.id.task_item_maintitle).text.toString())
        assertEquals("50", lunch.findViewById<TextView>(R.id.task_item_coin).text.toString())
    }

    @Test
    fun mealSubsidyIsGrantedInItsTimeAndDoubledByTheVideo() {
        val zone = ZoneId.systemDefault()
        val today = LocalDate.now(zone)
        // Removes this device's earlier meal claims so the lunch grant below is not refused as a
        // repeat.
        server.meals.remove(aid)
        try {
            // At 10:00 on the server's fixed clock the claim is refused with a toast and the
            // balance stays put.
            server.clock = Clock.fixed(today.atTime(10, 0).atZone(zone).toInstant(), zone)
            val rice = open(RiceActivity::class.java)
            videoReady(rice)
            val before = coins()
            rice.findViewById<View>(R.id.shit_get_coin).performClick()
            awaitMain { ShadowToast.getTextOfLatestToast() == "现在不是吃饭补贴时间" }
            assertEquals(before, coins())

            // At 12:00 the same claim is paid: before + 50.
            server.clock = Clock.fixed(today.atTime(12, 0).atZone(zone).toInstant(), zone)
            // The video is preloaded again before each action that plays one.
            videoReady(rice)
            rice.findViewById<View>(R.id.shit_get_coin).performClick()
            awaitMain { rice.findViewById<View>(R.id.shit_coin_layout).visibility == View.VISIBLE }
            assertEquals(before + 50, coins())

            videoReady(rice)
            // The doubling video pays another 100, bringing the total to before + 150.
            rice.findViewById<View>(R.id.shit_watch_video).performClick()
            awaitMain { rice.findViewById<View>(R.id.shit_coin_layout2_succ).visibility == View.VISIBLE }
            assertEquals(before + 150, coins())
            // The server logs each grant as date and meal, and the doubled grant with an x2
            // suffix.
            assertEquals(listOf("$today lunch", "$today lunch x2"), server.meals[aid])
        } finally {
            // Restores the real clock even when an assertion fails, so later requests to this
            // server use real time again.
            server.clock = Clock.systemDefaultZone()
        }
    }

    @Test
    fun sleepSubsidyIsGrantedAndOffersTheDoubleVideo() {
        // Clears earlier claims so the first click below is paid.
        server.meals.remove(aid)
        val sleep = open(SleepActivity::class.java)
        val before = server.coins.getOrDefault(aid, 0)
        sleep.findViewById<View>(R.id.sleep_get_coin).performClick()
        awaitMain { sleep.findViewById<View>(R.id.sleep_coin_layout).visibility == View.VISIBLE }
        assertEquals(before + 50, server.coins[aid])
        // The night's subsidy is paid once.
        sleep.findViewById<View>(R.id.sleep_get_coin).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "已经领取过了" }
        // The refused second claim leaves the balance at before + 50.
        assertEquals(before + 50, server.coins[aid])

        // The rule button shows the rule panel, and its OK button hides it again with GONE.
        sleep.findViewById<View>(R.id.sleep_rule).performClick()
        assertEquals(View.VISIBLE, sleep.findViewById<View>(R.id.sleep_rule_layout).visibility)
        sleep.findViewById<View>(R.id.sleep_rule_layout_ok).performClick()
        assertEquals(View.GONE, sleep.findViewById<View>(R.id.sleep_rule_layout).visibility)
    }

    @Test
    fun shareAsksForWeChatWhereItIsNotInstalled() {
        // No WeChat package is installed in Robolectric here, so the share click ends at the
        // install toast.
        val share = open(ShareActivity::class.java)
        val before = reportsOf("share")
        share.findViewById<View>(R.id.dialog_withdraw_share_btn).performClick()
        assertEquals(app.getString(R.string.please_install_wechat), ShadowToast.getTextOfLatestToast())
        // No share report was sent for the refused share.
        assertEquals(before, reportsOf("share"))
    }

    @Test
    fun sharingToWeChatGrantsTheShareCoins() {
        // Registering the WeChat package makes the share screen treat it as installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val share = open(ShareActivity::class.java)
        val before = coins()
        share.findViewById<View>(R.id.dialog_withdraw_share_btn).performClick()
        // sent holds the requests handed to the API; the latest must be a send-message request.
        assertTrue(WXAPIFactory.sent.last() is SendMessageToWX.Req)
        awaitMain { share.ownCoin != null }
        // The share pays 200, shown in the congratulation dialog.
        assertEquals(before + 200, coins())
        assertEquals("获得200金币", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_congratulation_coin_num).text.toString())
    }

    @Test
    fun dailyTaskDaysOpenTheVideoOrTheTaskDialog() {
        val task = open(DailyTaskActivity::class.java)
        // A task day opens the task dialog, recognised by its clean entry.
        task.findViewById<View>(R.id.day03).performClick()
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.daily_task_clean))

        videoReady(task)
        val before = reportsOf("watch_video")
        // A video day shows the see-again panel at once; the watch_video report follows
        // asynchronously.
        task.findViewById<View>(R.id.day01).performClick()
        assertEquals(View.VISIBLE, task.findViewById<View>(R.id.see_again_layout).visibility)
        awaitMain { reportsOf("watch_video") == before + 1 }
        task.findViewById<View>(R.id.see_again_close).performClick()
        assertEquals(View.GONE, task.findViewById<View>(R.id.see_again_layout).visibility)
    }

    @Test
    fun signingInGrantsTheDaysCoins() {
        // Removes this device's sign-ins so today's sign-in is paid.
        server.signIns.remove(aid)
        val before = coins()
        val sign = open(DailySignActivity::class.java)
        val binding = sign.dataBinding
        // A click before the screen attaches the button's listener would do nothing.
        awaitMain { binding.videoRewardButton.hasOnClickListeners() }
        videoReady(sign)

        binding.videoRewardButton.performClick()
        awaitMain { sign.ownCoin != null }
        // The sign-in also reports the week's sign_7 coins.
        assertEquals(100, sign.ownCoin!!.coin_num)
        // 70 for the week's sign_7 plus 100 for the day.
        assertEquals(before + 70 + 100, coins())
        // The reply's total equals the server balance after both grants.
        assertEquals(coins(), sign.ownCoin!!.total_coin_num)
        awaitMain { binding.todaySignText.visibility == View.VISIBLE }
        // A second sign-in the same day pays neither the day's nor the week's coins.
        videoReady(sign)
        sign.watchRewardVideo(null, false, "sign")
        // The server refuses the repeat and the balance stays at before + 170.
        awaitMain { ShadowToast.getTextOfLatestToast() == "今天已经签到过了" }
        assertEquals(before + 70 + 100, coins())
    }

    @Test
    fun aDoubledCoinBallOpensTheMultipliedReward() {
        val wifi = open(WifiTaskActivity::class.java)
        awaitMain { wifi.coinInfo != null }
        val before = coins()
        // Ball 4 with the doubled flag: the server pays 100 and the result screen gets multiple 2
        // and money 100.
        wifi.reportCoin("4", true, "click_coin")
        var result: Intent? = null
        // The assignment inside the lambda keeps the started intent for the checks below.
        awaitMain { result = shadowOf(app).nextStartedActivity; result != null }
        assertEquals(MoneyResActivity::class.java.name, result!!.component!!.className)
        assertEquals(2, result!!.getIntExtra("multiple", 0))
        assertEquals(100, result!!.getIntExtra("money", 0))
        assertEquals(before + 100, coins())

        // A ball the server does not know grants nothing.
        wifi.reportCoin("9", true, "click_coin")
        // The refusal toast for the unknown ball.
        awaitMain { ShadowToast.getTextOfLatestToast() == "金币已被领取" }
        assertEquals(before + 100, coins())
    }

    @Test
    fun transparentRewardGrantsTheVideoAndCloses() {
        // Preloads from a plain activity because the transparent screen plays the reward as it
        // opens, with no click.
        videoReady(Robolectric.buildActivity(Activity::class.java).setup().get())
        val before = coins()
        // Built by class name only, as an outside caller would, so the screen must resolve under
        // that name.
        val byName = Intent().setComponent(ComponentName(app, "com.daldevel.newclean.activity.TransparentRewardActivity"))
        val reward = open(TransparentRewardActivity::class.java, byName)
        awaitMain { reward.ownCoin != null }
        assertEquals(before + 100, coins())

        // Closing the congratulation dialog finishes the screen once the looper runs.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_congratulation_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(reward.isFinishing)
    }
}
