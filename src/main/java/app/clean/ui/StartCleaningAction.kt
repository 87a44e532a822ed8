/*
 * Click handler that clears backEnabled, starts the cleaning screen with a random size and an
 * empty list, then finishes this screen.
 */
package app.clean.ui

import android.view.View
import com.daldevel.cleanuilib.CleanFinishAdActivity
import com.daldevel.cleanuilib.CleaningActivity
import java.util.ArrayList
import java.util.Random

class StartCleaningAction(val activity: CleanFinishAdActivity) : Function1<View, kotlin.Unit> {
    override fun invoke(view: View) {
        activity.backEnabled = false
        // The size is 300..699 MiB: nextInt(400) gives 0..399, so 100 gives 400 × 1048576 =
        // 419430400 bytes.
        CleaningActivity.launcher.start(
            activity,
            (1024 * 1024 * (300 + Random().nextInt(400)).toLong()),
            ArrayList(),
            appNeedClean = true
        )
        activity.finish()
    }
}
