/*
 * Opens or closes one expandable top-level row in the trash detail adapter, choosing by the item's
 * current expanded state.
 */
package app.clean.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daldevel.cleanuilib.TrashDetailAdapter;

public final class ExpandCollapseListener implements View.OnClickListener {
    public final BaseViewHolder holder;
    public final TrashDetailAdapter adapter;
    public final TrashOneLevelItem item;

    public ExpandCollapseListener(BaseViewHolder holder, TrashDetailAdapter adapter, TrashOneLevelItem item) {
        this.holder = holder;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The position is fetched at click time rather than stored at bind time, because expanding
        // or collapsing rows above this one shifts it.
        int pos = holder.getAdapterPosition();
        if (item.isExpanded()) {
            adapter.collapse(pos, false);
        } else {
            adapter.expand(pos, false);
        }
    }
}
