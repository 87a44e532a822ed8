/*
 * Checks how PermissionLauncher gates a callback on the storage permission under Robolectric.
 * Without the grant it starts PermissionActivity and holds the callback back; with the grant the
 * callback runs at once. The second test sends a permanent refusal into PermissionHelper's result
 * handler and expects the app's settings page to open. Each nextStartedActivity call takes one
 * launch off the activity's queue, so the reads must follow the order of the launches.
 */
package app.common

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.provider.Settings
import com.zenronix.permissionlib.PermissionHelper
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
class PermissionLauncherTest {
    @Test
    fun callbackRunsOnlyOncePermissionsAreGranted() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var runs = 0
        PermissionLauncher.launchWithCallback(activity) { runs++ }
        // No grant yet, so the callback must not have run; the request screen is started instead.
        assertEquals(0, runs)
        assertEquals(PermissionActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // With the grant in place this second call runs its callback at once. The count must be
        // exactly 1, so the callback held back by the first call must not run as well.
        PermissionLauncher.launchWithCallback(activity) { runs++ }
        assertEquals(1, runs)
    }

    @Test
    fun aRefusalForGoodOpensTheAppSettings() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PermissionLauncher.launchWithCallback(activity) { error("not granted") }
        // Takes the PermissionActivity launch off the queue, so the next read sees only what the
        // refusal starts.
        shadowOf(activity).nextStartedActivity
        // The user denies and ticks "don't ask again" (no rationale is to be shown any more).
        val storage = Manifest.permission.WRITE_EXTERNAL_STORAGE
        PermissionHelper.onRequestPermissionsResult(activity, 2457, arrayOf(storage), intArrayOf(PackageManager.PERMISSION_DENIED))
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent names this app through a package: URI.
        assertEquals("package:" + activity.packageName, settings.dataString)
    }
}
