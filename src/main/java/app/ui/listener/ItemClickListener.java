/*
 * Turns a Kotlin one-argument function into a click listener that passes the clicked view to it; a
 * null function throws when clicked.
 */
package app.ui.listener;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ItemClickListener implements View.OnClickListener {
    
    public final Function1 onItemClick;
    
    @Override public final void onClick(View view) {
        onItemClick.invoke(view);
    }
    
    public ItemClickListener(Function1 onItemClick) {
        super();
        this.onItemClick = onItemClick;
    }
}
