/*
 * Click handler that opens BaseFunctionActivity when the settings screen's baseFunOpen flag is
 * set, and otherwise starts ResetPrivateActivity for a result.
 */
package app.ui.listener

import android.content.Intent
import android.view.View
import com.daldevel.newclean.activity.ResetPrivateActivity
import com.daldevel.newclean.activity.SettingActivity
import com.zenronix.permissionlib.BaseFunctionActivity

internal class ResetPrivateClick(private val self: SettingActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        if (self.baseFunOpen) {
            BaseFunctionActivity.start(self, true)
        } else {
            // Request code 21 marks this launch when its result returns to the settings activity.
            self.startActivityForResult(Intent(self, ResetPrivateActivity::class.java), 21)
        }
    }
}
