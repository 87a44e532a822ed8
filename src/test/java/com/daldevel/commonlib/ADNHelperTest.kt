/*
 * Exercises the ad helper and the Libs native loader inside a Robolectric activity whose whole
 * content is one FrameLayout, with a LocalServer started for each test instance. Each test starts
 * an asynchronous ad, video or report call. It then polls the main looper with awaitMain until a
 * callback has fired or the server's recorded request paths contain the expected query. Assertions
 * are made only after that wait.
 */
package com.daldevel.commonlib

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.quamevo.libs.Libs
import com.quamevo.libs.api.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.LocalServer
import server.awaitMain

/** The app's ads as ADNHelper and the library show them, with the stand-in SDKs. */
@RunWith(RobolectricTestRunner::class)
class ADNHelperTest {
    /**
     * Started while the test instance is built, before any ad call, so the reports sent in the
     * tests are recorded in this server's reports.
     */
    private val server = LocalServer.start()
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Setting the container as the content view attaches the ad views added to it to a window, so
     * performClick reaches their listeners.
     */
    private val container = FrameLayout(activity).also { activity.setContentView(it) }

    @Test
    fun templateAdFillsItsContainerAndReportsClicks() {
        var bound: View? = null
        var clicked = false
        ADNHelper.showBigImage(container, { bound = it }, { clicked = true })
        awaitMain { bound != null }
        // The view given to the callback must be the container's first child, which shows the
        // helper adds the ad into the container and does not only hand it back.
        assertSame(bound, container.getChildAt(0))

        bound!!.performClick()
        assertTrue(clicked)
        // The click report goes out asynchronously, so the test waits for a recorded request on
        // the client report path whose query names the image_flow type.
        awaitMain { server.reports.any { it.startsWith("/ad_platform/client_report.php") && "type=image_flow" in it } }
    }

    @Test
    fun listenerHearsTheClickOfTheLeftImageAd() {
        var clicked = false
        ADNHelper.showLImgRText(container, object : ADNHelper.ADNShowListener {
            override fun onADClick() {
                clicked = true
            }
        })
        awaitMain { container.childCount > 0 }
        container.getChildAt(0).performClick()
        assertTrue(clicked)
    }

    @Test
    fun rewardVideoPlaysToItsRewardAndIsReported() {
        ADNHelper.preloadInspireVideo(activity)
        var result: Pair<Boolean?, Boolean?>? = null
        // The launch call itself is the polled condition, so it is retried until it reports true,
        // giving the preload above main-looper time to finish.
        awaitMain { ADNHelper.launchInspireVideo(activity) { complete, reward -> result = complete to reward } }
        awaitMain { result != null }
        // Both the completion flag and the reward flag passed to the callback must be true.
        assertEquals(true to true, result)
        awaitMain { server.reports.any { it.startsWith("/ad_platform/ad_client_report.php") && "act=urge_video" in it } }
    }

    @Test
    fun adReportsComeBackWithoutError() = runBlocking<Unit> {
        // Run inside runBlocking so the suspend calls run in order; the test passes as long as
        // neither call throws.
        HttpUtils.getApiService().reportClickAdEvent("oaid", "image_flow")
        HttpUtils.getApiService().reportEvent("oaid", "ecpm", "12")
    }

    @Test
    fun fullVideoPlaysOncePreloaded() {
        var complete: Boolean? = null
        ADNHelper.preloadFullVideo(activity)
        awaitMain { ADNHelper.launchFullVideo(activity, onComplete = { complete = it }) }
        awaitMain { complete != null }
        assertEquals(true, complete)
    }

    @Test
    fun gdtNativeCardShowsTheAdvert() {
        var shown: View? = null
        Libs.obtain(activity).loadNativeLeftImgAdvert(container, "7001", true, onResult = { shown = it })
        awaitMain { shown != null }
        // Slot "7001" must produce the left-image layout from the library, with the ad's title
        // text in its title view.
        assertEquals("广告", shown!!.findViewById<TextView>(R.id.lib_sdk_native_left_title).text.toString())
    }
}
