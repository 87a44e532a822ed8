/*
 * Hides the rice screen's failed-coin layout by setting it GONE, so it stops taking space; the
 * handler does nothing else.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.RiceActivity;

public final class RiceCoinFailHideClickListener implements View.OnClickListener {
    
    public final RiceActivity activity;
    
    @Override public final void onClick(View view) {
        activity.findViewById(R.id.shit_coin_layout2_fail).setVisibility(View.GONE);
    }
    
    public RiceCoinFailHideClickListener(RiceActivity activity) {
        super();
        this.activity = activity;
    }
}
