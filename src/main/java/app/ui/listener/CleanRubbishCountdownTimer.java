/*
 * Counts down four seconds on the clean-rubbish result screen, rewriting its countdown text once
 * per tick, then closes that screen with a fade-out.
 */
package app.ui.listener;

import android.os.CountDownTimer;

import com.daldevel.newclean.activity.OutCleanRubbishActivity;
import com.zenronix.R;

public final class CleanRubbishCountdownTimer extends CountDownTimer {

    public final OutCleanRubbishActivity activity;

    @Override
    public void onFinish() {
        activity.finish();
        activity.overridePendingTransition(0, R.anim.abc_fade_out);
    }

    /**
     * Whole seconds are truncated, so 2950 ms left shows 2s.
     */
    @Override
    public void onTick(long millisToEnd) {
        // Shows the remaining seconds next to the finished text.
        activity.getDataBinding().countdownText
                .setText(new StringBuilder("\u6e05\u7406\u5b8c\u6210(").append(millisToEnd / 1000).append("s)").toString());
    }

    public CleanRubbishCountdownTimer(OutCleanRubbishActivity activity) {
        // 4000 ms total at 1000 ms steps; nothing ticks until start() is called.
        super(4000L, 1000L);
        this.activity = activity;
    }
}
