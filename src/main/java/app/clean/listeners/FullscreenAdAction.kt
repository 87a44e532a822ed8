package app.clean.listeners

import android.app.Activity
import android.content.Intent

/**
 * Runs when the fullscreen video closes. The finish screen always opens with the given showAd.
 */
class FullscreenAdAction(private val activity: Activity, private val showAd: Boolean) : () -> Unit {
    override fun invoke() {
        // Opened by class name, as the deep links open screens; showAd is its fromCleanGarbage.
        activity.startActivity(Intent().setClassName(activity, "com.daldevel.cleanuilib.CleanFinishAdActivity")
            .putExtra("fromCleanGarbage", showAd))
    }
}
