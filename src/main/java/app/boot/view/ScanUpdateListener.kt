package app.boot.view

import android.animation.ValueAnimator
import com.daldevel.newclean.view.ScanFragmentView

/**
 * Redraws the scan view on every tick of its animator, which moves the items one step each frame.
 */
class ScanUpdateListener(private val scanView: ScanFragmentView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Only schedules a redraw. The animated value itself is ignored.
        scanView.invalidate()
    }
}
