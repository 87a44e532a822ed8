/*
 * Callback that closes the given activity by calling finish.
 */
package app.clean.ui

import com.daldevel.cleanuilib.TempDownFinishActivity

class FinishActivityAction(val activity: TempDownFinishActivity) : Function0<kotlin.Unit> {

    override fun invoke() {
        activity.finish()
    }

}
