package app.common

import android.app.Activity
import app.boot.PermissionResultHandler
import com.zenronix.permissionlib.PermissionHelper

object PermissionLauncher {
    /**
     * Runs [callback] once the app's permissions are granted; while some are missing the
     * permission page is shown instead; a refusal for good opens the app's settings page.
     */
    @JvmStatic
    fun launchWithCallback(activity: Activity, callback: () -> Unit) {
        PermissionHelper.checkPermissions(activity, onResult = PermissionResultHandler(callback, activity))
    }
}
