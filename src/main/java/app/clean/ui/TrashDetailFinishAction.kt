/*
 * Returns the activity's cleanSize to its caller as the "cleanSize" extra with RESULT_OK, then
 * closes the activity.
 */
package app.clean.ui

import android.app.Activity
import android.content.Intent
import com.daldevel.cleanuilib.TrashDetailActivity

class TrashDetailFinishAction(
    private val activity: TrashDetailActivity
):() -> Unit{
    override fun invoke() {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("cleanSize", activity.cleanSize))
        activity.finish()
    }

}
