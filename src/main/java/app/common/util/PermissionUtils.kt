package app.common.util

import android.app.Activity

/** Permission helpers of the scan screens. */
object PermissionUtils {
    /** A permission refused for good can only be granted on the app's settings page: opens it. */
    @JvmStatic
    fun handlePermissionDenied(activity: Activity) = activity.startSettingActivity()
}
