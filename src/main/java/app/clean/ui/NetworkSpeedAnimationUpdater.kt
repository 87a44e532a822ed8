/*
 * On each animator frame, adds an arc to the progress view's path that starts at 150 degrees and
 * is swept by the animator's current value, then requests a redraw; frames are skipped while
 * progressView is null.
 */
package app.clean.ui

import android.animation.ValueAnimator
import com.daldevel.cleanuilib.NetworkSpeedActivity

class NetworkSpeedAnimationUpdater(private val activity: NetworkSpeedActivity) :ValueAnimator.AnimatorUpdateListener{
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val progressView = activity.progressView
            if (progressView != null) {
                val sweepAngle: Float = animation.animatedValue as Float
                progressView.path.addArc(progressView.bounds, 150f, sweepAngle)
                progressView.postInvalidate()
            }
        }
}
