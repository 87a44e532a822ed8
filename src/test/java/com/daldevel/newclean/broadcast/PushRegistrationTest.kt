/*
 * Checks push registration after consent. Each run sets the device brand, marks consent in the
 * permission_lib preferences and starts the splash, then reads the push-id reports the local
 * server logged. Each listed brand must report its platform code and a 36-character id, while the
 * last brand reports nothing.
 */
package com.daldevel.newclean.broadcast

import android.content.Context
import android.content.Intent
import android.os.Looper
import com.daldevel.newclean.activity.SplashActivity
import com.daldevel.newclean.service.MainService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import server.LocalServer
import server.awaitMain

/** After consent the splash registers with the brand's push service and the id is reported. */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {
    private val server = LocalServer.start()
    private val app = RuntimeEnvironment.getApplication()

    private fun startAfterConsent(brand: String) {
        ShadowBuild.setBrand(brand)
        app.getSharedPreferences("permission_lib", Context.MODE_PRIVATE).edit().putBoolean("permission_agree", true).commit()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
    }

    private fun pushIds() = server.reports.filter { it.startsWith("/push/PushIdRpt.php") }

    @Test
    fun eachBrandsPushIdReachesTheServer() {
        // The brand as the device reports it, paired with the platform code expected in its
        // report.
        for ((brand, platform) in listOf("Xiaomi" to "MI", "vivo" to "VO", "OPPO" to "OP")) {
            startAfterConsent(brand)
            awaitMain { pushIds().any { "platform=$platform" in it } }
            // 36 characters of hex digits and hyphens is the length and alphabet of a UUID string.
            assertTrue(pushIds().last().contains(Regex("cp=cleanGreenSpeed, push_id=[0-9a-f-]{36}, ")))
        }
        // Huawei's token is handled elsewhere; nothing is registered here
        val before = pushIds().size
        startAfterConsent("HUAWEI")
        // There is no event to wait for here, so the looper is drained 20 times with short real
        // pauses before the count is compared.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(before, pushIds().size)
    }

    @Test
    fun peekingAServiceThatDoesNotRunGivesNull() {
        // peekService gives null for a service that is not running.
        assertNull(PushMessageReceiverImpl().peekService(app, Intent(app, MainService::class.java)))
    }
}
