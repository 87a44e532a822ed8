package app.ui.listener;

import android.view.View;


import app.boot.model.AppInfo;
import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.ChargeActivity;

import java.util.Iterator;

import kotlin.concurrent.ThreadsKt;

/**
 * Counts the checked apps, shows the kill layout and starts the kill task in the background.
 */
public final class ChargeKillClickListener implements View.OnClickListener {
    
    public final ChargeActivity activity;
    
    @Override public final void onClick(View view) {
        // Counts the apps before the task starts, so the kill layout shows how many will be
        // handled; an empty list gives 0.
        Iterator<AppInfo> iterator = activity.getAppList().iterator();
        int checkedCount = 0;
        while (iterator.hasNext()) {
            if (iterator.next().isChecked.get()) {
                checkedCount++;
            }
        }
        activity.getDataBinding().setCnt(checkedCount);
        activity.findViewById(R.id.kill_layout).setVisibility(View.VISIBLE);
        // The kill layout is made visible before the task runs so it can show progress.
        ThreadsKt.thread(true, false, null, null, -1, new ChargeFinishAction(activity));
    }
    
    public ChargeKillClickListener(ChargeActivity activity) {
        super();
        this.activity = activity;
    }
}
