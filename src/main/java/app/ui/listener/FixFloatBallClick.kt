package app.ui.listener

import android.view.View
import app.common.util.startSettingActivity
import com.daldevel.newclean.activity.FixActivity

/**
 * Opens the app settings page from the fix page's float ball item.
 */
class FixFloatBallClick(private val activity: FixActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.apply {
            // Every fix item opens the same details page, where the user turns the right on.
            startSettingActivity()
        }
    }
}
