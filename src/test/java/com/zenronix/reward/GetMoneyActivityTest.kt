/*
 * Tests GetMoneyActivity and MoneyResActivity by calling their static start methods from a plain
 * host activity. Each test takes the resulting intent off the host's started queue and builds the
 * screen from it, so the extras arrive exactly as callers send them. The checks cover the shown
 * values, the ad container filling, the low-coin dialog, the toast when WeChat is missing, the
 * title bar, and the formatted result texts.
 */
package com.zenronix.reward

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zenronix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.LocalServer
import server.awaitMain

/** The withdraw screen and the multiplied-reward result screen, opened as the coin base opens them. */
@RunWith(RobolectricTestRunner::class)
class GetMoneyActivityTest {
    private val server = LocalServer.start()
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun withdrawScreen(coins: Int): GetMoneyActivity {
        // With coins 1200, the extras show up as "1200" in coin_tv, the last argument 3000 as
        // "3000" in coin_count, and "0.12" as "≈0.12元".
        GetMoneyActivity.start(host, coins, "0.12", "POS_WITHDRAW", 3000)
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(GetMoneyActivity::class.java, intent).setup().get()
    }

    @Test
    fun withdrawScreenShowsItsExtras() {
        val screen = withdrawScreen(1200)
        assertEquals("1200", screen.findViewById<TextView>(R.id.coin_tv).text.toString())
        assertEquals("3000", screen.findViewById<TextView>(R.id.coin_count).text.toString())
        assertEquals("≈0.12元", screen.findViewById<TextView>(R.id.total_money_tv).text.toString())
        // The ad container fills asynchronously, so the test polls until it holds a child.
        awaitMain { screen.findViewById<FrameLayout>(R.id.ad_container).childCount > 0 }

        // Too few coins: the withdraw button only explains why.
        screen.findViewById<TextView>(R.id.withdraw_tv).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(screen.getString(R.string.money_less), dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun signInWithoutWeChatAsksToInstallIt() {
        // No WeChat package is installed in this class, so tapping the head icon only shows the
        // install toast.
        val screen = withdrawScreen(5000)
        screen.findViewById<ImageView>(R.id.head_icon).performClick()
        assertEquals(screen.getString(R.string.please_install_wechat), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun titleBarCanShowItsTitleInTheCentre() {
        val screen = withdrawScreen(0)
        // Even with useCenterText set to false, the title is expected in title_center_text.
        screen.setupTitleBar(screen.findViewById(R.id.money_bar), "提现", useCenterText = false)
        assertEquals("提现", screen.findViewById<TextView>(R.id.title_center_text).text.toString())
    }

    @Test
    fun multipliedRewardShowsItsResult() {
        MoneyResActivity.start(host, 10, 300)
        val screen = Robolectric.buildActivity(MoneyResActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Expected texts come from getString with the same numbers, so the test does not depend on
        // the wording of the templates.
        assertEquals(screen.getString(R.string.yqbp_text, 10), screen.findViewById<TextView>(R.id.yqbp_tv).text.toString())
        assertEquals(screen.getString(R.string.got_num_money, 300), screen.findViewById<TextView>(R.id.got_num_money_tv).text.toString())
    }
}
