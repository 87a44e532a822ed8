/*
 * Expands or collapses a group row in a recycler list when it is clicked, depending on whether the
 * group is currently open.
 */
package app.clean.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daldevel.cleanuilib.RecycleViewAdapter;

public final class GroupItemClickListener implements View.OnClickListener {

    public final BaseViewHolder holder;

    public final GroupItem group;

    public final RecycleViewAdapter adapter;

    public GroupItemClickListener(BaseViewHolder holder, GroupItem group, RecycleViewAdapter adapter) {
        this.holder = holder;
        this.group = group;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, so it follows rows that earlier expands or collapses
        // have shifted.
        int adapterPosition = holder.getAdapterPosition();
        // toggles the group: an expanded one collapses, a collapsed one expands
        if (group.isExpanded()) {
            adapter.collapse(adapterPosition, false);
        } else {
            adapter.expand(adapterPosition, false);
        }
    }
}
