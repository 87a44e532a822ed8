/*
 * Robolectric tests that drive the library's splash activities and reward-video screens against a
 * LocalServer and check which activity each screen starts next and what it shows. Four
 * AbstractSplashActivity subclasses all target Destination, and opensDestinationOnce runs one of
 * them through its countdown to check that it starts Destination exactly once. The other tests
 * call listener classes directly with failure or skip callbacks, or preload an inspire video
 * through Libs before launching it. Every check reads the application shadow's queue of started
 * intents, which nextStartedActivity drains one at a time.
 */
package com.quamevo.libs.sdk

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.quamevo.libs.Libs
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.qq.e.comm.util.AdError
import com.quamevo.libs.api.R
import com.quamevo.libs.sdk.gdt.RewardVideoListener
import com.quamevo.libs.sdk.gdt.SplashResultListener
import com.quamevo.libs.sdk.tt.FullscreenVideoScreen
import com.quamevo.libs.sdk.tt.TtAdManagerImpl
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
import server.LocalServer
import server.awaitMain
import java.time.Duration
import kotlin.jvm.internal.Ref

/**
 * An empty activity used only as the target of every splash subclass, so its class name is what
 * the assertions compare.
 */
class Destination : Activity()
/**
 * The three subclasses here differ only in their id string and flags, and each is run expecting an
 * ad view to appear before Destination opens.
 */
class GroMoreSplash : AbstractSplashActivity("102451007", Destination::class.java, true, false, true)
class GdtSplash : AbstractSplashActivity("8001", Destination::class.java, true, true, false)
class PangleSplash : AbstractSplashActivity("887001", Destination::class.java, true, false, false)
/**
 * Passes only three arguments, so the remaining constructor parameters keep their defaults; it is
 * run expecting no ad view.
 */
class ConfiguredSplash : AbstractSplashActivity("POS_UNKNOWN", Destination::class.java, false)

/** The splash screens and the library's own screens. */
@RunWith(RobolectricTestRunner::class)
class SplashAndScreensTest {
    /**
     * JUnit builds a new test instance for each test method, so LocalServer.start() is called once
     * per test.
     */
    private val server = LocalServer.start()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds the splash, optionally waits for an ad view, then advances the main looper clock
     * twice by six seconds. It checks that the first advance starts Destination, that the second
     * starts nothing more, and that the splash is finishing.
     */
    private fun opensDestinationOnce(type: Class<out AbstractSplashActivity>, adShown: Boolean) {
        val activity = Robolectric.buildActivity(type).setup().get()
        // When adShown is false the condition is true at once, so no wait happens.
        awaitMain { !adShown || activity.findViewById<FrameLayout>(android.R.id.content).childCount > 0 }
        // idleFor moves Robolectric's paused main-looper clock forward, which runs delayed posts
        // such as a countdown that would otherwise never fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // nextStartedActivity removes the intent it returns, so the null check below sees only
        // starts made after this point.
        assertEquals(Destination::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun splashShowsTheAdOfItsNetworkThenOpensItsDestination() {
        // The three runs share one application, and each run drains the start it checks, so a
        // later run does not see an earlier run's intent.
        opensDestinationOnce(GroMoreSplash::class.java, true)
        opensDestinationOnce(GdtSplash::class.java, true)
        opensDestinationOnce(PangleSplash::class.java, true)
    }

    @Test
    fun splashWithoutAnAdOpensItsDestinationWhenTheCountdownEnds() {
        opensDestinationOnce(ConfiguredSplash::class.java, false)
    }

    @Test
    fun groMoreSplashThatFailsToShowOpensItsDestination() {
        // ConfiguredSplash serves only as the host activity, because its destination is the
        // Destination class asserted below.
        val activity = Robolectric.buildActivity(ConfiguredSplash::class.java).setup().get()
        var listener: GMSplashAdListener? = null
        // The anonymous ad captures whatever listener it is given and makes showAd do nothing, so
        // the test can fire the show-failure callback itself.
        val ad = object : GMSplashAd(activity, "102451007") {
            override fun setAdSplashListener(l: GMSplashAdListener) { listener = l }
            override fun showAd(container: ViewGroup) {}
        }
        // setHandler must come before onSplashAdLoadSuccess; the next line's listener!! throws if
        // no listener was captured by the time both calls return.
        GroMoreSplashListener(activity).apply { setHandler(ad); onSplashAdLoadSuccess() }
        // The GroMore AdError from the bytedance package is used here, not the qq AdError imported
        // for the GDT tests.
        listener!!.onAdShowFail(com.bytedance.msdk.api.AdError(1, "show failed"))
        assertEquals(Destination::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun gdtSplashThatFailsToLoadReportsIt() {
        var error: Throwable? = null
        // The second lambda receives a Throwable, and a no-fill onNoAD must pass one to it.
        SplashResultListener({}, { error = it }).onNoAD(AdError(5004, "no fill"))
        assertTrue(error != null)
    }

    @Test
    fun gdtInspireVideoThatFailsReportsItsResult() {
        var result: Pair<Boolean, Boolean>? = null
        val host = Robolectric.buildActivity(Destination::class.java).setup().get()
        // The result lambda stores its two booleans as a pair; after onError the test expects both
        // to be false.
        RewardVideoListener(Ref.BooleanRef(), false, host, { c, r -> result = c to r }, Ref.BooleanRef(), false, Ref.ObjectRef())
            .onError(AdError(5004, "no fill"))
        assertEquals(false to false, result)
    }

    @Test
    fun balanceAndPrizePagesShowTheirConfig() {
        val extract = Robolectric.buildActivity(InspireVideoExtractActivity::class.java).setup().get()
        val amount = extract.findViewById<TextView>(R.id.libs_sdk_inspire_video_extract_amount_tv)
        // The amount is filled in asynchronously, so the test polls until it is non-empty before
        // comparing the exact text.
        awaitMain { amount.text.isNotEmpty() }
        assertEquals("余额：￥12.5", amount.text.toString())

        val obtain = Robolectric.buildActivity(InspireVideoObtainActivity::class.java).setup().get()
        val price = obtain.findViewById<TextView>(R.id.libs_sdk_inspire_video_obtain_price_tv)
        awaitMain { price.text.isNotEmpty() }
        assertEquals("+￥0.3", price.text.toString())
    }

    @Test
    fun carrierPlaysAPreloadedInspireVideoThenShowsThePrize() {
        // An intent whose SOURCE has no preloaded video makes the carrier finish during setup.
        val unknown = Intent(app, InspireVideoCarrierActivity::class.java).putExtra(InspireVideoCarrierActivity.SOURCE, "POS_NONE")
        assertTrue(Robolectric.buildActivity(InspireVideoCarrierActivity::class.java, unknown).setup().get().isFinishing)

        // The ad config for the position must be in the server map before preloading, since the
        // preload reads it.
        server.adConfigs["POS00044"] = """{"interaction_type":"sdk","sdk_co":"jrt-video","sdk_posid":"945000044"}"""
        val host = Robolectric.buildActivity(Destination::class.java).setup().get()
        var preloaded = false
        Libs.obtain(app).preloadInspireVideo(host, "POS00044", true, { preloaded = true })
        awaitMain { preloaded }
        val intent = Intent(app, InspireVideoCarrierActivity::class.java).putExtra(InspireVideoCarrierActivity.SOURCE, "POS00044")
        val carrier = Robolectric.buildActivity(InspireVideoCarrierActivity::class.java, intent).setup().get()
        // With a preloaded video for the source, the carrier stays open instead of finishing.
        assertFalse(carrier.isFinishing)
        // peekNextStartedActivity leaves the intent in the queue, so the next line can still read
        // and remove it.
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(InspireVideoObtainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPreloadedInspireVideoPlaysOnce() {
        server.adConfigs["POS00044"] = """{"interaction_type":"sdk","sdk_co":"jrt-video","sdk_posid":"945000044"}"""
        val host = Robolectric.buildActivity(Destination::class.java).setup().get()
        val libs = Libs.obtain(app)
        var preloaded = false
        libs.preloadInspireVideo(host, "POS00044", false, { preloaded = true })
        awaitMain { preloaded }
        // The first launch uses the preloaded video and returns true; the second finds none left
        // and returns false.
        assertTrue(libs.launchInspireVideo(host, "POS00044", false))
        assertFalse(libs.launchInspireVideo(host, "POS00044", false))
    }

    @Test
    fun aSkippedInspireVideoOpensThePrizeOnce() {
        val host = Robolectric.buildActivity(Destination::class.java).setup().get()
        // The skip callback is followed by the close callback, and together they must start
        // InspireVideoObtainActivity exactly once, as the null check two lines down confirms.
        TtAdManagerImpl.RewardInteractionListener(true, host, true, false, null, false).apply { onSkippedVideo(); onAdClose() }
        assertEquals(InspireVideoObtainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun fullscreenVideoPageClosesWhenItsVideoEnds() {
        val page = Robolectric.buildActivity(FullscreenVideoActivity::class.java).setup().get()
        // The screen sits in a child fragment manager, and single() throws unless each level holds
        // exactly one fragment.
        val screen = page.supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
        assertTrue(screen is FullscreenVideoScreen)
        // Relies on awaitMain's ten-second limit: the page must finish on its own when the video
        // ends.
        awaitMain { page.isFinishing }
    }
}
