package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.daldevel.newclean.activity.OutPlugExitActivity;

public final class OutPlugExitDeeplinkListener implements View.OnClickListener {

    public final OutPlugExitActivity activity;

    @Override
    public final void onClick(View view) {
        // Opens the cleaning screen through the app's own deeplink.
        String link = "wifi://" + activity.getPackageName()
                + "/DeeplinkActivity?target=com.daldevel.cleanuilib.CleaningActivity&extra_garbage_size=4096000&isSpeed=true";
        // The link's query carries the target activity plus extra_garbage_size and isSpeed; an
        // unmatched link makes startActivity throw ActivityNotFoundException, and then finish is
        // skipped.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        activity.finish();
    }

    public OutPlugExitDeeplinkListener(OutPlugExitActivity activity) {
        this.activity = activity;
    }
}
