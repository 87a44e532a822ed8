/*
 * On click, starts an automatic cleaning run if more than two minutes have passed since
 * fragment.lastTime; otherwise it opens the finish screen directly.
 */
package app.clean.listeners

import android.view.View
import com.daldevel.cleanuilib.CleanFinishAdActivity
import com.daldevel.cleanuilib.CleaningActivity
import com.daldevel.newclean.fragment.CommonFragment
import java.util.ArrayList
import java.util.Random

class CleaningClickAction(private val fragment: CommonFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val thisTime = System.currentTimeMillis()
        if (thisTime - fragment.lastTime > 120000L) {
            // The size is 300 to 699 MiB. For example, nextInt 100 gives 400 × 1,048,576 =
            // 419,430,400.
            val cleanSize = (Random().nextInt(400) + 300).toLong() * 1024L * 1024L
            CleaningActivity.start(
                fragment.appContext,
                cleanSize,
                ArrayList(),
                auto = true
            )
            // lastTime is only updated on this path, so opening the finish screen does not extend
            // the two-minute window.
            fragment.lastTime = System.currentTimeMillis()
        } else {
            if (fragment.activity != null) {
                val context = fragment.requireActivity()
                CleanFinishAdActivity.start(context, null, false, true)
            }
        }
    }
}
