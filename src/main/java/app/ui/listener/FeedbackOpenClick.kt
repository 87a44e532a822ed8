/*
 * Click handler on the settings screen that opens the feedback activity with an explicit intent.
 */
package app.ui.listener

import android.content.Intent
import android.view.View
import com.daldevel.newclean.activity.FeedBackActivity
import com.daldevel.newclean.activity.SettingActivity

internal class FeedbackOpenClick(private val self: SettingActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        self.startActivity(Intent(self, FeedBackActivity::class.java))
    }
}
