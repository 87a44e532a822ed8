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
        // The expanded flag doubles as the new check state pushed to every item under this header.
        headerItem.expanded = !headerItem.expanded
        var changeSize: Long = 0
        // Totals, the callback and the refresh only run for headers that have two-level items.
        if (headerItem.hasTwoLevel()) {
            val parents = headerItem.items
            for (parent in parents) {
                if (parent.hasTwoLevel()) {
                    LogUtils.d("has twoLevel")
                    val children = parent.twoLevelItems
                    for (child in children) {
                        // Checking adds only children not yet selected; unchecking adds every
                        // child's size, selected or not.
                        if (!headerItem.expanded || !child.fileInfo.isSelect) {
                            changeSize += child.fileInfo.size
                        }
                        LogUtils.d("changeSize: $changeSize")
                        child.fileInfo.isSelect = headerItem.expanded
                    }
                } else {
                    LogUtils.d("has not twoLevel")
                    // Same rule for a one-level parent: checking skips parents already selected.
                    if (!headerItem.expanded || !parent.isSelected) {
                        changeSize += parent.size
                    }
                    LogUtils.d("changeSize: $changeSize")
                    val children = parent.children
                    for (child in children) {
                        child.isSelect = headerItem.expanded
                    }
                }
                parent.isSelected = headerItem.expanded
            }
            LogUtils.d("last changeSize: $changeSize")
            //修改cleanButton可释放空间
            adapter.onCheckboxClick?.invoke(changeSize, headerItem.expanded)
            //刷新
            adapter.notifyDataSetChanged()
        }
    }
}
