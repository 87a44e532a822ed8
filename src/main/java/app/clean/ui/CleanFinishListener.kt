/*
 * Ends the cleaning screen when its trash animation reports completion: running animations on the
 * trash and commend views are cancelled, the three star views are set to full alpha, and after a
 * 1.5 second pause the finish-ad screen opens and the cleaning activity finishes. It all runs in
 * one coroutine on the activity's lifecycleScope, so the pause blocks no thread and the later
 * steps are dropped if the activity is destroyed first.
 */
package app.clean.ui

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.daldevel.cleanuilib.CleaningActivity
import com.daldevel.cleanuilib.R
import com.daldevel.cleanuilib.view.CleanCommendView
import com.daldevel.cleanuilib.view.CleanTrashView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CleanFinishListener (private val activity: CleaningActivity, private val showAd: Boolean) :
    CleanTrashView.OnCleanAnimListener {
    override fun onCleanFinished() {
        activity.lifecycleScope.launch {
            // If the trash view is absent, the stopping steps are skipped, but the pause and the
            // screen switch still happen.
            val mAnimView: CleanTrashView? = activity.findViewById(R.id.cleanuilib_trash_view)
            if (mAnimView != null) {
                val mCommendView: CleanCommendView? = mAnimView.commendView
                if (mCommendView != null) {
                    if (mCommendView.animator != null) {
                        mCommendView.animator!!.cancel()
                        mCommendView.animator = null
                    }
                    mCommendView.postInvalidate()
                }

                val animations = mAnimView.animations
                for (animation in animations) {
                    animation!!.cancel()
                }
                mAnimView.star1View!!.setAlpha(255)
                mAnimView.star2View!!.setAlpha(255)
                mAnimView.star3View!!.setAlpha(255)
            }
            delay(1500)
            // Opened by class name, as the deep links open screens; showAd is its fromCleanGarbage.
            activity.startActivity(Intent().setClassName(activity, "com.daldevel.cleanuilib.CleanFinishAdActivity")
                .putExtra("fromCleanGarbage", showAd))
            activity.finish()
        }
    }

}
