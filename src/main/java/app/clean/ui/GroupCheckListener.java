package app.clean.ui;

import android.view.View;

import com.daldevel.clean.FileInfo;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class GroupCheckListener implements View.OnClickListener {

    public final GroupInfo groupInfo;

    public final GarbageDetailAdapter adapter;

    public final int position;

    public GroupCheckListener(GroupInfo groupInfo, GarbageDetailAdapter adapter, int position) {
        this.groupInfo = groupInfo;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The group's new state is applied to every child of the group.
        boolean selected = !groupInfo.selected;
        groupInfo.selected = selected;
        List<FileInfo> list = adapter.children.get(position);
        long changeSize = 0;
        // sums the sizes whose selection state actually changes
        for (FileInfo fileInfo : list) {
            // Only children whose state flips are counted, so a selected child is not added
            // again and an unselected one is not taken off again.
            if (fileInfo.isSelect() != selected) {
                changeSize += fileInfo.getSize();
            }
            fileInfo.setSelect(selected);
        }
        Function2 listener = adapter.selectionListener;
        if (listener != null) {
            // One call reports the changed total, for example sizes 10 and 20 with 10 already
            // selected gives 20 when selecting.
            listener.invoke(Long.valueOf(changeSize), Boolean.valueOf(selected));
        }
        adapter.notifyDataSetChanged();
    }
}
