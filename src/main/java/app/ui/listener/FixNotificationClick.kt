/*
 * Click handler for the fix page that opens the notification listener settings through
 * PermissionHelper, passing the activity.
 */
package app.ui.listener

import android.view.View
import com.daldevel.newclean.activity.FixActivity
import com.zenronix.permissionlib.PermissionHelper

class FixNotificationClick(private val activity: FixActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.apply {
            PermissionHelper.openNotificationListenSettings(activity)
        }
    }
}
