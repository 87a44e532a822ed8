/*
 * Callback that hands a call to the activity's back-press handling.
 */
package app.clean.ui

import com.daldevel.cleanuilib.CleanFinishAdActivity

class BackPressAction constructor(val activity: CleanFinishAdActivity) : Function0<Unit> {

    override fun invoke() {
        activity.onBackPressed()
    }
}
