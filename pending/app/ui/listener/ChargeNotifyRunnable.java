package app.ui.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.daldevel.newclean.activity.ChargeActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Refreshes the last row of the charge app list.
 */
public final class ChargeNotifyRunnable implements Runnable {
    
    public final ChargeActivity activity;
    
    @Override public final void run() {
        ChargeActivity activity = this.activity;
        RecyclerView.Adapter commonAdapter = activity.commonAdapter;
        // The adapter is set late; running before it is assigned throws instead of failing
        // silently.
        if (commonAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commonAdapter");
            throw null;
        }
        // With an empty app list this passes -1.
        commonAdapter.notifyItemChanged(activity.getAppList().size() - 1);
    }
    
    public ChargeNotifyRunnable(ChargeActivity activity) {
        super();
        this.activity = activity;
    }
}
