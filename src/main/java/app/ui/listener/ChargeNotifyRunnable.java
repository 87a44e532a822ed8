/*
 * Appends one scanned AppInfo to the activity's app list and reports the new row to the activity's
 * adapter, so the list grows by one item on each run.
 */
package app.ui.listener;

import androidx.recyclerview.widget.RecyclerView;

import app.boot.model.AppInfo;
import com.daldevel.newclean.activity.ChargeActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adds one scanned app to the end of the charge app list and shows its row.
 */
public final class ChargeNotifyRunnable implements Runnable {
    
    public final ChargeActivity activity;
    public final AppInfo item;
    
    @Override public final void run() {
        RecyclerView.Adapter commonAdapter = activity.commonAdapter;
        // The adapter is checked before the list is touched, so if it is not set yet the
        // uninitialized-property exception is thrown and the item is not added.
        if (commonAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commonAdapter");
            throw null;
        }
        activity.getAppList().add(item);
        // The position is the new last index: a list of 3 becomes 4 after the add, so row 3 is
        // reported.
        commonAdapter.notifyItemInserted(activity.getAppList().size() - 1);
    }
    
    public ChargeNotifyRunnable(ChargeActivity activity, AppInfo item) {
        super();
        this.activity = activity;
        this.item = item;
    }
}
