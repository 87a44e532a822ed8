/*
 * Opens the network speed screen through the app's deep link built on its package name, then
 * finishes the lock-screen activity so it is not left behind.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.daldevel.newclean.activity.OutLockTimeActivity;

public final class OutLockSpeedClickListener implements View.OnClickListener {
    
    public final OutLockTimeActivity activity;
    
    @Override public final void onClick(View view) {
        String link = "wifi://" + activity.getPackageName() + "/DeeplinkActivity?target=com.daldevel.cleanuilib.NetworkSpeedActivity";
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        activity.finish();
    }
    
    public OutLockSpeedClickListener(OutLockTimeActivity activity) {
        super();
        this.activity = activity;
    }
}
