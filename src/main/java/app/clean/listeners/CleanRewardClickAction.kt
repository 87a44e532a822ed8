/*
 * Click handler that asks the fragment's host activity to play a reward video; nothing happens
 * unless that host is a MainActivity.
 */
package app.clean.listeners

import android.view.View
import com.daldevel.newclean.activity.MainActivity
import com.daldevel.newclean.fragment.CleanFragment

class CleanRewardClickAction constructor(private val fragment: CleanFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val activity = fragment.activity
        if (activity is MainActivity) {
            activity.watchRewardVideo()
        }
    }
}
