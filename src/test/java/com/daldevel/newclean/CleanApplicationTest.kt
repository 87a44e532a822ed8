/*
 * Checks the Application that Robolectric builds from the manifest: its singleton, its channel,
 * the preference helpers, the storage-permission flow and the started-activity counter. Every test
 * uses the same application instance, cast to CleanApplication. Shared counters are checked
 * against a reading the test takes first, and preferences against values the test puts itself.
 */
package com.daldevel.newclean

import android.Manifest
import android.app.Activity
import org.robolectric.RuntimeEnvironment
import app.boot.ActivityCounter
import app.channel.util.ChannelUtils
import com.daldevel.commonlib.BaseApp
import com.daldevel.commonlib.SharedPreferenceHelper
import com.zenronix.permissionlib.PermissionActivity
import com.zenronix.permissionlib.PermissionHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The application as the manifest starts it. */
@RunWith(RobolectricTestRunner::class)
class CleanApplicationTest {

    private val app = RuntimeEnvironment.getApplication() as CleanApplication

    @Test
    fun startsAsTheManifestsApplication() {
        assertSame(app, BaseApp.getInstance())
        // A fresh application has an empty OAID.
        assertEquals("", BaseApp.instance.OAID)
    }

    @Test
    fun storagePermissionIsAskedWithItsRationale() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var missing: List<String>? = null
        // The storage permission is not granted yet. checkPermissions therefore starts
        // PermissionActivity for a result instead of calling back, so missing is still null at the
        // check below.
        PermissionHelper.checkPermissions(activity) { list, _ -> missing = list }

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PermissionActivity::class.java.name, started.intent.component!!.className)
        assertEquals(22, started.requestCode)
        // The rationale extra holds one description per permission still needed, here one string
        // formatted with the app's name.
        assertEquals(
            listOf(app.getString(R.string.permission_desc_1, app.getString(R.string.app_name))),
            started.intent.getSerializableExtra("unPermissionsDescriptions")
        )
        assertEquals(null, missing)

        // Once granted, nothing is asked and nothing is missing.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // With the permission granted, the callback runs synchronously within this call and
        // reports an empty list.
        PermissionHelper.checkPermissions(activity) { list, _ -> missing = list }
        assertEquals(emptyList<String>(), missing)
    }

    @Test
    fun channelComesFromTheManifest() {
        assertEquals("cleanGreenSpeed", ChannelUtils.readChannel(app))
    }

    @Test
    fun preferencesReadBackWhatWasPut() {
        // -1 is what the guide index reads before anything has been put.
        assertEquals(-1, SharedPreferenceHelper.getGuideIndex())
        SharedPreferenceHelper.putGuideIndex(3)
        SharedPreferenceHelper.setAppListPer(true)
        assertEquals(3, SharedPreferenceHelper.getGuideIndex())
        assertEquals(true, SharedPreferenceHelper.getAppListPer())
    }

    @Test
    fun activityCounterFollowsStartedActivities() {
        // Compared with the count before this test, because activities built elsewhere in the
        // process may already be counted.
        val before = ActivityCounter.startedCount
        val controller = Robolectric.buildActivity(Activity::class.java).create().start()
        assertEquals(before + 1, ActivityCounter.startedCount)
        controller.stop()
        assertEquals(before, ActivityCounter.startedCount)
    }
}
