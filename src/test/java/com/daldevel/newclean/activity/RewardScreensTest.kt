package com.daldevel.newclean.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.daldevel.commonlib.Constants
import com.daldevel.commonlib.DeviceUtil
import com.daldevel.commonlib.SharedPreferenceHelper
import com.daldevel.newclean.R
import com.quamevo.libs.Libs
import com.zenronix.reward.GetMoneyActivity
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

/** The coin base (RewardBaseActivity) and the reward screens, against the replacement coin server. */
@RunWith(RobolectricTestRunner::class)
class RewardScreensTest {
    private val server = LocalServer.start()
    private val app = RuntimeEnvironment.getApplication()
    private val aid = DeviceUtil.getAid(app)

    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Waits until the reward video the screen asks for is loaded. */
    private fun videoReady(activity: Activity) {
        var ready = false
        Libs.obtain(app).preloadMobrainInspireVideo(activity, Constants.POS_MB_REWARD_VIDEO, { ready = true }, null)
        awaitMain { ready }
    }

    private fun reportsOf(type: String) = server.reports.count { it.startsWith("/coin/report.php") && "type=$type" in it }

    @Test
    fun coinInfoShowsTheServersTotal() {
        server.coins[aid] = 4321
        val task = open(DailyTaskActivity::class.java)
        val coin = task.findViewById<TextView>(R.id.daily_task_coin)
        awaitMain { coin.text.isNotEmpty() }
        assertEquals("我的金币：4321", coin.text.toString())
        assertEquals(3000, task.coinInfo!!.cnf.withdraw_coin)
    }

    @Test
    fun rewardVideoReportsTheCoinsAndShowsThem() {
        server.coins[aid] = 500
        val wifi = open(WifiTaskActivity::class.java)
        awaitMain { wifi.coinInfo != null }
        videoReady(wifi)
        val before = reportsOf("watch_video")

        wifi.findViewById<View>(R.id.task_wifi_get_coin).performClick()
        awaitMain { wifi.ownCoin != null }

        assertEquals(before + 1, reportsOf("watch_video"))
        assertEquals(600, server.coins[aid])
        assertEquals(600, wifi.coinInfo!!.info.total_coin_num)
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
        awaitMain { SharedPreferenceHelper.getEventStatus("key_act_test") }
        share.reportEvent("key_act_test")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, server.reports.count { it.startsWith("/gdt/client_report.php") && "act=key_act_test" in it })
    }

    @Test
    fun withdrawVideoOpensTheWithdrawScreenWithTheBalance() {
        server.coins[aid] = 3500
        val wifi = open(WifiTaskActivity::class.java)
        awaitMain { wifi.coinInfo != null }
        videoReady(wifi)

        wifi.watchVideoToWithdraw()
        var started: Intent? = null
        awaitMain {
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
        assertEquals(50, rice.mealInfo!!.coins.lunch)

        rice.findViewById<View>(R.id.shit_time_clock).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val lunch = dialog.findViewById<View>(R.id.shit_item_lunch)
        assertEquals(app.getString(R.string.lunch_money), lunch.findViewById<TextView>(R.id.task_item_maintitle).text.toString())
        assertEquals("50", lunch.findViewById<TextView>(R.id.task_item_coin).text.toString())
    }

    @Test
    fun sleepSubsidyIsGrantedAndOffersTheDoubleVideo() {
        val sleep = open(SleepActivity::class.java)
        val before = server.coins.getOrDefault(aid, 0)
        sleep.findViewById<View>(R.id.sleep_get_coin).performClick()
        awaitMain { sleep.findViewById<View>(R.id.sleep_coin_layout).visibility == View.VISIBLE }
        assertEquals(before + 50, server.coins[aid])

        sleep.findViewById<View>(R.id.sleep_rule).performClick()
        assertEquals(View.VISIBLE, sleep.findViewById<View>(R.id.sleep_rule_layout).visibility)
        sleep.findViewById<View>(R.id.sleep_rule_layout_ok).performClick()
        assertEquals(View.GONE, sleep.findViewById<View>(R.id.sleep_rule_layout).visibility)
    }

    @Test
    fun shareAsksForWeChatWhereItIsNotInstalled() {
        val share = open(ShareActivity::class.java)
        val before = reportsOf("share")
        share.findViewById<View>(R.id.dialog_withdraw_share_btn).performClick()
        assertEquals(app.getString(R.string.please_install_wechat), ShadowToast.getTextOfLatestToast())
        assertEquals(before, reportsOf("share"))
    }

    @Test
    fun dailyTaskDaysOpenTheVideoOrTheTaskDialog() {
        val task = open(DailyTaskActivity::class.java)
        task.findViewById<View>(R.id.day03).performClick()
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.daily_task_clean))

        videoReady(task)
        val before = reportsOf("watch_video")
        task.findViewById<View>(R.id.day01).performClick()
        assertEquals(View.VISIBLE, task.findViewById<View>(R.id.see_again_layout).visibility)
        awaitMain { reportsOf("watch_video") == before + 1 }
        task.findViewById<View>(R.id.see_again_close).performClick()
        assertEquals(View.GONE, task.findViewById<View>(R.id.see_again_layout).visibility)
    }
}
