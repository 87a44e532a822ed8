package app.clean.ui;

import android.view.View;

import com.daldevel.cleanuilib.RecycleViewAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class GroupSelectListener implements View.OnClickListener {
    public final GroupItem group;
    public final RecycleViewAdapter adapter;

    public GroupSelectListener(GroupItem group, RecycleViewAdapter adapter) {
        this.group = group;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        GroupItem vGroupItem = group;
        RecycleViewAdapter this$0 = adapter;
        Intrinsics.checkNotNullParameter(vGroupItem, "$vGroupItem");
        Intrinsics.checkNotNullParameter(this$0, "");
        vGroupItem.selected = !vGroupItem.selected;
        int vSize = vGroupItem.getSubItems().size();
        long vAll = 0;
        for (int i = 0; i < vSize; i++) {
            ChildItem vChildItem = vGroupItem.getSubItems().get(i);
            if (vChildItem.fileInfo.isSelect() != vGroupItem.selected) {
                vAll += (vChildItem.fileInfo.getSize());
            }
            vChildItem.fileInfo.setSelect(vGroupItem.selected);
        }
        Function2<? super Long, ? super Boolean, Unit> l = this$0.checkboxClickListener;
        if (l != null) {
            l.invoke(vAll, vGroupItem.selected);
        }
        this$0.notifyDataSetChanged();
    }
}
