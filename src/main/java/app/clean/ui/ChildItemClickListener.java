/*
 * Forwards a click on a child row to the adapter's child-click listener, handing it the child item
 * bound here.
 */
package app.clean.ui;

import android.view.View;

import com.daldevel.cleanuilib.RecycleViewAdapter;

public final class ChildItemClickListener implements View.OnClickListener {
    public final ChildItem child;
    public final RecycleViewAdapter adapter;

    public ChildItemClickListener(RecycleViewAdapter adapter, ChildItem child) {
        this.adapter = adapter;
        this.child = child;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so one set after binding still works. When it is
        // null the click is ignored.
        RecycleViewAdapter.OnChildClickListener listener = adapter.childClickListener;
        if (listener != null) {
            listener.onChildClick(child);
        }
    }
}
