package app.clean.listeners

import android.app.Activity
import com.daldevel.cleanuilib.CleanFinishAdActivity

/**
 * The close result is ignored. The finish screen always opens with the given showAd.
 */
class FullscreenAdAction(private val activity: Activity, private val showAd: Boolean) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        CleanFinishAdActivity.launch(activity, null, showAd)
    }
}
