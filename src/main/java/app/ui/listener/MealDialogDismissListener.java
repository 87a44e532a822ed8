/*
 * Click handler that dismisses one meal dialog; the meal dialog builder attaches it to that
 * dialog's close button.
 */
package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class MealDialogDismissListener implements View.OnClickListener {
    
    public final AppCompatDialog dialog;
    
    @Override public final void onClick(View view) {
        dialog.dismiss();
    }
    
    public MealDialogDismissListener(AppCompatDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
