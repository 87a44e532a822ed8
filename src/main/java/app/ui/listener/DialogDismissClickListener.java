/*
 * Click handler that dismisses the dialog it was built with, whatever view was clicked.
 */
package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    
    public final AppCompatDialog dialog;
    
    @Override public final void onClick(View view) {
        dialog.dismiss();
    }
    
    public DialogDismissClickListener(AppCompatDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
