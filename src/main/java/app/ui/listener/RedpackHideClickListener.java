/*
 * Hides the main activity's back red packet view when clicked and starts no ad or video, unlike
 * the red packet click that also plays a reward video.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.MainActivity;

public final class RedpackHideClickListener implements View.OnClickListener {
    
    public final MainActivity activity;
    
    @Override public final void onClick(View view) {
        // GONE, so the view also gives up its layout space.
        activity.findViewById(R.id.back_redpack).setVisibility(View.GONE);
    }
    
    public RedpackHideClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
