/*
 * Click handler that clears the activity's backEnabled flag, then opens another screen by explicit
 * component name.
 */
package app.clean.ui

import android.content.ComponentName
import android.content.Intent
import android.view.View
import com.daldevel.cleanuilib.CleanFinishAdActivity

class OpenRewardActivityAction(val activity: CleanFinishAdActivity) : Function1<View, kotlin.Unit> {

    override fun invoke(view: View) {
        activity.backEnabled = false
        // The class is named only by string, so startActivity throws ActivityNotFoundException if
        // no such activity is declared.
        activity.startActivity(Intent().setComponent(
            ComponentName(
                activity,
                "com.daldevel.newclean.activity.TransparentRewardActivity"
            )
        ))
    }
}
