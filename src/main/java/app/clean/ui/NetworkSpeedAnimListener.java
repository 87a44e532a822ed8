/*
 * Runs when the network-speed animation ends: it hides the progress view, the instrument frame and
 * the pointer. It then hands the award image view to the activity, which plays the award
 * animation.
 */
package app.clean.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.daldevel.cleanuilib.NetworkSpeedActivity;
import com.daldevel.cleanuilib.R;

import org.jetbrains.annotations.NotNull;

public final class NetworkSpeedAnimListener extends AnimatorListenerAdapter {
    public final NetworkSpeedActivity activity;

    public NetworkSpeedAnimListener(NetworkSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(@NotNull Animator animator) {
        // Skips every view change once the activity is finishing, so nothing touches a screen that
        // is going away.
        if (!this.activity.isFinishing()) {
            this.activity.findViewById(R.id.progress_view).setVisibility(View.GONE);
            this.activity.findViewById(R.id.instrument_frame).setVisibility(View.GONE);
            this.activity.findViewById(R.id.pointer).setVisibility(View.GONE);

            ImageView imageView = (ImageView) this.activity.findViewById(R.id.iv_award);
            this.activity.showAwardAnim(imageView);
        }
    }
}
