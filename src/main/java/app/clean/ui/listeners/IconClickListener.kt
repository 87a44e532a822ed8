/*
 * Handles a tap on the mine tab's avatar according to whether the fragment currently has a user. A
 * known user's nickname, picture URL, sex and city go to the profile screen as extras. Otherwise
 * login runs only when the login manager sets up with the app's id and secret.
 */
package app.clean.ui.listeners

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.daldevel.commonlib.SharedPreferenceHelper
import com.daldevel.newclean.R
import com.daldevel.newclean.activity.UserInfoActivity
import com.daldevel.newclean.fragment.MineFragment
import com.zenronix.wxlogin.YWXLoginManager

/**
 * The avatar of the mine tab: with a user it opens the profile, without one it starts WeChat login
 * and keeps the user it returns.
 */
class IconClickListener(private val fragment: MineFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = fragment.requireActivity()
        val user = fragment.userEntity
        if (user != null) {
            activity.startActivity(Intent(activity, UserInfoActivity::class.java)
                .putExtra("nickname", user.nickname).putExtra("headimgurl", user.headimgurl)
                .putExtra("sex", user.sex).putExtra("city", user.city))
        } else if (YWXLoginManager.init(activity, activity.getString(R.string.WX_APP_ID), activity.getString(R.string.WX_APP_SECRET))) {
            // Only the login's JSON is used, and it is stored before the page is refreshed; the
            // second argument is ignored.
            YWXLoginManager.login { json, _ ->
                SharedPreferenceHelper.putUserJson(json)
                fragment.refreshPage()
            }
        } else {
            // A false init is taken to mean WeChat is missing, so the toast asks the user to
            // install it.
            Toast.makeText(activity, activity.getString(R.string.please_install_wechat), Toast.LENGTH_SHORT).show()
        }
    }
}
