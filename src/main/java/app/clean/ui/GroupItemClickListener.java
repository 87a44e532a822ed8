package app.clean.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.daldevel.cleanuilib.RecycleViewAdapter;

import kotlin.jvm.internal.Intrinsics;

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
        RecyclerView.ViewHolder viewHolder = this.holder;
        AbstractExpandableItem groupItem = this.group;
        BaseQuickAdapter recycleViewAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        Intrinsics.checkNotNullParameter(groupItem, "$vGroupItem");
        Intrinsics.checkNotNullParameter(recycleViewAdapter, "this$0");
        // The position is read at click time, so a stale holder position can point at a different
        // row.
        int adapterPosition = viewHolder.getAdapterPosition();
        // toggles the group: an expanded one collapses, a collapsed one expands
        if (groupItem.isExpanded()) {
            // The second argument is false in both branches.
            recycleViewAdapter.collapse(adapterPosition, false);
        } else {
            recycleViewAdapter.expand(adapterPosition, false);
        }
    }
}
