/*
 * Animator listener whose four callbacks all do nothing and accept null. Unlike
 * TrashRotateEndListener, it does not check its argument, so any animator, or none, is accepted
 * silently.
 */
package app.ui.listener;

import android.animation.Animator;

import org.jetbrains.annotations.Nullable;

public final class EmptyAnimatorListener implements Animator.AnimatorListener {
    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(@Nullable Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(@Nullable Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(@Nullable Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(@Nullable Animator animator) {
    }
}
