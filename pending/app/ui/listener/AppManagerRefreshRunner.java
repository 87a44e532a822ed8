package app.ui.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.daldevel.newclean.activity.AppManagerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that redraws the last row of the app list after an item is added there.
 */
public final class AppManagerRefreshRunner implements Runnable {
    public final AppManagerActivity activity;

    public AppManagerRefreshRunner(AppManagerActivity appManagerActivity) {
        this.activity = appManagerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppManagerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        RecyclerView.Adapter commonAdapter = activity.commonAdapter;
        // The adapter is assigned later than creation, so running this too early throws.
        if (commonAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commonAdapter");
            throw null;
        }
        // With an empty list this index is -1.
        commonAdapter.notifyItemChanged(activity.getAppInfoList().size() - 1);
    }
}
