/*
 * Flips a group's selection and pushes the new state to every child file. It reports the total
 * size of files whose state actually changed to the adapter's checkbox listener, then redraws the
 * whole list.
 */
package app.clean.ui;

import android.view.View;

import com.daldevel.cleanuilib.RecycleViewAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GroupSelectListener implements View.OnClickListener {
    public final GroupItem group;
    public final RecycleViewAdapter adapter;

    public GroupSelectListener(GroupItem group, RecycleViewAdapter adapter) {
        this.group = group;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        group.selected = !group.selected;
        int size = group.getSubItems().size();
        long changeSize = 0;
        for (int i = 0; i < size; i++) {
            ChildItem child = group.getSubItems().get(i);
            // Only files that switch state count. For example, with children of 10, 20 and 30
            // bytes where the 20 is already selected, selecting the group adds 40.
            if (child.fileInfo.isSelect() != group.selected) {
                changeSize += child.fileInfo.getSize();
            }
            child.fileInfo.setSelect(group.selected);
        }
        Function2<? super Long, ? super Boolean, Unit> listener = adapter.checkboxClickListener;
        if (listener != null) {
            listener.invoke(changeSize, group.selected);
        }
        adapter.notifyDataSetChanged();
    }
}
