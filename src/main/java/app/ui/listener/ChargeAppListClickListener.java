/*
 * Handles a click in the charge screen's dialog: it starts the activity's scan, stores true
 * through setAppListPer in the shared preference helper, then dismisses the dialog.
 */
package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.daldevel.commonlib.SharedPreferenceHelper;
import com.daldevel.newclean.activity.ChargeActivity;

public final class ChargeAppListClickListener implements View.OnClickListener {
    
    /**
     * The activity whose scan is started; the dialog is held only so it can be dismissed.
     */
    public final ChargeActivity activity;
    public final AppCompatDialog dialog;
    
    @Override public final void onClick(View view) {
        activity.startScan();
        SharedPreferenceHelper.INSTANCE.setAppListPer(true);
        dialog.dismiss();
    }
    
    public ChargeAppListClickListener(ChargeActivity activity, AppCompatDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }
}
