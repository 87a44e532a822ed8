/*
 * Starts the inspire video through ADNHelper with an OutMemoryFinishAction and stores the returned
 * flag in the shared ref. On success it saves the time under out_memory; otherwise it finishes the
 * page.
 */
package app.ui.listener

import android.view.View
import com.daldevel.commonlib.ADNHelper
import com.daldevel.commonlib.SharedPreferenceHelper
import com.daldevel.newclean.activity.OutMemoryActivity
import kotlin.jvm.internal.Ref

class OutMemoryRewardClickListener(
    private val succeeded: Ref.BooleanRef,
    private val activity: OutMemoryActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        succeeded.element = ADNHelper.launchInspireVideo(
            activity,
            OutMemoryFinishAction(activity)
        )
        if (succeeded.element) {
            SharedPreferenceHelper.putTime("out_memory")
        } else {
            activity.finish()
        }
    }
}
