/*
 * Toggles one file in a flat list where each GroupItem header sits before its ChildItem rows, then
 * refreshes that header's selected flag and reports the size change. The header is found by
 * walking back from the item's position. If the item is not in adapter.data or no header precedes
 * it, only the file's own flag flips and nothing is redrawn or reported.
 */
package app.clean.ui

import android.view.View
import com.daldevel.cleanuilib.RecycleViewAdapter

class GarbageItemClickListener(
    private val item: ChildItem,
    private val adapter: RecycleViewAdapter)
    : View.OnClickListener
{
    override fun onClick(view: View?) {
            item.fileInfo.isSelect = !item.fileInfo.isSelect
            var groupItem: GroupItem? = null
            var index = adapter.data.indexOf(item)
            if (index >= 0) {
                // walk back from the clicked item to the group it belongs to
                while (true) {
                    val previous = index - 1
                    if (adapter.data[index] is GroupItem) {
                        groupItem = adapter.data[index] as GroupItem
                        break
                    }
                    if (previous < 0) break
                    index = previous
                }
            }
            if (groupItem != null) {
                val groupPosition: Int = adapter.data.indexOf(groupItem)
                // Selecting may complete the group: with three children of which two were already
                // selected, the third click turns the header on, and only the header row is
                // redrawn.
                if (item.fileInfo.isSelect) {
                    var isAllSelected = true
                    for (child in groupItem.subItems) {
                        if (!child.fileInfo.isSelect) {
                            isAllSelected = false
                        }
                    }
                    groupItem.selected = isAllSelected
                    adapter.notifyItemChanged(groupPosition)
                } else {
                    // Unselecting any child always clears the header, and here the whole list is
                    // redrawn.
                    groupItem.selected = false
                    adapter.notifyDataSetChanged()
                }
                if (adapter.checkboxClickListener != null) {
                    adapter.checkboxClickListener!!.invoke(
                        item.fileInfo.size,
                        item.fileInfo.isSelect
                    )
                }
            }
    }

}
