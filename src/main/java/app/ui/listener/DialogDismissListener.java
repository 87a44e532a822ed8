package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Button handler that just dismisses its dialog.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final AppCompatDialog dialog;

    public DialogDismissListener(AppCompatDialog appCompatDialog) {
        this.dialog = appCompatDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppCompatDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$this_apply");
        dialog.dismiss();
    }
}
