package app.clean.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.daldevel.cleanuilib.CleanFinishAdActivity2;

import kotlin.jvm.internal.Intrinsics;

public final class RewardClickListener implements View.OnClickListener {
    public final CleanFinishAdActivity2 activity;

    public RewardClickListener(CleanFinishAdActivity2 cleanFinishAdActivity2) {
        this.activity = cleanFinishAdActivity2;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Opens the activity by class name text, so renaming that class breaks this only at run
        // time.
        activity.startActivity(new Intent().setComponent(new ComponentName(activity, "com.daldevel.newclean.activity.TransparentRewardActivity")));
    }
}
