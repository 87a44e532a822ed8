/*
 * Shows a web page in a full-screen FixWebView and layers pop-up, footer and coin views over it.
 * Callers open it through start, which puts the URL, an optional Serializable bridge object, a
 * video flag and a text zoom into the intent. onCreate reads these back and sets up the view.
 * EventBus messages addressed to this class then close the screen, show the footer or pop-up,
 * start the video or load a new URL. A finished video leads to adFinish, which uses isPay and
 * isAgain to pick the pop-up text, fetch a coin amount and reload the page.
 */
package com.daldevel.commonlib

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.zenronix.permissionlib.FixWebView

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WebActivity : AppCompatActivity() {
    private var mUrl: String? = null
    /**
     * Object exposed to page scripts as "android". If it is set, initWebView also applies the
     * same-origin navigation rule.
     */
    private var javascriptInterface: java.io.Serializable? = null
    /**
     * Set by the video callback. adFinish reads it to decide whether to request and show a coin
     * amount.
     */
    private var isPay = false
    /**
     * True only between a tap on the pop-up's coin row and the next adFinish, which clears it.
     * While it is true, getCoin sends "again_ad".
     */
    private var isAgain = false
    private var openVideo = false
    /**
     * Percentage handed to WebSettings.textZoom: 100 is normal size, and 150 draws text at one and
     * a half times.
     */
    private var textZoom: Int = 100
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        ADNHelper.preloadInspireVideo(this)
        // Paired with unregister in onDestroy, so onEvent only receives messages while the
        // activity exists.
        EventBus.getDefault().register(this)
        setStatusBarTranslation()
        javascriptInterface = intent.getSerializableExtra("javascriptInterface")
        mUrl = intent.getStringExtra("web_url")
        // Extras must be read before initWebView, which takes textZoom from this field rather than
        // from a parameter.
        textZoom = intent.getIntExtra("textZoom", 100)
        openVideo = intent.getBooleanExtra("openVideo", false)
        initWebView(mUrl, javascriptInterface)
        findViewById<ImageView>(R.id.commonlib_activity_web_pop_close).setOnClickListener {
            findViewById<LinearLayout>(R.id.commonlib_activity_web_pop_ll).visibility = View.GONE
        }

        if (openVideo) {
            showVideo()
        }

    }


    companion object {
        /**
         * With a null context nothing happens. NEW_TASK lets a non-activity context start the
         * screen.
         */
        fun start(context: Context?, url: String, javascriptInterface: java.io.Serializable? = null,isOpenVideo:Boolean = false, textZoom: Int = 100) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("web_url", url)
            intent.putExtra("javascriptInterface", javascriptInterface)
            intent.putExtra("openVideo",isOpenVideo)
            intent.putExtra("textZoom", textZoom)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(intent)
        }
    }

    @SuppressLint("JavascriptInterface")
    private fun initWebView(url: String?, javascriptInterface: java.io.Serializable? = null) {
        val webSettings = findViewById<FixWebView>(R.id.commonlib_activity_web_view).settings
        webSettings.textZoom = textZoom
        webSettings.javaScriptEnabled = true
        webSettings.loadsImagesAutomatically = true//设置WebView是否加载图片资源
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.defaultZoom = WebSettings.ZoomDensity.MEDIUM
        webSettings.setSupportZoom(true)
        webSettings.pluginState = WebSettings.PluginState.ON//加载视频

        findViewById<FixWebView>(R.id.commonlib_activity_web_view).isLongClickable = false
        findViewById<FixWebView>(R.id.commonlib_activity_web_view).isScrollbarFadingEnabled = true
        findViewById<FixWebView>(R.id.commonlib_activity_web_view).scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        findViewById<FixWebView>(R.id.commonlib_activity_web_view).isDrawingCacheEnabled = true

        webSettings.setAppCacheEnabled(true)
        webSettings.databaseEnabled = true
        webSettings.domStorageEnabled = true

        // Page scripts can call the object's exposed methods as window.android. Without an object,
        // no bridge is added.
        javascriptInterface?.let {
            findViewById<FixWebView>(R.id.commonlib_activity_web_view).addJavascriptInterface(it, "android")
        }


        findViewById<FixWebView>(R.id.commonlib_activity_web_view).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A page with the bridge loads only pages of its own origin; others open in the browser.
                val uri = request?.url ?: return false
                // Compares against mUrl at call time, so after reload the new page's origin
                // becomes home. For example, if home is https on host h and the request is http on
                // host h, the schemes differ, so ACTION_VIEW is sent and returning true stops the
                // WebView from loading it.
                val home = Uri.parse(mUrl ?: "")
                if (javascriptInterface == null || (uri.scheme == home.scheme && uri.authority == home.authority)) return false
                // If no app handles the URI, runCatching absorbs the failure, but the navigation
                // is still cancelled.
                runCatching { startActivity(Intent(Intent.ACTION_VIEW, uri)) }
                return true
            }
        }
        url?.let { findViewById<FixWebView>(R.id.commonlib_activity_web_view).loadUrl(it) }

    }

    /**
     * Extras that are not Strings are ignored. Updating mUrl matters because the origin check and
     * the post-reward reload both read it.
     */
    private fun reload(obj: Any?) {
        if (obj is String) {
            mUrl = obj
            findViewById<FixWebView>(R.id.commonlib_activity_web_view).loadUrl(obj)
        }
    }

    private fun setStatusBarTranslation() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The layout extends behind the status bar, and the bar is drawn transparent.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventbusMsg: EventbusMsg) {
        // Messages are filtered by fully qualified class name, so those for other receivers are
        // dropped. MAIN mode runs this on the UI thread, which the view calls need.
        if (WebActivity::class.java.name == eventbusMsg.receiverName) {
            when (eventbusMsg.code) {
                0 -> {
                    finish()
                }
                1 -> {
                    showFootAd()
                }
                2 -> {
                    // extra fills the add_coin_num placeholder. The pop-up gets the coin
                    // background and no repeat option.
                    showPopAd(getString(R.string.add_coin_num, eventbusMsg.extra), false,isCoin = true)
                }
                3 -> {
                    showVideo()
                }
                4 -> {
                    // Expects extra to be a URL String. Codes other than 0 to 4 are ignored.
                    reload(eventbusMsg.extra)
                }
            }
        }

    }


    /**
     * 显示底部广告
     */
    private fun showFootAd() {
        val layout = findViewById<FrameLayout>(R.id.commonlib_activity_web_footer_ad)
        ADNHelper.showBigImage(layout)

    }

    /**
     * 显示弹框广告
     * @param content 显示的文案
     * @param fromVideo  是否是从视频完成进来的，是则显示再来一次
     * @param isCoin  是否显示金币背景
     */
    private fun showPopAd(content:String, fromVideo:Boolean, isCoin:Boolean) {

        if(isCoin){
            findViewById<TextView>(R.id.commonlib_activity_web_pop_tv).setBackgroundResource(R.mipmap.img_bglingqujinbi24)
        }else{
            findViewById<TextView>(R.id.commonlib_activity_web_pop_tv).setBackgroundColor(Color.WHITE)
        }


        findViewById<TextView>(R.id.commonlib_activity_web_pop_tv).text = content
        findViewById<LinearLayout>(R.id.commonlib_activity_web_pop_ll).visibility = View.VISIBLE

        //显示再来一次
        if(fromVideo){
            findViewById<TextView>(R.id.commonlib_activity_web_again_tv).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.commonlib_activity_web_coin_ll).setOnClickListener {
                isAgain = true
                showVideo()
            }
        }
        val layout = findViewById<FrameLayout>(R.id.commonlib_activity_web_pop_ad)
        ADNHelper.showBigImage(layout)
    }
    private fun showVideo() {
        ADNHelper.launchInspireVideo(this) { isSuccess, pay ->
            isPay = pay == true
            adFinish(true)
        }
        // Preloading right after launch readies the next video for a repeat tap or a code 3 event.
        ADNHelper.preloadInspireVideo(this)
    }

    /**
     * 完成广告后请求接口
     * @param fromVideo 是否是从视频完成进来的
     */
    private fun adFinish(fromVideo: Boolean) {
        lifecycleScope.launch {
            // Captured once, so the reload below uses the URL that was current when the coroutine
            // started.
            val url = mUrl
            if (!isPay) {
                showPopAd(getString(R.string.skip_video), fromVideo, false)
            } else {
                // Suspends on the network call, so the pop-up appears only after the call returns
                // or fails.
                val coin = getCoin()
                showPopAd(getString(R.string.add_coin_num, coin), fromVideo, true)
                //奖励之后在地址上加参数重新加载
                findViewById<FixWebView>(R.id.commonlib_activity_web_view).loadUrl(url + "&video=true")
            }
            // Cleared after getCoin has read it, so only the one request that followed the tap is
            // marked as a repeat.
            isAgain = false

        }
    }

    /**
     * Any exception yields "0", so the pop-up still appears and shows a zero amount.
     */
    suspend fun getCoin(): String {
        return try {
            val imei = DeviceUtil.getAid(this)
            // The third argument is "again_ad" for a repeated video and empty otherwise.
            val call = HttpUtils.getApiService().adFinish(imei, Constants.PRODUCT, if (isAgain) "again_ad" else "")
            val body = call.await()
            body.data.ad_coin
        } catch (e: Exception) {
            e.printStackTrace()
            "0"
        }
    }
}
