package app.clean.main.listeners

import android.content.Intent
import android.view.View
import com.daldevel.newclean.fragment.CleanFragment

/**
 * Opens the short-video clean screen.
 */
class CleanVideoListener(private val fragment: CleanFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Opened by class name, as the deep links open screens.
        val context = fragment.context ?: return
        // If the activity is not declared in the manifest, starting it throws
        // ActivityNotFoundException.
        fragment.startActivity(Intent().setClassName(context, "com.daldevel.cleanuilib.VideoScanActivity"))
    }
}
