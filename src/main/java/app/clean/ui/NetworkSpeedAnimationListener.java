package app.clean.ui;

import android.animation.Animator;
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

    public NetworkSpeedAnimationListener(NetworkSpeedActivity networkSpeedActivity) {
        this.activity = networkSpeedActivity;
    }

    @Override
    public void onAnimationStart(@NotNull Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationEnd(@NotNull Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Does nothing once the activity is finishing, so no animator starts on a closing screen.
        if (!this.activity.isFinishing()) {
            WifiSpeedView speedView = this.activity.speedView;
            if (speedView != null) {
                int size = speedView.bars.size();
                // An empty bar list skips placement but still redraws.
                if (size > 0) {
                    int i = 0;
                    // scatter the first six bars to new random positions
                    do {
                        int i2 = i + 1;
                        WifiSpeedView.BarSegment barSegment = speedView.bars.get(i);
                        // Only indices 0 to 5 are moved. Any later bars keep their old position.
                        switch (i) {
                            case 0:
                                Intrinsics.checkNotNull(barSegment);
                                // The x offsets are in 0..14 and are added, except in case 4,
                                // where they are subtracted.
                                barSegment.x = (speedView.width / 7) + WifiSpeedView.random.nextInt(15);
                                barSegment.y = (speedView.height + WifiSpeedView.random.nextInt(31)) + 200;
                                break;
                            case 1:
                                Intrinsics.checkNotNull(barSegment);
                                barSegment.x = (speedView.width / 2) + WifiSpeedView.random.nextInt(15);
                                barSegment.y = (speedView.height + WifiSpeedView.random.nextInt(11)) + 10;
                                break;
                            case 2:
                                Intrinsics.checkNotNull(barSegment);
                                barSegment.x = ((speedView.width * 6) / 7) + WifiSpeedView.random.nextInt(15);
                                barSegment.y = (speedView.height + WifiSpeedView.random.nextInt(31)) + 120;
                                break;
                            case 3:
                                Intrinsics.checkNotNull(barSegment);
                                barSegment.x = (speedView.width / 6) + WifiSpeedView.random.nextInt(15);
                                // The lower three bars sit relative to twice the view height minus
                                // the tallest bar, plus up to 99.
                                barSegment.y = ((speedView.height * 2) + WifiSpeedView.random.nextInt(100)) - speedView.maxBarHeight;
                                break;
                            case 4:
                                Intrinsics.checkNotNull(barSegment);
                                barSegment.x = (speedView.width / 2) - WifiSpeedView.random.nextInt(15);
                                barSegment.y = ((speedView.height * 2) + WifiSpeedView.random.nextInt(100)) - speedView.maxBarHeight;
                                break;
                            case 5:
                                Intrinsics.checkNotNull(barSegment);
                                barSegment.x = ((speedView.width * 5) / 6) + WifiSpeedView.random.nextInt(15);
                                barSegment.y = ((speedView.height * 2) + WifiSpeedView.random.nextInt(100)) - speedView.maxBarHeight;
                                break;
                        }
                        i = i2;
                    } while (i < size);
                }
                speedView.postInvalidate();
            }
            NetworkSpeedActivity networkSpeedActivity = this.activity;
            ImageView pointer = networkSpeedActivity.pointer;
            Intrinsics.checkNotNull(pointer);
            // The pointer sweeps 240 degrees, from -30 to 210, in step with the 0..240 value
            // animator driving the updater.
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(pointer, "rotation", new float[]{-30.0f, 210.0f});
            ofFloat.setInterpolator(new LinearInterpolator());
            ofFloat.setDuration(2000);
            ValueAnimator ofFloat2 = ValueAnimator.ofFloat(new float[]{0.0f, 240.0f});
            ofFloat2.addUpdateListener(new NetworkSpeedAnimationUpdater(networkSpeedActivity));
            ofFloat2.setInterpolator(new LinearInterpolator());
            ofFloat2.setDuration(2000);
            // A new set replaces any earlier one stored on the activity, so the field always holds
            // the latest run.
            networkSpeedActivity.animatorSet = new AnimatorSet();
            AnimatorSet animatorSet = networkSpeedActivity.animatorSet;
            if (animatorSet != null) {
                animatorSet.playTogether(new Animator[]{ofFloat, ofFloat2});
            }
            AnimatorSet animatorSet2 = networkSpeedActivity.animatorSet;
            if (animatorSet2 != null) {
                animatorSet2.addListener(new NetworkSpeedAnimListener(networkSpeedActivity));
            }
            AnimatorSet animatorSet3 = networkSpeedActivity.animatorSet;
            if (animatorSet3 != null) {
                // Both animators run together for 2000 ms, and the listener reacts when the set
                // ends.
                animatorSet3.start();
            }
        }
    }

    @Override
    public void onAnimationRepeat(@NotNull Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
