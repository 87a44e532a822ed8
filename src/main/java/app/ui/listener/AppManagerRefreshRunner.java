package app.ui.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.daldevel.newclean.activity.AppManagerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that shows the row of the app just added at the end of the list.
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
        // The item was just added at the end of the list.
        commonAdapter.notifyItemInserted(activity.getAppList().size() - 1);
    }
}
