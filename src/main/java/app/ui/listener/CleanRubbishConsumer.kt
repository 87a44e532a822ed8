/*
 * Callback that swaps the activity from its cleaning layout to its result layout, changes the icon
 * background and clears its text, then shows a tip with the count in MB. Both Boolean arguments
 * are ignored.
 */
package app.ui.listener

import android.view.View
import com.daldevel.newclean.R
import com.daldevel.newclean.activity.OutCleanRubbishActivity

class CleanRubbishConsumer constructor(
    private val activity: OutCleanRubbishActivity,
    private val count: Int
) : (Boolean?, Boolean?) -> Unit {
    override fun invoke(p1: Boolean?, p2: Boolean?) {
        activity.dataBinding.resultLayout.visibility = View.VISIBLE
        activity.dataBinding.cleaningLayout.visibility = View.GONE
        activity.dataBinding.cleanIcon
            .setBackgroundResource(R.drawable.fake_clean_finish_icon)
        activity.dataBinding.cleanIcon.text = ""
        activity.dataBinding.cleanTip.text =
            "\u5df2\u6e05\u7406${count}MB\u5783\u573e"
        activity.dataBinding.cleanTip
            .setTextColor(activity.resources.getColor(com.zenronix.R.color.light_black))
        // The started timer is kept in the activity's countDownTimer field.
        activity.countDownTimer = CleanRubbishCountdownTimer(activity).start()
    }
}
