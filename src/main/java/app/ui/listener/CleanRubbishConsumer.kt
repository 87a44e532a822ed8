package app.ui.listener

import android.view.View
import com.daldevel.newclean.R
import com.daldevel.newclean.activity.OutCleanRubbishActivity
import com.daldevel.newclean.databinding.ActivityOutCleanRubbishBinding

/**
 * Both flags are ignored, so any completion switches to the result layout showing count MB.
 */
class CleanRubbishConsumer constructor(
    private val activity: OutCleanRubbishActivity,
    private val count: Int
) : (Boolean?, Boolean?) -> Unit {
    override fun invoke(p1: Boolean?, p2: Boolean?) {
        (activity.dataBinding as ActivityOutCleanRubbishBinding).resultLayout.visibility = View.VISIBLE
        (activity.dataBinding as ActivityOutCleanRubbishBinding).cleaningLayout.visibility = View.GONE
        (activity.dataBinding as ActivityOutCleanRubbishBinding).cleanIcon
            .setBackgroundResource(R.drawable.fake_clean_finish_icon)
        (activity.dataBinding as ActivityOutCleanRubbishBinding).cleanIcon.text = ""
        (activity.dataBinding as ActivityOutCleanRubbishBinding).cleanTip.text =
            "\u5df2\u6e05\u7406${count}MB\u5783\u573e"
        (activity.dataBinding as ActivityOutCleanRubbishBinding).cleanTip
            .setTextColor(activity.resources.getColor(com.zenronix.R.color.light_black))
        // The started timer is kept on the activity so it can be reached later.
        activity.countDownTimer = CleanRubbishCountdownTimer(activity).start()
    }
}
