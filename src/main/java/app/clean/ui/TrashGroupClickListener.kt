/*
 * Toggles a whole trash group and reports the size this changed through the adapter's
 * onCheckboxClick. The report comes after the adapter has updated its header selection and before
 * every row is redrawn.
 */
package app.clean.ui

import android.view.View
import com.daldevel.cleanuilib.TrashDetailAdapter
import com.daldevel.commonlib.LogUtils

class TrashGroupClickListener(
    private val item: TrashOneLevelItem,
    private val adapter: TrashDetailAdapter)
    : View.OnClickListener
{
    override fun onClick(view: View?) {
            var changeSize: Long = 0
            item.selected = !item.selected
            // Without sub-items, the group's own size counts in full whatever its children's
            // earlier states, and every child FileInfo takes the group's new state.
            if (!item.hasSubItem()) {
                LogUtils.d(msg = "has not twoLevel")
                changeSize += item.size
                for (info in item.children) {
                    info.isSelect = item.selected
                }
                LogUtils.d(msg = "changeSize: $changeSize")

            } else {
                for (child in item.subItems) {
                    // Only items whose state actually flips are counted. Example: items of 5 and 3
                    // with 5 already selected; selecting the group reports 3, unselecting it 5.
                    if (child.fileInfo.isSelect != item.selected) changeSize += child.fileInfo.size
                    child.fileInfo.isSelect = item.selected
                }
            }
            adapter.updateHeaderSelect(item)
            val listener = adapter.onCheckboxClick
            // changeSize can be 0, for example when every sub-item already had the new state; the
            // listener is still called.
            if (listener != null) listener.invoke(changeSize, item.selected)
            adapter.notifyDataSetChanged()
    }

}
