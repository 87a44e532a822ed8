/*
 * Fades lineImage on each animation frame by setting its alpha to the animated float divided by
 * 510, so 255 gives 0.5; a null image is skipped.
 */
package app.ui.listener

import android.animation.ValueAnimator
import com.daldevel.newclean.activity.OutRocketActivity

class OutRocketAlphaListener(private val activity: OutRocketActivity) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.apply {
            val lineImage = dataBinding.lineImage
            lineImage?.alpha = (animation.animatedValue as Float / 510)
        }
    }
}
