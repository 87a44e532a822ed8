/*
 * Click handler that opens NetworkSpeedActivity from the given DailyTaskActivity with a plain
 * explicit intent and no extras; the clicked view is ignored.
 */
package app.ui.listener

import android.content.Intent
import android.view.View
import com.daldevel.cleanuilib.NetworkSpeedActivity
import com.daldevel.newclean.activity.DailyTaskActivity

class DailyTaskNetworkClick(private val activity: DailyTaskActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.apply {
            Intent(this, NetworkSpeedActivity::class.java).also {
                startActivity(it)
            }
        }
    }
}
