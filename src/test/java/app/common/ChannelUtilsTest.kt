package app.common

import android.Manifest
import android.app.Activity
import com.zenronix.permissionlib.PermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The clean button's scan waits for the storage permission. */
@RunWith(RobolectricTestRunner::class)
class ChannelUtilsTest {
    @Test
    fun callbackRunsOnlyOncePermissionsAreGranted() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var runs = 0
        ChannelUtils.launchWithCallback(activity) { runs++ }
        assertEquals(0, runs)
        assertEquals(PermissionActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ChannelUtils.launchWithCallback(activity) { runs++ }
        assertEquals(1, runs)
    }
}
