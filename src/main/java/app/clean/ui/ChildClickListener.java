package app.clean.ui;

import android.view.View;

import com.daldevel.clean.FileInfo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ChildClickListener implements View.OnClickListener {

    public final FileInfo fileInfo;

    public final GarbageDetailAdapter adapter;

    public final int position;

    public ChildClickListener(FileInfo fileInfo, GarbageDetailAdapter garbageDetailAdapter, int i) {
        this.fileInfo = fileInfo;
        this.adapter = garbageDetailAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        FileInfo fileInfo = this.fileInfo;
        GarbageDetailAdapter garbageDetailAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(fileInfo, "$vFileInfo");
        Intrinsics.checkNotNullParameter(garbageDetailAdapter, "this$0");
        // Flips this file's selection first, and the listener gets its size with the new state.
        fileInfo.setSelect(!fileInfo.isSelect());
        Function2 listener = garbageDetailAdapter.selectionListener;
        if (listener != null) {
            listener.invoke(Long.valueOf(fileInfo.getSize()), Boolean.valueOf(fileInfo.isSelect()));
        }
        // the group is selected only while all of its children are selected
        boolean z = false;
        // Deselecting always clears the group flag without scanning. Selecting scans every child
        // of group i.
        if (fileInfo.isSelect()) {
            boolean allSelected = true;
            for (FileInfo child : garbageDetailAdapter.children.get(i)) {
                if (!child.isSelect()) {
                    allSelected = false;
                }
            }
            z = allSelected;
        }
        garbageDetailAdapter.groups.get(i).selected = z;
        // Redraws all rows so the group checkbox follows the children.
        garbageDetailAdapter.notifyDataSetChanged();
    }
}
