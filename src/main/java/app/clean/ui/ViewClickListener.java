package app.clean.ui;

import android.view.View;

import com.daldevel.cleanuilib.BaseActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a one-argument function to a click listener and passes it the clicked view.
 */
public final class ViewClickListener implements View.OnClickListener {

    public final Function1 listener;

    public ViewClickListener(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View it) {
        Function1 onItemClick = this.listener;
        // Throws when the wrapped function is null, so a null listener fails on the first click
        // and never when the listener is built.
        Intrinsics.checkNotNullParameter(onItemClick, "$onItemClick");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        onItemClick.invoke(it);
    }
}
