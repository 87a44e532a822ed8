/*
 * Binds grouped rows through BaseMultiItemQuickAdapter, which picks each row's layout by the item
 * type registered in the constructor. convert handles group rows first and returns, then treats
 * every other item as a file. Each listener is built anew on every bind with this adapter, so the
 * listener can reach the adapter's data and callbacks. Recycled holders therefore never keep a
 * listener tied to an earlier item.
 */
package com.daldevel.cleanuilib;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.util.List;

import app.clean.ui.ChildItem;
import app.clean.ui.ChildItemClickListener;
import app.clean.ui.FileSizeFormatter;
import app.clean.ui.GarbageItemClickListener;
import app.clean.ui.GroupItem;
import app.clean.ui.GroupItemClickListener;
import app.clean.ui.GroupSelectListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Grouped file list of the image, video and WeChat screens: a group row (type 1) unfolds into its
 * files, shown as grid cells with a thumbnail (type 2) or as rows with name and size (type 3).
 */
public final class RecycleViewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /** Told when a file's cell or row is tapped. */
    public interface OnChildClickListener {
        void onChildClick(ChildItem childItem);
    }

    public OnChildClickListener childClickListener;

    /** Told the size and new state of each selection change. */
    public Function2<? super Long, ? super Boolean, Unit> checkboxClickListener;

    public final Activity activity;

    public RecycleViewAdapter(List data, Activity activity) {
        super(data);
        this.activity = activity;
        // Group rows and list file rows share one layout; convert alone decides what each one
        // shows or hides.
        addItemType(1, R.layout.item_list_trash);
        addItemType(2, R.layout.item_detail_image);
        addItemType(3, R.layout.item_list_trash);
    }

    public void setOnCheckboxClickListener(Function2<? super Long, ? super Boolean, Unit> listener) {
        checkboxClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        if (item instanceof GroupItem) {
            GroupItem group = (GroupItem) item;
            // The group size adds up every file, selected or not: files of 2 MB and 3 MB show 5 MB
            // even with one unchecked. A group without sub-items shows 0.
            long size = 0;
            if (group.hasSubItem()) {
                for (ChildItem child : group.getSubItems()) {
                    size += child.fileInfo.getSize();
                }
            }
            holder.setText(R.id.trash_name, group.title);
            holder.setText(R.id.trash_size, FileSizeFormatter.formatSize(size));
            holder.setChecked(R.id.trash_checkbox, group.selected);
            // The arrow is turned 90° when the group is unfolded and 0° when it is folded, and it
            // is set again on each bind.
            holder.getView(R.id.trash_icon).setRotation(group.isExpanded() ? 90f : 0f);
            holder.getView(R.id.trash_checkbox).setOnClickListener(new GroupSelectListener(group, this));
            holder.itemView.setOnClickListener(new GroupItemClickListener(holder, group, this));
            return;
        }
        // Anything that is not a GroupItem must be a ChildItem, or the cast throws.
        ChildItem child = (ChildItem) item;
        if (child.getType() == 2) {
            // Glide loads the thumbnail straight from the file path and ties the load to the
            // activity's lifecycle.
            Glide.with(activity).load(new File(child.fileInfo.getPath())).into((ImageView) holder.getView(R.id.item_detail_image));
            holder.getView(R.id.item_detail_play).setVisibility(child.playVisibility);
            holder.setChecked(R.id.item_detail_checkbox, child.fileInfo.isSelect());
            holder.getView(R.id.item_detail_checkbox).setOnClickListener(new GarbageItemClickListener(child, this));
        } else {
            // The group arrow has no meaning on a file row. INVISIBLE rather than GONE keeps its
            // space, so file names line up with group titles.
            holder.getView(R.id.trash_icon).setVisibility(View.INVISIBLE);
            holder.setText(R.id.trash_name, child.fileInfo.getName());
            holder.setText(R.id.trash_size, FileSizeFormatter.formatSize(child.fileInfo.getSize()));
            holder.setChecked(R.id.trash_checkbox, child.fileInfo.isSelect());
            holder.getView(R.id.trash_checkbox).setOnClickListener(new GarbageItemClickListener(child, this));
        }
        // A tap on the cell or row goes to ChildItemClickListener. This is separate from the
        // checkbox tap handled above.
        holder.itemView.setOnClickListener(new ChildItemClickListener(this, child));
    }
}
