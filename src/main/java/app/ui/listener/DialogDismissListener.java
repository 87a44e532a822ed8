/*
 * Click handler that dismisses the given dialog. Dismiss triggers only the dialog's dismiss
 * listener, not its cancel listener.
 */
package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final AppCompatDialog dialog;

    public DialogDismissListener(AppCompatDialog appCompatDialog) {
        this.dialog = appCompatDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
