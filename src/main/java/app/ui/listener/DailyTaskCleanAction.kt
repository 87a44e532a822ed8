/*
 * Picks the daily task's clean page. Once the window since lastCleanTime has passed, it starts the
 * cleaning page with a random size and an empty file list and stores the time; within the window,
 * the finish page opens instead.
 */
package app.ui.listener

import com.daldevel.cleanuilib.CleanFinishAdActivity
import com.daldevel.cleanuilib.CleaningActivity
import com.daldevel.clean.FileInfo
import com.daldevel.newclean.activity.DailyTaskActivity
import java.util.Random

class DailyTaskCleanAction(private val activity: DailyTaskActivity) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // A new clean runs at most every two minutes; otherwise the finish page is shown
        if (now - activity.lastCleanTime > 2 * 60 * 1000) {
            // The result ranges from 300 to 699 and is passed as that many times 1024 * 1024, so
            // 450 gives 471859200.
            val garbageSize = Random().nextInt(400) + 300
            CleaningActivity.launcher.start2(
                activity,
                garbageSize * 1024 * 1024L,
                mutableListOf<FileInfo>()
            )
            activity.lastCleanTime = System.currentTimeMillis()
        } else {
            CleanFinishAdActivity.start(
                activity,
                null
            )
        }
    }
}
