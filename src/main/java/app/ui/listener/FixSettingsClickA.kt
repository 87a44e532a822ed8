package app.ui.listener

import android.view.View
import app.common.util.startSettingActivity
import com.daldevel.newclean.activity.FixActivity

/**
 * Opens the settings screen from the fix page.
 */
class FixSettingsClickA(private val activity: FixActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.apply {
            startSettingActivity()
        }
    }
}
