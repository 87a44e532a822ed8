/*
 * Opens the settings-area screens with Robolectric and checks what each button does: saved
 * preference switches, started intents and request codes, toasts from the local server's replies,
 * and coins on that server. Two tests follow the about screen into the shared web screen. They
 * keep the JavaScript bridge object passed in its intent and call its methods directly, as page
 * script would, to show ads, pay video coins and close the page. The click and text helpers
 * shorten view lookups on any activity.
 */
package com.daldevel.newclean.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.daldevel.commonlib.Constants
import com.daldevel.commonlib.DeviceUtil
import com.daldevel.commonlib.SharedPreferenceHelper
import com.daldevel.commonlib.WebActivity
import com.daldevel.newclean.MyJavascriptInterface
import com.daldevel.newclean.R
import com.quamevo.libs.Libs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.LocalServer
import server.awaitMain

/** The settings, privacy reset, feedback, fix and about screens, and the web page's JavaScript bridge. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val server = LocalServer.start()
    private val app = RuntimeEnvironment.getApplication()

    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun settingsTogglesPersistAndPrivacyResetReturnsToTheStart() {
        val setting = open(SettingActivity::class.java)
        setting.click(R.id.activity_setting_item_ball)
        setting.click(R.id.activity_setting_item_ball)
        setting.click(R.id.activity_setting_item_outside_ad)
        // Both start on: the ball is turned off and on again, the outside ads off.
        assertEquals(true to false, SharedPreferenceHelper.getFloatBallSwitch() to SharedPreferenceHelper.getOutsideAdSwitch())
        // A new settings screen starts from the saved states.
        open(SettingActivity::class.java).click(R.id.activity_setting_item_outside_ad)
        assertTrue(SharedPreferenceHelper.getOutsideAdSwitch())

        // The basic-mode item starts the privacy reset screen for a result with request code 21.
        setting.click(R.id.base_fun_mode)
        val request = shadowOf(setting).nextStartedActivityForResult
        assertEquals(21, request.requestCode)
        // The reset screen is opened with the very intent the settings screen sent.
        val reset = open(ResetPrivateActivity::class.java, request.intent)
        // Switching basic mode on and leaving through the title's back image saves base_fun_open
        // and ends the screen with RESULT_OK.
        reset.click(R.id.open_switch)
        reset.click(com.daldevel.cleanuilib.R.id.title_left_image)
        val prefs = app.getSharedPreferences("permission_lib", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("base_fun_open", false))
        assertEquals(Activity.RESULT_OK, shadowOf(reset).resultCode)
        assertTrue(reset.isFinishing)

        // Feeding RESULT_OK back empties the whole permission_lib preference file and finishes
        // settings with RESULT_OK as well.
        shadowOf(setting).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertTrue(prefs.all.isEmpty())
        assertEquals(Activity.RESULT_OK, shadowOf(setting).resultCode)
        assertTrue(setting.isFinishing)
    }

    @Test
    fun feedbackNeedsBothFieldsThenTheSiteAnswers() {
        val feedback = open(FeedBackActivity::class.java)
        // Only the content is filled, so the commit is refused with the empty-field toast and
        // nothing is sent.
        feedback.findViewById<EditText>(R.id.activity_feedback_input).setText("清理后还是很卡")
        feedback.click(R.id.activity_feedback_commit)
        assertEquals(app.getString(R.string.content_nullable), ShadowToast.getTextOfLatestToast())

        // With the contact filled as well, the site's reply arrives asynchronously as the success
        // toast.
        feedback.findViewById<EditText>(R.id.activity_feedback_contact).setText("13800000000")
        feedback.click(R.id.activity_feedback_commit)
        awaitMain { ShadowToast.getTextOfLatestToast() == app.getString(R.string.commit_succ) }
    }

    @Test
    fun fixEntriesOpenTheirSettings() {
        val fix = open(FixActivity::class.java)
        // Three items open the app's details page; action and data are compared because the
        // started intents may carry other flags or extras.
        val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", app.packageName, null))
        listOf(R.id.activity_fix_item_auto_start to details, R.id.activity_fix_item_clean_ball to details,
            R.id.activity_fix_item_notification_clean to details,
            R.id.activity_fix_item_usage to Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS),
            R.id.activity_fix_item_notification to Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
        ).forEach { (item, expected) ->
            fix.click(item)
            // Each click's intent is taken off the queue, so the next item is checked against its
            // own start.
            val started = shadowOf(fix).nextStartedActivity
            assertEquals(expected.action to expected.data, started.action to started.data)
        }
    }

    @Test
    fun aboutOpensItsPagesWhoseBridgeClosesThePageAndPaysForVideos() {
        val about = open(AboutActivity::class.java)
        about.click(R.id.service_agreement)
        // Both pages open in the shared web screen, with the asset URL in the web_url extra.
        assertEquals("file:///android_asset/service.html", shadowOf(about).nextStartedActivity.getStringExtra("web_url"))
        about.click(R.id.privacy_policy)
        val page = shadowOf(about).nextStartedActivity
        assertEquals("file:///android_asset/privacy.html", page.getStringExtra("web_url"))
        // The bridge travels in the intent as a Serializable extra; the test keeps this instance
        // and calls it as page script would.
        val bridge = page.getSerializableExtra("javascriptInterface") as MyJavascriptInterface

        val coins = server.coins[DeviceUtil.getAid(app)] ?: 0
        val web = open(WebActivity::class.java, page)
        var ready = false
        Libs.obtain(app).preloadMobrainInspireVideo(web, Constants.POS_MB_REWARD_VIDEO, { ready = true }, null)
        awaitMain { ready }
        bridge.catchFooterAd()
        // The footer ad is added as a child of the footer container.
        awaitMain { web.findViewById<FrameLayout>(R.id.commonlib_activity_web_footer_ad).childCount > 0 }
        bridge.catchVideoAd()
        // The first video pays 100.
        awaitMain { web.text(R.id.commonlib_activity_web_pop_tv) == "恭喜获得100金币" }
        // "Again" plays one more video, which the server pays at its lower rate.
        web.click(R.id.commonlib_activity_web_coin_ll)
        awaitMain { web.text(R.id.commonlib_activity_web_pop_tv) == "恭喜获得50金币" }
        // 100 + 50 on the server for the two videos.
        assertEquals(coins + 150, server.coins[DeviceUtil.getAid(app)])

        // backAndroid finishes the web screen.
        bridge.backAndroid()
        assertTrue(web.isFinishing)
    }

    @Test
    fun bridgePageOpensOtherSitesOutsideTheApp() {
        val about = open(AboutActivity::class.java)
        about.click(R.id.privacy_policy)
        val web = open(WebActivity::class.java, shadowOf(about).nextStartedActivity)
        val view = web.findViewById<WebView>(com.daldevel.commonlib.R.id.commonlib_activity_web_view)
        // A main-frame GET to another host with a user gesture, as a tapped link would produce.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://other.example/")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Returning true means the web view does not load the URL itself; the page hands it to
        // another activity instead.
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, request))
        assertEquals("https://other.example/", shadowOf(web).nextStartedActivity.dataString)
    }
}
