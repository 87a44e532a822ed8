/*
 * Toggles one trash file under a TrashOneLevelItem header in a flat list, recomputes the header's
 * selected flag, lets the adapter update its header selection and reports the size change. The
 * header is the nearest TrashOneLevelItem at or before the item's position; when none is found,
 * only the file's flag changes.
 */
package app.clean.ui

import android.view.View
import com.daldevel.cleanuilib.TrashDetailAdapter

class TrashChildClickListener(
    private val item: TrashTwoLevelItem,
    private val adapter: TrashDetailAdapter)
    : View.OnClickListener
{
    override fun onClick(view: View?) {
            item.fileInfo.isSelect = !item.fileInfo.isSelect
            var groupItem: TrashOneLevelItem? = null
            var index = adapter.data.indexOf(item)
            if (index >= 0) {
                // walk back from the clicked item to the group it belongs to
                while (true) {
                    val previous = index - 1
                    if (adapter.data[index] is TrashOneLevelItem) {
                        groupItem = adapter.data[index] as TrashOneLevelItem
                        break
                    }
                    if (previous < 0) break
                    index = previous
                }
            }
            if (groupItem != null) {
                val groupPosition: Int = adapter.data.indexOf(groupItem)
                // Selecting sets the header only when every sub-item is now selected and redraws
                // just that row; unselecting clears it and redraws all rows.
                if (item.fileInfo.isSelect) {
                    var isAllSelected = true
                    for (child in groupItem.subItems) {
                        if (!child.fileInfo.isSelect) isAllSelected = false
                    }
                    groupItem.selected = isAllSelected
                    adapter.notifyItemChanged(groupPosition)
                } else {
                    groupItem.selected = false
                    adapter.notifyDataSetChanged()
                }
                // Runs after selected is set, so the adapter sees the group's new state.
                adapter.updateHeaderSelect(groupItem)
                val listener = adapter.onCheckboxClick
                if (listener != null)
                    listener.invoke(item.fileInfo.size, item.fileInfo.isSelect)

        }
    }


}
