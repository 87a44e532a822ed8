/*
 * Chains the second stage of the network speed animation: when the first view animation ends, it
 * scatters the speed view's bars and starts a pointer sweep. It does nothing if the activity is
 * already finishing. Otherwise it moves up to six bars of the speed view to new random spots and
 * asks for a redraw. It then plays a pointer rotation and a 0 to 240 progress value together for
 * two seconds, with an updater receiving the progress and a listener handling the end of the set.
 * The set is stored on the activity, so the activity refers to the running set.
 */
package app.clean.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.daldevel.cleanuilib.NetworkSpeedActivity;
import com.daldevel.cleanuilib.view.WifiSpeedView;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkSpeedAnimationListener implements Animation.AnimationListener {
    public final NetworkSpeedActivity activity;

    public NetworkSpeedAnimationListener(NetworkSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(@NotNull Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationEnd(@NotNull Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Skipping work on a finishing activity avoids starting animators on a screen that is
        // going away.
        if (!this.activity.isFinishing()) {
            WifiSpeedView speedView = this.activity.speedView;
            if (speedView != null) {
                int size = speedView.bars.size();
                if (size > 0) {
                    // scatter the first six bars to new random positions
                    for (int i = 0; i < size; i++) {
                        WifiSpeedView.BarSegment barSegment = speedView.bars.get(i);
                        switch (i) {
                            case 0:
                                // Each x is a fixed fraction of the view's width plus a jitter of
                                // 0 to 14. Example: with width 700, bar 0 lands at x 100 to 114
                                // and y of height plus 200 to 230.
                                barSegment.x = (speedView.width / 7) + WifiSpeedView.random.nextInt(15);
                                barSegment.y = (speedView.height + WifiSpeedView.random.nextInt(31)) + 200;
                                break;
                            case 1:
                                barSegment.x = (speedView.width / 2) + WifiSpeedView.random.nextInt(15);
                                barSegment.y = (speedView.height + WifiSpeedView.random.nextInt(11)) + 10;
                                break;
                            case 2:
                                barSegment.x = ((speedView.width * 6) / 7) + WifiSpeedView.random.nextInt(15);
                                barSegment.y = (speedView.height + WifiSpeedView.random.nextInt(31)) + 120;
                                break;
                            case 3:
                                barSegment.x = (speedView.width / 6) + WifiSpeedView.random.nextInt(15);
                                // Bars 3 to 5 sit at twice the height plus 0 to 99, minus the
                                // tallest bar's height, and bar 4 shifts left of the center rather
                                // than right.
                                barSegment.y = ((speedView.height * 2) + WifiSpeedView.random.nextInt(100)) - speedView.maxBarHeight;
                                break;
                            case 4:
                                barSegment.x = (speedView.width / 2) - WifiSpeedView.random.nextInt(15);
                                barSegment.y = ((speedView.height * 2) + WifiSpeedView.random.nextInt(100)) - speedView.maxBarHeight;
                                break;
                            case 5:
                                barSegment.x = ((speedView.width * 5) / 6) + WifiSpeedView.random.nextInt(15);
                                barSegment.y = ((speedView.height * 2) + WifiSpeedView.random.nextInt(100)) - speedView.maxBarHeight;
                                break;
                        }
                    }
                }
                // postInvalidate queues the redraw, so the moved bars are drawn on the next frame.
                speedView.postInvalidate();
            }
            ImageView pointer = activity.pointer;
            // A missing pointer view throws here, before any animator is made.
            Intrinsics.checkNotNull(pointer);
            // The pointer turns 240 degrees, from -30 to 210, which matches the 0 to 240 range of
            // the progress value below.
            ObjectAnimator rotation = ObjectAnimator.ofFloat(pointer, "rotation", -30.0f, 210.0f);
            rotation.setInterpolator(new LinearInterpolator());
            rotation.setDuration(2000);
            ValueAnimator progress = ValueAnimator.ofFloat(0.0f, 240.0f);
            progress.addUpdateListener(new NetworkSpeedAnimationUpdater(activity));
            progress.setInterpolator(new LinearInterpolator());
            progress.setDuration(2000);
            AnimatorSet animatorSet = new AnimatorSet();
            // The field is overwritten each time this stage runs, so it holds the most recent set.
            activity.animatorSet = animatorSet;
            // Both animators have the same two-second linear timing, so the pointer angle and the
            // progress value move in step.
            animatorSet.playTogether(rotation, progress);
            animatorSet.addListener(new NetworkSpeedAnimListener(activity));
            animatorSet.start();
        }
    }

    @Override
    public void onAnimationRepeat(@NotNull Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
