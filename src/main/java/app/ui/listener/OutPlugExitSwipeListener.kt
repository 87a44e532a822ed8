/*
 * Turns a rightward swipe on the plug-exit page into opening OutVideoActivity, then finishes the
 * page; the gap is measured from the down x kept in downX to the up x kept in upX.
 */
package app.ui.listener

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import com.daldevel.commonlib.Constants
import com.daldevel.newclean.activity.OutPlugExitActivity
import com.daldevel.newclean.activity.OutVideoActivity
import kotlin.jvm.internal.Ref

class OutPlugExitSwipeListener(
    private val downX: Ref.FloatRef,
    private val upX: Ref.FloatRef,
    private val activity: OutPlugExitActivity
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> downX.element = event.x
            MotionEvent.ACTION_UP -> {
                // For example, a down at 50 and an up at 260 give 210 and open the video, while an
                // up at 240 gives 190 and nothing happens.
                upX.element = event.x

                // A swipe of at least 200 px to the right opens the video
                if (upX.element - downX.element >= 200f) {
                    val rewardVideo = Constants.POS_MB_REWARD_VIDEO
                    // The key is the reward video one, while the type is SPLASH.
                    val type = OutVideoActivity.Companion.VIDEO_TYPE.SPLASH.name

                    Intent(activity, OutVideoActivity::class.java).apply {
                        putExtra("key", rewardVideo)
                        putExtra("type", type)
                    }.also {
                        activity.startActivity(it)
                        activity.finish()
                    }
                }
            }
        }

        // Consuming ACTION_DOWN is what lets ACTION_UP reach this listener.
        return true
    }
}
