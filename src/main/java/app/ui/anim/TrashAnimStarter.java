/*
 * Builds an int animator that runs from the icon view's current height to 20dp less, and stores it
 * on the trash view. Each value is then fed to a TrashViewHeightUpdateListener for that same view.
 * Because the animator sits in a field on the trash view, each setup step re-reads that field.
 */
package app.ui.anim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.daldevel.cleanuilib.view.CleanTrashView;
import com.daldevel.commonlib.DisplayUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that builds and starts the endless shake animator of the trash view's icon view.
 */
public final class TrashAnimStarter implements Runnable {
    public final CleanTrashView cleanTrashView;

    public TrashAnimStarter(CleanTrashView cleanTrashView) {
        this.cleanTrashView = cleanTrashView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Two keyframes, the current height and 20dp below it. For example, a 300px height, with
        // dp2px giving 60px at density 3, runs 300 to 240.
        int[] values = new int[2];
        View shakeView = cleanTrashView.iconView;
        Intrinsics.checkNotNull(shakeView);
        // getHeight is 0 until the view has been laid out. Running earlier would give keyframes 0
        // and minus the 20dp offset.
        values[0] = shakeView.getHeight();
        View shakeView2 = cleanTrashView.iconView;
        Intrinsics.checkNotNull(shakeView2);
        int height = shakeView2.getHeight();
        Context context = cleanTrashView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // bounce between the full height and 20dp less
        values[1] = height - DisplayUtil.dp2px(context, 20.0f);
        ValueAnimator animator = ValueAnimator.ofInt(values);
        // Overwrites any animator previously kept in this field.
        cleanTrashView.valueAnimator = animator;
        if (animator != null) {
            animator.setInterpolator(new LinearInterpolator());
        }
        ValueAnimator animator2 = cleanTrashView.valueAnimator;
        if (animator2 != null) {
            // Repeating forever and reversing each pass makes the height bounce between the two
            // values, 300ms each way.
            animator2.setRepeatCount(ValueAnimator.INFINITE);
        }
        ValueAnimator animator3 = cleanTrashView.valueAnimator;
        if (animator3 != null) {
            animator3.setRepeatMode(ValueAnimator.REVERSE);
        }
        ValueAnimator animator4 = cleanTrashView.valueAnimator;
        if (animator4 != null) {
            animator4.setDuration(300L);
        }
        ValueAnimator animator5 = cleanTrashView.valueAnimator;
        if (animator5 != null) {
            // The listener is built with this trash view, so each value reaches that view.
            animator5.addUpdateListener(new TrashViewHeightUpdateListener(cleanTrashView));
        }
        ValueAnimator animator6 = cleanTrashView.valueAnimator;
        if (animator6 != null) {
            animator6.start();
        }
    }
}
