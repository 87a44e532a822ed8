/*
 * Adapts a Kotlin one-argument function into a click listener that passes the clicked view to that
 * function.
 */
package app.clean.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewClickListener implements View.OnClickListener {

    public final Function1 listener;

    public ViewClickListener(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        listener.invoke(view);
    }
}
