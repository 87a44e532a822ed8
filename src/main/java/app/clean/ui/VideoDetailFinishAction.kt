/*
 * Returns the activity's cleanSize to its caller as the "cleanSize" extra with RESULT_OK, then
 * closes the video detail activity.
 */
package app.clean.ui

import android.app.Activity
import android.content.Intent
import com.daldevel.cleanuilib.VideoDetailActivity

class VideoDetailFinishAction(private val activity: VideoDetailActivity) :
    Function0<Unit>{
    override fun invoke(){
        activity.setResult(
            Activity.RESULT_OK,
            Intent().putExtra("cleanSize", activity.cleanSize)
        )
        activity.finish()
    }
}
