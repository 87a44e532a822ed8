/*
 * Toggles one file's selection in the garbage detail list when its row is clicked. It reports the
 * size change to the adapter's selection callback, keeps the group's selected flag in step with
 * its children, and then redraws the whole list.
 */
package app.clean.ui;

import android.view.View;

import com.daldevel.clean.FileInfo;

import kotlin.jvm.functions.Function2;

public final class ChildClickListener implements View.OnClickListener {

    public final FileInfo fileInfo;

    public final GarbageDetailAdapter adapter;

    public final int groupPosition;

    public ChildClickListener(FileInfo fileInfo, GarbageDetailAdapter adapter, int groupPosition) {
        this.fileInfo = fileInfo;
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public final void onClick(View view) {
        // Flips the file's own flag first, so every later step sees the new state.
        fileInfo.setSelect(!fileInfo.isSelect());
        Function2 listener = adapter.selectionListener;
        if (listener != null) {
            // The callback gets the file's size and its new state, for example (4096, true) on
            // select or (4096, false) on deselect, and so can adjust a running total.
            listener.invoke(Long.valueOf(fileInfo.getSize()), Boolean.valueOf(fileInfo.isSelect()));
        }
        // the group is selected only while all of its children are selected
        boolean groupSelected = false;
        // Deselecting always clears the group flag without scanning. Selecting scans every child
        // of the group.
        if (fileInfo.isSelect()) {
            boolean allSelected = true;
            for (FileInfo child : adapter.children.get(groupPosition)) {
                if (!child.isSelect()) {
                    allSelected = false;
                }
            }
            groupSelected = allSelected;
        }
        // Example: a group of three children with two already selected; selecting the third leaves
        // none unselected, so the group becomes selected.
        adapter.groups.get(groupPosition).selected = groupSelected;
        adapter.notifyDataSetChanged();
    }
}
