package app.ui.listener;

import android.app.Activity;
import android.view.View;

import com.daldevel.newclean.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Button handler that finishes its activity.
 */
public final class BaseActivityFinishListener implements View.OnClickListener {
    public final BaseActivity activity;

    public BaseActivityFinishListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
