/*
 * Adapts a Kotlin no-argument function into an Android click listener, so a click runs that
 * function and ignores the clicked view.
 */
package app.clean.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {

    public final Function0 action;

    public ActionClickListener(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // A null action makes the click do nothing instead of failing.
        if (action != null) {
            action.invoke();
        }
    }
}
