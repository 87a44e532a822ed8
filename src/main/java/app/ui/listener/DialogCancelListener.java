/*
 * Click handler that cancels the given dialog. Unlike dismiss, cancel also fires the dialog's
 * cancel listener if one is set.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

public final class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialog.cancel();
    }
}
