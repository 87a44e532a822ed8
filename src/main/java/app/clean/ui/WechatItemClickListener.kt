/*
 * Keeps the activity's cleanSize as a running total, adding a checked item's size and subtracting
 * an unchecked one's. It then writes the new total onto the clean button.
 */
package app.clean.ui

import android.widget.TextView
import com.daldevel.cleanuilib.R
import com.daldevel.cleanuilib.WechatDetailActivity

internal class WechatItemClickListener(private val activity: WechatDetailActivity) : (Long,Boolean) -> Unit {
        override fun invoke(size: Long, isSelected: Boolean) {
          if (isSelected) {
            activity.cleanSize += size
          } else {
            activity.cleanSize -= size
          }
          val cleanButton = activity.findViewById<TextView>(R.id.cleanuilib_image_detail_button)
          activity.setSizeText(cleanButton, activity.cleanSize)
        }
    }
