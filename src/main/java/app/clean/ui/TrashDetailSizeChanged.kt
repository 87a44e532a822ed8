/*
 * Adds a checked size to the activity's cleanSize or subtracts an unchecked one, so a total of 200
 * plus a checked 300 gives 500. The new total is shown on the clean button, and both the change
 * and the result are logged.
 */
package app.clean.ui

import android.widget.Button
import com.daldevel.cleanuilib.R
import com.daldevel.cleanuilib.TrashDetailActivity
import com.daldevel.commonlib.LogUtils

class TrashDetailSizeChanged(private val activity: TrashDetailActivity) : (Long, Boolean) -> Unit{
    override fun invoke(changeSize: Long, isCheck: Boolean) {
        LogUtils.d(msg = "isCheck: $isCheck; change: $changeSize")
        if (isCheck) activity.cleanSize += changeSize
        else activity.cleanSize -= changeSize
        LogUtils.d(msg = "cleanSize: ${activity.cleanSize}")
        val btn = activity.findViewById<Button>(R.id.trash_detail_clean_btn)
        activity.setSizeText(btn, activity.cleanSize)
    }

}
