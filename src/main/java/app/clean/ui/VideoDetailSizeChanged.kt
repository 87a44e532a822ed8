/*
 * Adds a newly selected video's size to the activity's cleanSize or subtracts an unselected one,
 * then shows the total on the video detail button.
 */
package app.clean.ui

import android.widget.TextView
import com.daldevel.cleanuilib.R
import com.daldevel.cleanuilib.VideoDetailActivity

class VideoDetailSizeChanged(private val activity: VideoDetailActivity) : (Long, Boolean) -> Unit{
    override fun invoke(changeSize: Long, isSelect: Boolean) {
        if (isSelect) activity.cleanSize += changeSize
        else activity.cleanSize -= changeSize
        val btn = activity.findViewById<TextView>(R.id.cleanuilib_video_detail_button)
        activity.setSizeText(btn, activity.cleanSize)
    }

}
