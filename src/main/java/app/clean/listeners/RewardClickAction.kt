/*
 * On click, asks the host MainActivity to play a reward video; nothing happens when detached or
 * hosted elsewhere.
 */
package app.clean.listeners

import android.view.View
import com.daldevel.newclean.activity.MainActivity
import com.daldevel.newclean.fragment.CommonFragment

class RewardClickAction(private val fragment: CommonFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val context = fragment.activity
        if (context != null && context is MainActivity) {
            context.watchRewardVideo()
        }
    }
}
