/*
 * Callback whose only effect is setting the activity's backEnabled flag to false.
 */
package app.clean.ui

import com.daldevel.cleanuilib.CleanFinishAdActivity

class ResetFlagAction(val activity: CleanFinishAdActivity) : Function0<kotlin.Unit> {
    override fun invoke() {
        activity.backEnabled = false
    }
}
