package app.ui.listener;

import android.view.View;
import android.widget.LinearLayout;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.RiceActivity;

/**
 * Hides the shit_coin_layout panel on the rice screen.
 */
public final class RiceCoinHideClickListener implements View.OnClickListener {
    
    public final RiceActivity activity;
    
    @Override public final void onClick(View view) {
        RiceActivity activity = this.activity;
        ((LinearLayout) activity.findViewById(R.id.shit_coin_layout)).setVisibility(8);
    }
    
    public RiceCoinHideClickListener(RiceActivity activity) {
        super();
        this.activity = activity;
    }
}
