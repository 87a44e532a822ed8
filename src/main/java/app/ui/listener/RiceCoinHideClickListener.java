/*
 * Hides the rice screen's shit_coin_layout on click by setting it GONE; nothing else changes.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.RiceActivity;

public final class RiceCoinHideClickListener implements View.OnClickListener {
    
    public final RiceActivity activity;
    
    @Override public final void onClick(View view) {
        activity.findViewById(R.id.shit_coin_layout).setVisibility(View.GONE);
    }
    
    public RiceCoinHideClickListener(RiceActivity activity) {
        super();
        this.activity = activity;
    }
}
