/*
 * Toggles a trash header row between expanded and collapsed when it is tapped, using the holder's
 * current adapter position. Headers whose title equals the memory-speed string never toggle, and
 * headers with more than 1000 sub-items are left as they are.
 */
package app.clean.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daldevel.cleanuilib.R;
import com.daldevel.cleanuilib.TrashDetailAdapter;

import java.util.Collection;

public final class TrashDetailClickListener implements View.OnClickListener {
    public final TrashDetailAdapter adapter;

    public final TrashHeaderItem headerItem;

    public final BaseViewHolder holder;

    public TrashDetailClickListener(TrashDetailAdapter adapter, TrashHeaderItem headerItem, BaseViewHolder holder) {
        this.adapter = adapter;
        this.headerItem = headerItem;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (!view.getContext().getString(R.string.memory_speed).equals(headerItem.title)) {
            if (headerItem.hasSubItem()) {
                Collection subItems = headerItem.getSubItems();
                // Too many children to expand or collapse
                if (subItems.size() > 1000) {
                    return;
                }
            }
            // The position is read at click time rather than bind time, because rows above may
            // have been added or removed since the holder was bound.
            int adapterPosition = holder.getAdapterPosition();
            if (headerItem.isExpanded()) {
                adapter.collapse(adapterPosition, false);
            } else {
                adapter.expand(adapterPosition, false);
            }
        }
    }
}
