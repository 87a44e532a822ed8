/*
 * Builds MainActivity through main(), which registers StatFs figures for the storage directories
 * and can set a "current_index" extra naming the starting tab. Tab tests switch with selectTab and
 * check which fragment is added and visible. Entry tests click a view and read the next activity
 * the application shadow recorded. Coin data comes from the LocalServer maps keyed by the device
 * aid, and user data from SharedPreferenceHelper, set before the screen is built.
 */
package com.daldevel.newclean.activity

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.daldevel.commonlib.DeviceUtil
import com.daldevel.commonlib.EventbusMsg
import com.daldevel.commonlib.SharedPreferenceHelper
import com.daldevel.cleanuilib.CleaningActivity
import com.daldevel.newclean.R
import com.daldevel.newclean.fragment.TaskCenterFragment
import com.quamevo.libs.Libs
import com.zenronix.reward.GetMoneyActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import server.LocalServer
import server.awaitMain
import java.time.Duration

/** The main screen: its five tabs and what each tab's entries open. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val server = LocalServer.start()
    private val app = RuntimeEnvironment.getApplication()

    private fun main(index: String? = null): MainActivity {
        // Each directory gets 1000 blocks with 400 free and available, so storage reads as 600 of
        // 1000 blocks used, and the common tab can show its "已用" text.
        for (dir in listOf(Environment.getExternalStorageDirectory(), Environment.getRootDirectory())) {
            ShadowStatFs.registerStats(dir, 1000, 400, 400)
        }
        // The index is passed as a string, for example "2"; with null the extra is left out and
        // the activity picks its own tab.
        val intent = Intent(app, MainActivity::class.java).apply { index?.let { putExtra("current_index", it) } }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Each call takes one started activity off the shadow's queue, so calls must pair with clicks
     * in the same order.
     */
    private fun opened(): String = shadowOf(app).nextStartedActivity.component!!.className

    private fun click(main: MainActivity, item: Int) = main.findViewById<View>(item).performClick()

    @Test
    fun eachTabShowsItsFragmentAndHidesTheLastOne() {
        val main = main()
        for (i in 0..4) {
            main.selectTab(i)
            // Idling the looper lets the fragment transactions from selectTab commit before
            // visibility is checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(i, main.currentIndex)
            // Only the fragment at the selected index may be both added and not hidden.
            main.fragments.forEachIndexed { j, fragment -> assertEquals(j == i, fragment.isAdded && !fragment.isHidden) }
        }
    }

    @Test
    fun taskCentreOpensFromTheIndexExtraWithTheCoinTotal() {
        // The coin total the server returns for this device, expected to appear in the task-centre
        // header.
        server.coins[DeviceUtil.getAid(app)] = 4200
        val main = main("2")
        assertTrue(main.fragments[2] is TaskCenterFragment)
        val total = main.findViewById<TextView>(R.id.task_center_coin_total)
        // The total arrives from the server asynchronously, so the test waits for the text to
        // change.
        awaitMain { total.text.contains("4200") }
        click(main, R.id.task_center_item_rice)
        assertEquals(RiceActivity::class.java.name, opened())
        click(main, R.id.task_center_item_daily_sign)
        assertEquals(DailySignActivity::class.java.name, opened())
        click(main, R.id.task_center_item_withdraw)
        assertEquals(GetMoneyActivity::class.java.name, opened())
    }

    @Test
    fun commonTilesOpenTheirScreens() {
        val main = main("1")
        assertTrue(main.findViewById<TextView>(R.id.storage_total).text.startsWith("已用"))
        click(main, R.id.common_fragment_item_speed)
        assertEquals(CleaningActivity::class.java.name, opened())
        click(main, R.id.common_fragment_item_soft)
        assertEquals(AppManagerActivity::class.java.name, opened())
    }

    @Test
    fun mineEntriesOpenFixAboutAndSettingsAndLogoutClearsTheUser() {
        // The stored user's nickname is what the icon click passes on at the end of the test.
        SharedPreferenceHelper.putUserJson("""{"openid":"o1","nickname":"小明","headimgurl":"","city":"深圳","sex":1}""")
        var synced = false
        Libs.obtain(app).doSyncLimitsWithParam { synced = true }
        // The limits sync is finished before the main screen is built.
        awaitMain { synced }
        val main = main("4")
        click(main, R.id.mine_fragment_item_fix)
        assertEquals(FixActivity::class.java.name, opened())
        click(main, R.id.mine_fragment_item_about)
        assertEquals(AboutActivity::class.java.name, opened())
        click(main, R.id.mine_fragment_item_setting)
        assertEquals(SettingActivity::class.java.name, opened())
        click(main, R.id.mine_fragment_icon)
        assertEquals("小明", shadowOf(app).nextStartedActivity.getStringExtra("nickname"))

        // Posting code 0 with the MineFragment class name clears the stored user JSON by the time
        // post returns, as the next line checks.
        EventBus.getDefault().post(EventbusMsg(0, "com.daldevel.newclean.fragment.MineFragment"))
        assertEquals("", SharedPreferenceHelper.getUserJson())
    }

    @Test
    fun backSaysGoodbyeAndClosesTheMainScreen() {
        SharedPreferenceHelper.putGuideIndex(99)
        val main = main()
        main.onBackPressed()
        assertEquals(ByeActivity::class.java.name, opened())
        // Robolectric does not launch started activities, so ByeActivity is built here by hand.
        val bye = Robolectric.buildActivity(ByeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.isFinishing)
        assertFalse(bye.isFinishing)
        // One simulated second after start, the goodbye screen closes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(bye.isFinishing)
    }

    @Test
    fun revokedPrivacyRestartsAtTheSplash() {
        val main = main("4")
        click(main, R.id.mine_fragment_item_setting)
        // Answering the settings screen with RESULT_OK makes the main screen open SplashActivity
        // and finish.
        shadowOf(main).receiveResult(shadowOf(app).nextStartedActivity, Activity.RESULT_OK, null)
        assertEquals(SplashActivity::class.java.name, opened())
        assertTrue(main.isFinishing)
    }
}
