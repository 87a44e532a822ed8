/*
 * After a WeChat login, shows the user's avatar and nickname on GetMoneyActivity and reports the
 * login using the activity's stored openid.
 */
package com.zenronix.reward

import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import com.zenronix.R
import com.zenronix.http.HttpUtils
import com.zenronix.wxlogin.UserEntity

import com.bumptech.glide.Glide

//微信登录成功后刷新头像、昵称,并上报登录
class WxLoginUserRefresh(
    private val activity: GetMoneyActivity,
    private val userEntity: UserEntity,
    private val aid: String,
    private val oaid: String
) {

    suspend fun run() {
        // An avatar load error is ignored so that the labels and the login report below still run.
        try {
            Glide.with(activity).load(userEntity.headimgurl).circleCrop()
                .placeholder(R.drawable.ic_yonhutouxian345).into(
                    activity.findViewById<ImageView>(R.id.head_icon)
                )
        } catch (e: java.lang.Exception) {
        }
        try {
            activity.findViewById<TextView>(R.id.head_tv).text = userEntity.nickname
            activity.findViewById<TextView>(R.id.bind_tv).text = "已绑定 >"
            // The openid comes from activity.mUserEntity, not from userEntity; if that field is
            // still null, the labels update but no login is reported.
            val openid = activity.mUserEntity?.openid ?: return
            Log.e("reward_log", "GetMoneyActivity->onCreate->第161行:openid=${openid}")
            HttpUtils.getApiService().wxlogin(
                aid, oaid, openid, activity.getString(R.string.PRODUCT)
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


}
