package app.ui.listener

import android.view.View
import com.daldevel.commonlib.WebActivity
import com.daldevel.newclean.activity.AboutActivity

/**
 * Opens the bundled privacy policy page from the About screen.
 */
internal class PrivacyPolicyClick(private val self: AboutActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // Request code 300 is shared with the service agreement click.
        WebActivity.start(self, "file:///android_asset/privacy.html", requestCode = 300)
    }
}
