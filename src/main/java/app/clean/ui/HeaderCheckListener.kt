/*
 * Flips a trash header's check state and pushes the new state down to every item under it. That
 * covers two-level parents with their children and one-level parents with theirs. It sums the
 * sizes of only the items whose state actually changes, reports that sum and the new state through
 * the adapter's onCheckboxClick, then refreshes the whole list. A header with no sub-items is
 * still flipped, but nothing is reported or refreshed.
 */
package app.clean.ui

import android.view.View
import com.daldevel.clean.FileInfo
import com.daldevel.cleanuilib.TrashDetailAdapter
import com.daldevel.commonlib.LogUtils

internal class HeaderCheckListener(
    private val headerItem: TrashHeaderItem,
    private val adapter: TrashDetailAdapter,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The selected flag is the new check state pushed to every item under this header.
        headerItem.selected = !headerItem.selected
        // Example: selecting a header over children of 10, 20 and 30 bytes, where the 20 is
        // already selected, ends with changeSize 40.
        var changeSize: Long = 0
        if (headerItem.hasSubItem()) {
            val parents = headerItem.subItems
            for (parent in parents) {
                if (parent.hasSubItem()) {
                    LogUtils.d(msg = "has twoLevel")
                    val children = parent.subItems
                    for (child in children) {
                        // Only children whose state flips are counted.
                        if (child.fileInfo.isSelect != headerItem.selected) {
                            changeSize += child.fileInfo.size
                        }
                        LogUtils.d(msg = "changeSize: $changeSize")
                        child.fileInfo.isSelect = headerItem.selected
                    }
                } else {
                    LogUtils.d(msg = "has not twoLevel")
                    // Same rule for a one-level parent: only a parent whose state flips counts.
                    if (parent.selected != headerItem.selected) {
                        changeSize += parent.size
                    }
                    LogUtils.d(msg = "changeSize: $changeSize")
                    val children = parent.children
                    for (child in children) {
                        child.isSelect = headerItem.selected
                    }
                }
                // Set after the children so that the parent's flag matches them.
                parent.selected = headerItem.selected
            }
            LogUtils.d(msg = "last changeSize: $changeSize")
            //修改cleanButton可释放空间
            adapter.onCheckboxClick?.invoke(changeSize, headerItem.selected)
            //刷新
            adapter.notifyDataSetChanged()
        }
    }
}
