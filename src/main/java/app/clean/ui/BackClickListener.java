package app.clean.ui;

import android.view.View;

import com.daldevel.cleanuilib.CleanFinishAdActivity2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Routes a click to the activity's own back handling.
 */
public final class BackClickListener implements View.OnClickListener {
    public final CleanFinishAdActivity2 activity;

    public BackClickListener(CleanFinishAdActivity2 cleanFinishAdActivity2) {
        this.activity = cleanFinishAdActivity2;
    }

    @Override
    public final void onClick(View view) {
        CleanFinishAdActivity2 cleanFinishAdActivity2 = this.activity;
        Intrinsics.checkNotNullParameter(cleanFinishAdActivity2, "this$0");
        // Back press takes the same path as the system back key, so one override covers both.
        cleanFinishAdActivity2.onBackPressed();
    }
}
