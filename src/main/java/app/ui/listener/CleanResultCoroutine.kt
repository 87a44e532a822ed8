/*
 * Suspending block that waits five seconds, then asks ADNHelper to launch a reward video whose
 * callback is a CleanRubbishConsumer carrying the cleaned amount.
 */
package app.ui.listener

import com.daldevel.commonlib.ADNHelper
import com.daldevel.commonlib.SharedPreferenceHelper
import com.daldevel.newclean.activity.OutCleanRubbishActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CleanResultCoroutine constructor(
    private val activity: OutCleanRubbishActivity,
    private val count: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(5000L)
        val isInspireVideo = ADNHelper.launchInspireVideo(activity,
                CleanRubbishConsumer(activity, count))
        // Only a true result raises the stored out_clean_rubbish_count by one, read and then
        // written back.
        if (isInspireVideo) {
            SharedPreferenceHelper.putUnlockShowADCount("out_clean_rubbish_count", SharedPreferenceHelper.getUnlockShowADCount(
                    "out_clean_rubbish_count") + 1)
        }
    }
}
