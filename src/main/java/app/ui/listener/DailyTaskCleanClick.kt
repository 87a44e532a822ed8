/*
 * Click handler that hands a new DailyTaskCleanAction, built for the same activity, to startAction
 * with that activity as receiver.
 */
package app.ui.listener

import android.view.View
import app.common.util.startAction
import com.daldevel.newclean.activity.DailyTaskActivity

class DailyTaskCleanClick(private val activity: DailyTaskActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.apply {
            startAction(action = DailyTaskCleanAction(this@DailyTaskCleanClick.activity))
        }
    }
}
