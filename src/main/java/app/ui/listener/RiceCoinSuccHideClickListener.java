/*
 * Hides the rice screen's successful-coin layout by setting it GONE, so it stops taking space; the
 * handler does nothing else.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.RiceActivity;

public final class RiceCoinSuccHideClickListener implements View.OnClickListener {
    
    public final RiceActivity activity;
    
    @Override public final void onClick(View view) {
        activity.findViewById(R.id.shit_coin_layout2_succ).setVisibility(View.GONE);
    }
    
    public RiceCoinSuccHideClickListener(RiceActivity activity) {
        super();
        this.activity = activity;
    }
}
