package app.ui.listener;

import android.app.Activity;
import android.view.View;

import com.daldevel.newclean.activity.FakeCleanFinishActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Button handler that closes the finish screen.
 */
public final class FakeCleanFinishListener implements View.OnClickListener {
    public final FakeCleanFinishActivity activity;

    public FakeCleanFinishListener(FakeCleanFinishActivity fakeCleanFinishActivity) {
        this.activity = fakeCleanFinishActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
