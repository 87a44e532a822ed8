package com.zenronix.wxlogin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * WeChat sign-in and sharing through the WeChat open SDK. Login sends an auth request to WeChat;
 * WeChat answers the app's WXEntryActivity, which hands the code to handleLogin; the code is
 * exchanged at WeChat's web API for the user's profile, which goes to the login callback as JSON
 * and as a UserEntity (both null when the exchange fails).
 */
object YWXLoginManager {
    /** WeChat's web API, at the server the setting app.server names when it is set. */
    private val WX_API get() = System.getProperty("app.server", "https://api.weixin.qq.com/") + "sns/"

    /**
     * Process-wide state that init sets; until then api is null and the calls below do nothing.
     */
    private var api: IWXAPI? = null
    private var context: Context? = null
    private var appId = ""
    private var appSecret = ""
    private var loginCallback: ((String?, UserEntity?) -> Unit)? = null

    /** Registers the app with WeChat; false when WeChat is not installed. */
    fun init(activity: Activity, appId: String, appSecret: String): Boolean {
        this.appId = appId
        this.appSecret = appSecret
        // Keeps the application context rather than the activity, so no closed activity is held.
        context = activity.applicationContext
        val wxApi = WXAPIFactory.createWXAPI(activity, appId, true)
        api = wxApi
        // registerApp is only tried when WeChat is installed.
        return wxApi.isWXAppInstalled && wxApi.registerApp(appId)
    }

    fun login(callback: (String?, UserEntity?) -> Unit) {
        // Only the latest callback is kept; a second login before the answer replaces the first.
        loginCallback = callback
        api?.sendReq(SendAuth.Req().apply {
            // This scope lets the code be exchanged for the full profile, not just the openid.
            scope = "snsapi_userinfo"
            state = "wx_login"
        })
    }

    /** Shares the image resource to a WeChat chat. */
    fun share(drawableRes: Int) {
        val bitmap = BitmapFactory.decodeResource(context?.resources ?: return, drawableRes)
        api?.sendReq(SendMessageToWX.Req().apply {
            // The current time keeps the transaction ids of separate shares distinct.
            transaction = "img" + System.currentTimeMillis()
            message = WXMediaMessage(WXImageObject(bitmap))
            scene = SendMessageToWX.Req.WXSceneSession
        })
    }

    fun handleIntent(intent: Intent, handler: IWXAPIEventHandler) {
        api?.handleIntent(intent, handler)
    }

    fun handleLogin(code: String) {
        // A code that arrives with no pending login is dropped.
        val callback = loginCallback ?: return
        MainScope().launch {
            // Both requests block on the IO dispatcher; any failure, such as a missing field in
            // the answer, gives null.
            val json = withContext(Dispatchers.IO) {
                try {
                    val token = get("oauth2/access_token", "appid" to appId, "secret" to appSecret,
                        "code" to code, "grant_type" to "authorization_code")
                    get("userinfo", "access_token" to token.get("access_token").asString,
                        "openid" to token.get("openid").asString).toString()
                } catch (e: Exception) {
                    null
                }
            }
            // Back on the main scope, the callback runs exactly once, with both arguments null on
            // failure.
            callback(json, json?.let { Gson().fromJson(it, UserEntity::class.java) })
        }
    }

    private fun get(path: String, vararg params: Pair<String, String>): JsonObject {
        // toHttpUrl throws on a malformed app.server value; addQueryParameter encodes the values.
        val url = (WX_API + path).toHttpUrl().newBuilder().apply {
            params.forEach { addQueryParameter(it.first, it.second) }
        }.build()
        // use closes the response; a missing body throws, and handleLogin turns that into null.
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
            return Gson().fromJson(it.body!!.string(), JsonObject::class.java)
        }
    }
}
