/*
 * Passes the clicked view to an optional Kotlin function; with a null function the click does
 * nothing instead of throwing.
 */
package app.ui.listener;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class NullSafeItemClickListener implements View.OnClickListener {
    
    public final Function1 onItemClick;
    
    @Override public final void onClick(View view) {
        if (onItemClick != null) {
            onItemClick.invoke(view);
        }
    }
    
    public NullSafeItemClickListener(Function1 onItemClick) {
        super();
        this.onItemClick = onItemClick;
    }
}
