/*
 * Click handler that starts the permission launcher from the fragment's activity with a
 * GarbageButtonAction callback, and does nothing while the fragment has no activity.
 */
package app.clean.listeners

import android.view.View
import app.common.PermissionLauncher
import com.daldevel.newclean.fragment.CleanFragment

class CleanScanClickAction constructor(private val fragment: CleanFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val activity = fragment.activity
        if (activity != null) {
            PermissionLauncher.launchWithCallback(activity, callback = GarbageButtonAction(fragment))
        }
    }
}
