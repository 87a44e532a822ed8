/*
 * Closes the rocket screen on click; overridePendingTransition comes right after finish so the
 * fade-out applies to that close.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.activity.OutRocketActivity;
import com.zenronix.R;

public final class OutRocketCloseListener implements View.OnClickListener {

    public final OutRocketActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(0, R.anim.abc_fade_out);
    }

    public OutRocketCloseListener(OutRocketActivity activity) {
        this.activity = activity;
    }
}
