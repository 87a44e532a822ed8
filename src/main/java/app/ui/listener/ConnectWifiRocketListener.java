/*
 * On click, opens the rocket screen and closes the Wi-Fi connect screen, swapping the default exit
 * animation for a fade-out.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.daldevel.newclean.activity.ConnectWiFiActivity;
import com.daldevel.newclean.activity.OutRocketActivity;
import com.zenronix.R;

public final class ConnectWifiRocketListener implements View.OnClickListener {

    public final ConnectWiFiActivity activity;

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, OutRocketActivity.class));
        activity.finish();
        // Called right after finish so the fade-out applies to that close; 0 means no enter
        // animation.
        activity.overridePendingTransition(0, R.anim.abc_fade_out);
    }

    public ConnectWifiRocketListener(ConnectWiFiActivity activity) {
        this.activity = activity;
    }
}
