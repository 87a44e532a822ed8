/*
 * Ends the scan display: it clears the animation on the round image view and sets the scan layout
 * to GONE, so it also gives up its layout space.
 */
package app.ui.listener;

import android.view.View;


import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.ChargeActivity;

public final class ChargeStopAnimRunnable implements Runnable {
    
    public final ChargeActivity activity;
    
    @Override public final void run() {
        activity.findViewById(R.id.round_iv).clearAnimation();
        activity.findViewById(R.id.scan_layout).setVisibility(View.GONE);
    }
    
    public ChargeStopAnimRunnable(ChargeActivity activity) {
        super();
        this.activity = activity;
    }
}
