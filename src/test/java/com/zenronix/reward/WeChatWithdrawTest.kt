/*
 * Tests WeChat sign-in from the withdraw screen and the Mine tab, withdrawing, and logging out,
 * with the WeChat package faked as installed. Before each test the user JSON is cleared and the
 * server holds 5000 coins for this device, and after each test server.wxAccount is reset.
 * started() drains the started-activity queue until it finds the wanted class. weChatAnswers
 * builds WXEntryActivity from that intent, as if WeChat replied to the sign-in. A withdrawal takes
 * coins from 5000 to 2000 and adds a "aid openid amount" line to server.withdrawals.
 */
package com.zenronix.reward

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.daldevel.commonlib.DeviceUtil
import com.daldevel.commonlib.SharedPreferenceHelper
import com.daldevel.newclean.activity.GotMoneyActivity
import com.daldevel.newclean.activity.MainActivity
import com.daldevel.newclean.activity.UserInfoActivity
import com.daldevel.newclean.fragment.MineFragment
import com.quamevo.libs.Libs
import com.safeclean.lsjsqldw.wxapi.WXEntryActivity
import com.zenronix.R
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import server.LocalServer
import server.awaitMain

/** WeChat sign-in (withdraw screen and Mine tab), withdrawing, and logging out, with WeChat installed. */
@RunWith(RobolectricTestRunner::class)
class WeChatWithdrawTest {
    private val server = LocalServer.start()
    private val app = RuntimeEnvironment.getApplication()
    private val aid = DeviceUtil.getAid(app)

    @Before
    fun installWeChat() {
        // Adding the package to the shadow package manager makes WeChat look installed, so the
        // screens sign in instead of showing the install toast.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        // An empty user JSON stands for no signed-in user; logout is expected to leave it empty
        // again.
        SharedPreferenceHelper.putUserJson("")
        server.coins[aid] = 5000
    }

    @After
    fun firstAccount() {
        // aMineTabSignInCanWithdraw switches the account to o_wx_user2, so it is set back to the
        // account the other tests expect.
        server.wxAccount = "o_wx_user1"
    }

    /** The next started activity of the class, skipping others. */
    private fun started(type: Class<*>): Intent {
        var found: Intent? = null
        awaitMain {
            // The sequence ends when the queue returns null. firstOrNull stops at the first match,
            // so earlier non-matching intents are discarded and later ones stay queued.
            found = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            found != null
        }
        // found is non-null here, because awaitMain returns only once the condition is true and
        // otherwise throws "timed out".
        return found!!
    }

    /** WeChat answers the sign-in request: its entry activity hands the code on and closes. */
    private fun weChatAnswers() {
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, started(WXEntryActivity::class.java)).setup().get()
        assertTrue(entry.isFinishing)
    }

    private fun withdrawScreen(): GetMoneyActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The screen gets the server's current 5000 coins, so withdrawing is allowed.
        GetMoneyActivity.start(host, server.coins[aid]!!, "0.5", "POS_WITHDRAW", 3000)
        return Robolectric.buildActivity(GetMoneyActivity::class.java, started(GetMoneyActivity::class.java)).setup().get()
    }

    private fun withdraw(screen: GetMoneyActivity) {
        screen.findViewById<TextView>(R.id.withdraw_tv).performClick()
        started(GotMoneyActivity::class.java)
        // 5000 minus the 3000 passed to start leaves 2000, and the withdrawal is recorded as 0.3.
        assertEquals(2000, server.coins[aid])
    }

    private fun mineTab(): MineFragment {
        // Limits are synced before the Mine tab is built.
        var synced = false
        Libs.obtain(app).doSyncLimitsWithParam { synced = true }
        awaitMain { synced }
        val intent = Intent(app, MainActivity::class.java).putExtra("current_index", "4")
        // The index extra is the string "4", and the fragment at index 4 must be a MineFragment or
        // the cast throws.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().fragments[4] as MineFragment
    }

    @Test
    fun withdrawAsksForWeChatThenSignsInAndPays() {
        val screen = withdrawScreen()
        // No user yet: withdrawing opens the bind dialog, whose button signs in with WeChat.
        screen.findViewById<TextView>(R.id.withdraw_tv).performClick()
        // The dialog's login button starts WXEntryActivity, which weChatAnswers then consumes.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.login_bt).performClick()
        weChatAnswers()

        // The server records the openid for this aid once the sign-in completes.
        awaitMain { server.openids[aid] == "o_wx_user1" }
        assertEquals("微信用户", screen.findViewById<TextView>(R.id.head_tv).text.toString())
        assertEquals("已绑定 >", screen.findViewById<TextView>(R.id.bind_tv).text.toString())
        assertTrue("o_wx_user1" in SharedPreferenceHelper.getUserJson()!!)

        withdraw(screen)
        assertEquals("$aid o_wx_user1 0.3", server.withdrawals.last())
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.get_money_res_money_bt) != null)
    }

    @Test
    fun aWithdrawThatCannotReachTheServerShowsTheFailure() {
        SharedPreferenceHelper.putUserJson("""{"openid":"o_wx_user1","nickname":"微信用户","headimgurl":"","city":"深圳","sex":1}""")
        val screen = withdrawScreen()
        // Nothing listens on port 1, so the withdraw request cannot reach a server; finally
        // restores server.url whether or not the click throws.
        System.setProperty("app.server", "http://127.0.0.1:1/")
        try {
            screen.findViewById<TextView>(R.id.withdraw_tv).performClick()
        } finally {
            System.setProperty("app.server", server.url)
        }
        val failed = screen.getString(R.string.withdraw_fail)
        // The safe calls let the check retry while no dialog exists yet, and it passes once a view
        // in the latest dialog shows the failure text.
        awaitMain { ArrayList<View>().also { ShadowDialog.getLatestDialog()?.window?.decorView?.findViewsWithText(it, failed, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
    }

    @Test
    fun aMineTabSignInCanWithdraw() {
        // Registers a second WeChat user, and wxAccount makes WeChat answer the sign-in as that
        // user.
        server.wxUser("o_wx_user2", "小红", "广州", 2)
        server.wxAccount = "o_wx_user2"
        val mine = mineTab()
        mine.requireView().findViewById<ImageView>(com.daldevel.newclean.R.id.mine_fragment_icon).performClick()
        weChatAnswers()
        awaitMain { mine.userEntity?.openid == "o_wx_user2" }

        val screen = withdrawScreen()
        assertEquals("小红", screen.findViewById<TextView>(R.id.head_tv).text.toString())
        withdraw(screen)
        assertEquals("$aid o_wx_user2 0.3", server.withdrawals.last())
    }

    @Test
    fun logoutClearsTheUserOfTheMineTab() {
        // The stored user has sex 1, which the info screen shows as "男".
        SharedPreferenceHelper.putUserJson("""{"openid":"o_wx_user1","nickname":"微信用户","headimgurl":"","city":"深圳","sex":1}""")
        val mine = mineTab()
        mine.requireView().findViewById<ImageView>(com.daldevel.newclean.R.id.mine_fragment_icon).performClick()
        val info = Robolectric.buildActivity(UserInfoActivity::class.java, started(UserInfoActivity::class.java)).setup().get()
        assertEquals("男", info.findViewById<TextView>(com.daldevel.newclean.R.id.userinfo_sex).text.toString())

        // Logging out must finish the info screen, clear the tab's user, and leave the stored JSON
        // empty.
        info.findViewById<TextView>(com.daldevel.newclean.R.id.userinfo_logout).performClick()
        assertTrue(info.isFinishing)
        assertNull(mine.userEntity)
        assertEquals("", SharedPreferenceHelper.getUserJson())
    }
}
