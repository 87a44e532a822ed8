package app.clean.ui;

import android.view.View;

import com.daldevel.clean.FileInfo;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class GroupCheckListener implements View.OnClickListener {

    public final GroupInfo groupInfo;

    public final GarbageDetailAdapter adapter;

    public final int position;

    public GroupCheckListener(GroupInfo groupInfo, GarbageDetailAdapter garbageDetailAdapter, int i) {
        this.groupInfo = groupInfo;
        this.adapter = garbageDetailAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        GroupInfo groupInfo = this.groupInfo;
        GarbageDetailAdapter garbageDetailAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(groupInfo, "$vGroupInfo");
        Intrinsics.checkNotNullParameter(garbageDetailAdapter, "this$0");
        // The group's new state is applied to every child of group i.
        boolean z = !groupInfo.selected;
        groupInfo.selected = z;
        List<FileInfo> list = (List) garbageDetailAdapter.children.get(i);
        long j = 0;
        // sums the sizes whose selection state actually changes
        for (FileInfo fileInfo : list) {
            // Only children whose state flips are counted, so a selected child is not added
            // again and an unselected one is not taken off again.
            if (fileInfo.isSelect() != z) {
                j += fileInfo.getSize();
            }
            fileInfo.setSelect(z);
        }
        Function2 listener = garbageDetailAdapter.selectionListener;
        if (listener != null) {
            // One call reports the changed total, for example sizes 10 and 20 with 10 already
            // selected gives 20 when selecting.
            listener.invoke(Long.valueOf(j), Boolean.valueOf(z));
        }
        garbageDetailAdapter.notifyDataSetChanged();
    }
}
