package app.ui.listener;

import android.view.View;
import android.widget.LinearLayout;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.RiceActivity;

/**
 * Hides the failed-coin panel.
 */
public final class RiceCoinFailHideClickListener implements View.OnClickListener {
    
    public final RiceActivity activity;
    
    @Override public final void onClick(View view) {
        RiceActivity activity = this.activity;
        ((LinearLayout) activity.findViewById(R.id.shit_coin_layout2_fail)).setVisibility(8);
    }
    
    public RiceCoinFailHideClickListener(RiceActivity activity) {
        super();
        this.activity = activity;
    }
}
