/*
 * Closes the out-of-app rubbish screen with a fade-out, calling the transition override right
 * after finish so it applies to this exit.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.activity.OutCleanRubbishActivity;
import com.zenronix.R;

public final class OutCleanCloseClickListener implements View.OnClickListener {
    
    public final OutCleanRubbishActivity activity;
    
    @Override public final void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(0, R.anim.abc_fade_out);
    }
    
    public OutCleanCloseClickListener(OutCleanRubbishActivity activity) {
        super();
        this.activity = activity;
    }
}
