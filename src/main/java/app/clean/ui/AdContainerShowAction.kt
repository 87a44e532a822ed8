/*
 * Click handler that makes the finish screen's ad container visible; the clicked view is ignored
 * and may be null.
 */
package app.clean.ui

import android.view.View
import android.widget.FrameLayout
import com.daldevel.cleanuilib.CleanFinishAdActivity
import com.daldevel.cleanuilib.R

class AdContainerShowAction(val activity: CleanFinishAdActivity) : Function1<View?, kotlin.Unit> {
    override fun invoke(view: View?) {
        activity.findViewById<FrameLayout>(R.id.cleanuilib_clean_finish_adcontiner).visibility = View.VISIBLE
    }
}
