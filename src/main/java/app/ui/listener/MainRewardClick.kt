/*
 * Click handler that calls watchRewardVideo on the given MainActivity; the clicked view is
 * ignored.
 */
package app.ui.listener

import android.view.View
import com.daldevel.newclean.activity.MainActivity

class MainRewardClick(private val activity: MainActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.apply {
            watchRewardVideo()
        }
    }
}
