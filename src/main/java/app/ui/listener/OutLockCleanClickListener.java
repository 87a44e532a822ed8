/*
 * Sends the user from the lock-screen time activity into the cleaning screen through the app's own
 * deep link, then finishes the lock-screen activity.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.daldevel.newclean.activity.OutLockTimeActivity;

public final class OutLockCleanClickListener implements View.OnClickListener {
    
    public final OutLockTimeActivity activity;
    
    @Override public final void onClick(View view) {
        // The host is the app's package name, and the query names the target activity plus a
        // garbage size and a speed flag, all fixed in the string.
        String link = "wifi://" + activity.getPackageName()
                + "/DeeplinkActivity?target=com.daldevel.cleanuilib.CleaningActivity&extra_garbage_size=4096000&isSpeed=true";
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        activity.finish();
    }
    
    public OutLockCleanClickListener(OutLockTimeActivity activity) {
        super();
        this.activity = activity;
    }
}
