/*
 * Handles a login result: when userInfo is non-null it is stored on the activity, is_login is set,
 * the raw JSON is saved, and WxLoginUserRefresh runs on the main dispatcher within the activity's
 * lifecycle scope; null userInfo does nothing.
 */
package com.zenronix.reward

import androidx.lifecycle.lifecycleScope
import com.zenronix.wxlogin.UserEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WxLoginCallback(
    private val activity: GetMoneyActivity,
    private val spHelper: Class<*>,
    private val aid: String,
    private val oaid: String
) : (String?, UserEntity?) -> Unit {
    override fun invoke(userInfoJson: String?, userInfo: UserEntity?) {
        userInfo?.let {
            activity.mUserEntity = it
            activity.is_login = true
            // putUserJson is looked up by name on spHelper with one String parameter; getMethod
            // finds only public methods and throws NoSuchMethodException otherwise.
            spHelper.getMethod("putUserJson", String::class.java).invoke(spHelper, userInfoJson)
            activity.lifecycleScope.launch(
                Dispatchers.Main,
                block = { WxLoginUserRefresh(activity, it, aid, oaid).run() }
            )
        }
    }
}
