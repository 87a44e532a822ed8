/*
 * Finishes the given ConnectWiFiActivity when clicked and ignores which view was clicked.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.activity.ConnectWiFiActivity;

public final class ConnectWiFiCloseClickListener implements View.OnClickListener {
    
    public final ConnectWiFiActivity activity;
    
    @Override public final void onClick(View view) {
        activity.finish();
    }
    
    public ConnectWiFiCloseClickListener(ConnectWiFiActivity activity) {
        super();
        this.activity = activity;
    }
}
