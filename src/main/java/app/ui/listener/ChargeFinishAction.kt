/*
 * Blocks the calling thread for 1.5 seconds. It then opens the finish ad screen marked as coming
 * from charging, and closes the charge activity.
 */
package app.ui.listener

import android.os.SystemClock
import com.daldevel.cleanuilib.CleanFinishAdActivity
import com.daldevel.newclean.activity.ChargeActivity

internal class ChargeFinishAction(private val self: ChargeActivity) : () -> Unit {
    override fun invoke() {
        SystemClock.sleep(1_500L)
        CleanFinishAdActivity.start(
            self,
            null,
            fromCharge = true,
        )
        self.finish()
    }
}
