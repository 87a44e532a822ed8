/*
 * Runs when the trash view's first animation ends. It reveals three star images and fades each
 * over a different length, starts the commend view's frame loop, and then tilts the commend icon.
 * The frame animator counts from 1 to the view's frames total over its duration and repeats
 * forever. Each tick is handed to CleanCommendView.onAnimatorUpdate. All state lives on the trash
 * view passed in. The start and repeat callbacks only null-check.
 */
package app.ui.anim;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.daldevel.cleanuilib.view.CleanCommendView;
import com.daldevel.cleanuilib.view.CleanTrashView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TrashAnimEndListener implements Animation.AnimationListener {
    public final CleanTrashView cleanTrashView;

    public TrashAnimEndListener(CleanTrashView cleanTrashView) {
        this.cleanTrashView = cleanTrashView;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(@NotNull Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Each star view must already be set. checkNotNull throws otherwise, before any fade or
        // later step runs.
        ImageView imageView = cleanTrashView.star1View;
        Intrinsics.checkNotNull(imageView);
        imageView.setVisibility(View.VISIBLE);
        ImageView imageView2 = cleanTrashView.star2View;
        Intrinsics.checkNotNull(imageView2);
        imageView2.setVisibility(View.VISIBLE);
        ImageView imageView3 = cleanTrashView.star3View;
        Intrinsics.checkNotNull(imageView3);
        imageView3.setVisibility(View.VISIBLE);
        // The stars get durations of 1000, 800 and 700 ms, so their fades do not line up.
        cleanTrashView.startFade(cleanTrashView.star1View, 1000L);
        cleanTrashView.startFade(cleanTrashView.star2View, 800L);
        cleanTrashView.startFade(cleanTrashView.star3View, 700L);
        CleanCommendView cleanCommendView = cleanTrashView.commendView;
        // The commend view is optional. Without it, the frame loop is skipped, but the icon tilt
        // below still runs.
        if (cleanCommendView != null) {
            Intrinsics.checkNotNull(cleanCommendView);
            // frames is cast to int, so a fractional total is truncated. For example, 24.9 yields
            // values 1 to 24. The new animator overwrites the field, and each step below re-reads
            // it and skips the step if it is null.
            cleanCommendView.animator = ValueAnimator.ofInt(1, (int) cleanCommendView.frames);
            ValueAnimator valueAnimator = cleanCommendView.animator;
            if (valueAnimator != null) {
                valueAnimator.addUpdateListener(updatedAnimator -> CleanCommendView.onAnimatorUpdate(cleanCommendView, updatedAnimator));
            }
            ValueAnimator valueAnimator2 = cleanCommendView.animator;
            if (valueAnimator2 != null) {
                // The duration covers one full pass from frame 1 to the last frame.
                valueAnimator2.setDuration(cleanCommendView.duration);
            }
            ValueAnimator valueAnimator3 = cleanCommendView.animator;
            if (valueAnimator3 != null) {
                // Restarting at frame 1 on each pass makes the frame loop play forward endlessly.
                valueAnimator3.setRepeatMode(ValueAnimator.RESTART);
            }
            ValueAnimator valueAnimator4 = cleanCommendView.animator;
            if (valueAnimator4 != null) {
                valueAnimator4.setRepeatCount(ValueAnimator.INFINITE);
            }
            ValueAnimator valueAnimator5 = cleanCommendView.animator;
            if (valueAnimator5 != null) {
                valueAnimator5.setInterpolator(new LinearInterpolator());
            }
            ValueAnimator valueAnimator6 = cleanCommendView.animator;
            if (valueAnimator6 != null) {
                valueAnimator6.start();
            }
        }
        // Rotates from 360 to 345 degrees, a 15-degree tilt counterclockwise. The pivot sits at
        // the icon's left edge (x 0) and 70% down its height. A new animation is built on each end
        // and stored on the trash view.
        this.cleanTrashView.commendTiltAnimation = new RotateAnimation(360.0f, 345.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.7f);
        RotateAnimation rotateAnimation = this.cleanTrashView.commendTiltAnimation;
        Intrinsics.checkNotNull(rotateAnimation);
        rotateAnimation.setDuration(400L);
        RotateAnimation rotateAnimation2 = this.cleanTrashView.commendTiltAnimation;
        Intrinsics.checkNotNull(rotateAnimation2);
        // One repeat in REVERSE mode swings the icon out for 400 ms and back for 400 ms, 800 ms in
        // all.
        rotateAnimation2.setRepeatCount(1);
        RotateAnimation rotateAnimation3 = this.cleanTrashView.commendTiltAnimation;
        Intrinsics.checkNotNull(rotateAnimation3);
        rotateAnimation3.setRepeatMode(Animation.REVERSE);
        RotateAnimation rotateAnimation4 = this.cleanTrashView.commendTiltAnimation;
        Intrinsics.checkNotNull(rotateAnimation4);
        // This listener does nothing, so no further step follows the tilt.
        rotateAnimation4.setAnimationListener(new TrashRotateEndListener());
        ImageView imageView4 = this.cleanTrashView.commendIcon;
        Intrinsics.checkNotNull(imageView4);
        // commendIcon must be set, or checkNotNull throws before the tilt starts.
        imageView4.startAnimation(this.cleanTrashView.commendTiltAnimation);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(@NotNull Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(@NotNull Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
