package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.daldevel.newclean.activity.OutLowBatteryActivity;

public final class OutLowBatteryDeeplinkListener implements View.OnClickListener {

    public final OutLowBatteryActivity activity;

    @Override
    public final void onClick(View view) {
        // Opens the cleaning screen through the app's own deeplink.
        String link = "wifi://" + activity.getPackageName()
                + "/DeeplinkActivity?target=com.daldevel.cleanuilib.CleaningActivity&extra_garbage_size=4096000&isSpeed=true";
        // The query names the target activity and passes extra_garbage_size and isSpeed as
        // strings; if no activity matches the link, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        // finish runs only after startActivity returns without throwing.
        activity.finish();
    }

    public OutLowBatteryDeeplinkListener(OutLowBatteryActivity activity) {
        this.activity = activity;
    }
}
