package app.clean.main.listeners

import android.view.View
import com.daldevel.newclean.activity.MainActivity
import com.daldevel.newclean.fragment.CleanFragment

/**
 * The coin total in the header: watch a video, then withdraw.
 */
class MoneyLayoutClickListener(private val fragment: CleanFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = fragment.activity
        // Does nothing when the fragment is detached (activity is null) or hosted by another
        // activity.
        if (activity is MainActivity) {
            activity.watchVideoToWithdraw()
        }
    }
}
