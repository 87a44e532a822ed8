/*
 * Adds a newly selected size to the activity's cleanSize or subtracts an unselected one, so +100
 * then −40 leaves 60, and then shows the new total on the detail button.
 */
package app.clean.ui

import android.widget.TextView
import com.daldevel.cleanuilib.GarbageDetailActivity
import com.daldevel.cleanuilib.R

class GarbageDetailSizeChanged(private val activity: GarbageDetailActivity) : (Long, Boolean) -> Unit{
    override fun invoke(changeSize: Long, isSelect: Boolean) {
        if (isSelect) activity.cleanSize += changeSize
        else activity.cleanSize -= changeSize
        val btn = activity.findViewById<TextView>(R.id.cleanuilib_garbage_detail_button)
        activity.setSizeText(btn, activity.cleanSize)
    }

}
