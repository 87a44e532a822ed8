package app.clean.ui

import android.widget.TextView
import com.daldevel.cleanuilib.ImageDetailActivity
import com.daldevel.cleanuilib.R

/**
 * Keeps cleanSize as a running total: a checked item adds its size, an unchecked one subtracts
 * it.
 */
internal class ImageSelectionListener(private val activity: ImageDetailActivity) : (Long,Boolean) -> Unit {
        override fun invoke(size: Long, isSelected: Boolean) {
          if (isSelected) {
            activity.cleanSize += size
          } else {
            activity.cleanSize -= size
          }
          val cleanBtn = activity.findViewById<TextView>(R.id.cleanuilib_image_detail_button)
          activity.setSizeText(cleanBtn, activity.cleanSize)
        }
    }
