/*
 * Applies each animated Int value as the icon view's layout height, so the icon resizes with the
 * animation. Setting the params back with setLayoutParams makes the new height take effect.
 */
package app.ui.anim

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.daldevel.cleanuilib.view.CleanTrashView

internal class TrashViewHeightUpdateListener(private val trashView: CleanTrashView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        var height = animator.animatedValue as Int
        val params: ViewGroup.LayoutParams = trashView.iconView!!.layoutParams

        params.height = height
        trashView.iconView!!.setLayoutParams(params)
    }
}
