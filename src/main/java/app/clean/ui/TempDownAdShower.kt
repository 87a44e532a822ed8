/*
 * A view callback that ignores the view it receives and reveals the temp-down finish screen's ad
 * container by making it visible.
 */
package app.clean.ui

import android.view.View
import android.widget.FrameLayout
import com.daldevel.cleanuilib.R
import com.daldevel.cleanuilib.TempDownFinishActivity

class TempDownAdShower(private val activity: TempDownFinishActivity) :(View) -> Unit{
    override fun invoke(view: View) {
            activity
                .findViewById<FrameLayout>(R.id.activity_temp_down_finish_adcontiner)
                .setVisibility(View.VISIBLE)

    }

}
