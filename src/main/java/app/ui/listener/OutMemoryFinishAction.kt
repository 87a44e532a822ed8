/*
 * Callback that ignores both Boolean arguments, finishes the OutMemoryActivity and replaces the
 * exit transition with no enter animation and a fade-out.
 */
package app.ui.listener

import com.daldevel.newclean.activity.OutMemoryActivity
import com.zenronix.R

class OutMemoryFinishAction constructor(private val activity: OutMemoryActivity) :
    (Boolean?, Boolean?) -> Unit {
    override fun invoke(p1: Boolean?, p2: Boolean?) {
        activity.finish()
        activity.overridePendingTransition(
            0, R.anim.abc_fade_out)
    }
}
