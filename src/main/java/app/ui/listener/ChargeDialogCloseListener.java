/*
 * Closes the dialog and the charge activity that owns it in one click, dismissing the dialog
 * before finishing the activity.
 */
package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.daldevel.newclean.activity.ChargeActivity;

public final class ChargeDialogCloseListener implements View.OnClickListener {
    
    public final AppCompatDialog dialog;
    public final ChargeActivity activity;
    
    /**
     * Dismissing first means the dialog is not left attached to a window that is being finished.
     */
    @Override public final void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
    
    public ChargeDialogCloseListener(AppCompatDialog dialog, ChargeActivity activity) {
        super();
        this.dialog = dialog;
        this.activity = activity;
    }
}
