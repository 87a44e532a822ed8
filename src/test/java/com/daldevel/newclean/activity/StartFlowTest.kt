/*
 * Starts the launch-flow screens with Robolectric and follows which screen each one opens next.
 * Consent and storage permission are set up front through the permission_lib preferences and a
 * granted permission. The splash and the ad-style screens move on after timers and server replies.
 * nextScreen therefore advances the main looper in simulated 100 ms steps, checks the
 * started-activity queue before each step, and fails if nothing starts within 200 steps.
 */
package com.daldevel.newclean.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.daldevel.commonlib.Constants
import com.daldevel.commonlib.SharedPreferenceHelper
import com.quamevo.libs.sdk.SdkBaiduAdPar
import com.zenronix.DateUtil
import com.zenronix.permissionlib.PermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.LocalServer
import java.time.Duration

/** From the launcher to the main screen: consent, splash, deep links and the splash-style ad screens. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private val server = LocalServer.start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The preference file behind consent and basic mode; tests set its flags directly.
     */
    private val consent = app.getSharedPreferences("permission_lib", Context.MODE_PRIVATE)

    /** Runs the main looper (simulated time) until an activity is started; returns its intent. */
    private fun nextScreen(): Intent {
        // 200 steps of 100 ms allow up to 20 s of simulated time.
        repeat(200) {
            // Peeking leaves the queue as it is on a miss; on a hit the intent is taken off, so
            // the next call sees the following start.
            shadowOf(app).peekNextStartedActivity()?.let { return shadowOf(app).nextStartedActivity }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // A short real sleep lets work on other threads progress between idles.
            Thread.sleep(5)
        }
        error("no screen was opened")
    }

    private fun agreed() {
        // commit() writes synchronously, so the splash created next reads the flag.
        consent.edit().putBoolean("permission_agree", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @Test
    fun firstStartAsksForConsent() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Without consent the splash asks for it with request code 22.
        val asked = shadowOf(splash).nextStartedActivityForResult
        assertEquals(PermissionActivity::class.java.name, asked.intent.component!!.className)
        assertEquals(22, asked.requestCode)
    }

    @Test
    fun afterConsentTheSplashShowsItsAdThenTheMainScreen() {
        agreed()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(MainActivity::class.java.name, nextScreen().component!!.className)
        // The splash stores today's date as the last wall version code.
        assertEquals(DateUtil.getDate(), SharedPreferenceHelper.getLastWallVersionCode())
        assertEquals(true, server.reports.any { it.startsWith("/index.php") })
        // The Baidu ad parameters are set to the app's configured id.
        assertEquals(Constants.BAIDU_APP_ID, SdkBaiduAdPar.appsId)
    }

    @Test
    fun splashOpensTheTargetItIsGiven() {
        agreed()
        val intent = Intent(app, SplashActivity::class.java).putExtra("target", "com.daldevel.cleanuilib.NetworkSpeedActivity")
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        assertEquals("com.daldevel.cleanuilib.NetworkSpeedActivity", nextScreen().component!!.className)
    }

    @Test
    fun splashOpensTheMainScreenForATargetNoLinkOfTheAppNames() {
        agreed()
        // An app screen the link rules do not name and a class that does not exist both fall back
        // to the main screen.
        for (target in listOf(AboutActivity::class.java.name, "com.example.None")) {
            Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java).putExtra("target", target)).setup()
            assertEquals(MainActivity::class.java.name, nextScreen().component!!.className)
        }
    }

    @Test
    fun basicModeGoesToTheMainScreenWithoutAds() {
        // With basic mode set and no consent, no requests reach the server, so the report log does
        // not grow.
        consent.edit().putBoolean("base_fun_open", true).commit()
        val before = server.reports.size
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(MainActivity::class.java.name, nextScreen().component!!.className)
        assertEquals(before, server.reports.size)
    }

    @Test
    fun deepLinksOpenTheirTargetThroughTheSplashOrDirectly() {
        // Without isDirectToTarget the link goes through the splash, which keeps current_index and
        // is started with FLAG_ACTIVITY_NEW_TASK.
        val link = Uri.parse("clean://com.safeclean.lsjsqldw/DeeplinkActivity?target=${MainActivity::class.java.name}&current_index=2")
        assertEquals(DeeplinkActivity::class.java.name,
            app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, link), 0)!!.activityInfo.name)
        Robolectric.buildActivity(DeeplinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        val viaSplash = nextScreen()
        assertEquals(SplashActivity::class.java.name, viaSplash.component!!.className)
        assertEquals("2", viaSplash.getStringExtra("current_index"))
        assertNotEquals(0, viaSplash.flags and Intent.FLAG_ACTIVITY_NEW_TASK)

        // With isDirectToTarget=true and the main screen as target, the splash is skipped.
        val direct = Uri.parse("wifi://com.safeclean.lsjsqldw/DeeplinkActivity?target=${MainActivity::class.java.name}&isDirectToTarget=true")
        Robolectric.buildActivity(DeeplinkActivity::class.java, Intent(Intent.ACTION_VIEW, direct)).setup()
        assertEquals(MainActivity::class.java.name, nextScreen().component!!.className)
    }

    @Test
    fun aDirectDeepLinkToAScreenNoLinkOfTheAppNamesGoesThroughTheSplash() {
        // The settings screen is not accepted as a direct target, so the link still goes through
        // the splash.
        val direct = Uri.parse("wifi://com.safeclean.lsjsqldw/DeeplinkActivity?target=${SettingActivity::class.java.name}&isDirectToTarget=true")
        Robolectric.buildActivity(DeeplinkActivity::class.java, Intent(Intent.ACTION_VIEW, direct)).setup()
        assertEquals(SplashActivity::class.java.name, nextScreen().component!!.className)
    }

    @Test
    fun splashStyleAdScreensOpenTheirDestinations() {
        Robolectric.buildActivity(WonderfulActivity::class.java).setup()
        assertEquals(MainActivity::class.java.name, nextScreen().component!!.className)
        Robolectric.buildActivity(GotMoneyActivity::class.java).setup()
        // GotMoneyActivity opens a screen with current_index 2.
        assertEquals("2", nextScreen().getStringExtra("current_index"))
        Robolectric.buildActivity(ExitActivity::class.java).setup()
        assertEquals(ByeActivity::class.java.name, nextScreen().component!!.className)
    }
}
