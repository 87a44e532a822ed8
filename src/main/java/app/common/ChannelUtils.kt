package app.common

import android.app.Activity
import com.zenronix.permissionlib.PermissionHelper

object ChannelUtils {
    /**
     * Runs [callback] once the app's permissions are granted; while some are missing the
     * permission page is shown instead (or nothing happens when they were refused).
     */
    @JvmStatic
    fun launchWithCallback(activity: Activity, callback: () -> Unit) {
        PermissionHelper.checkPermissions(activity) { missing, _ ->
            if (missing.isEmpty()) {
                callback()
            }
        }
    }
}
