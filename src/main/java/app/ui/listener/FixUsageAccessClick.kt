/*
 * Click handler for the fix page that opens the usage access settings through PermissionHelper,
 * passing the activity and 100.
 */
package app.ui.listener

import android.view.View
import com.daldevel.newclean.activity.FixActivity
import com.zenronix.permissionlib.PermissionHelper

class FixUsageAccessClick(private val activity: FixActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.apply {
            PermissionHelper.startUsageAccessSettingsActivity(activity, 100)
        }
    }
}
