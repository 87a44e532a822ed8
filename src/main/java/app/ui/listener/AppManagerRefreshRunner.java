/*
 * Appends the item to the activity's app list and reports one insert at the new last index. Only
 * that row is bound, not the whole list.
 */
package app.ui.listener;

import androidx.recyclerview.widget.RecyclerView;

import app.boot.model.AppInfo;
import com.daldevel.newclean.activity.AppManagerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that adds one loaded app at the end of the list and shows its row.
 */
public final class AppManagerRefreshRunner implements Runnable {
    public final AppManagerActivity activity;
    public final AppInfo item;

    public AppManagerRefreshRunner(AppManagerActivity appManagerActivity, AppInfo item) {
        this.activity = appManagerActivity;
        this.item = item;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecyclerView.Adapter commonAdapter = activity.commonAdapter;
        // If commonAdapter is not yet set, this throws the uninitialized-property error before the
        // list is touched, so the item is not added.
        if (commonAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commonAdapter");
            throw null;
        }
        activity.getAppList().add(item);
        // The index is taken after the add. For example, a list of 4 grows to 5, so position 4 is
        // reported.
        commonAdapter.notifyItemInserted(activity.getAppList().size() - 1);
    }
}
