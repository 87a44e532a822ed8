/*
 * Click handler on the about screen that opens the privacy page bundled in the app's assets in
 * WebActivity, passing a new MyJavascriptInterface.
 */
package app.ui.listener

import android.view.View
import com.daldevel.commonlib.WebActivity
import com.daldevel.newclean.MyJavascriptInterface
import com.daldevel.newclean.activity.AboutActivity

internal class PrivacyPolicyClick(private val self: AboutActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        WebActivity.start(self, "file:///android_asset/privacy.html", MyJavascriptInterface())
    }
}
