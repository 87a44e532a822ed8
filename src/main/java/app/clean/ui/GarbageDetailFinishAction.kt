/*
 * Hands the activity's cleanSize back to its caller as the "cleanSize" extra with RESULT_OK, then
 * closes it.
 */
package app.clean.ui

import android.app.Activity
import android.content.Intent
import com.daldevel.cleanuilib.GarbageDetailActivity

class GarbageDetailFinishAction(private val activity: GarbageDetailActivity) :
    Function0<Unit>{
    override fun invoke() {
            activity.setResult(
                Activity.RESULT_OK,
                Intent().putExtra("cleanSize", activity.cleanSize)
            )
            activity.finish()

    }

}
