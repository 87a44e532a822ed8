/*
 * Closes CleanFragment's shared guide; does nothing when none exists.
 */
package app.clean.listeners

import com.daldevel.newclean.fragment.CleanFragment

object DismissGuideAction: () -> Unit {
    override fun invoke() {
        CleanFragment.guideController?.dismiss()
    }
}
