/*
 * Shows a web page full screen inside the app. A caller uses start with a URL and an optional text
 * zoom, which travel as intent extras. onCreate inflates the layout, makes the status bar
 * transparent and reads the extras back into the fields. It then configures the web view and loads
 * the URL. The extras must be read before initWebView runs, because the settings apply
 * defaultTextZoom.
 */
package com.zenronix.permissionlib

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

class WebActivity : AppCompatActivity() {


    private var mUrl: String? = null

    /**
     * Text zoom as a percentage, where 100 is the normal size. onCreate overwrites it from the
     * intent before the web view is configured.
     */
    private var defaultTextZoom = 100

    companion object {

        /**
         * The extra keys here must match the ones read in onCreate. FLAG_ACTIVITY_NEW_TASK lets
         * start be called with a context that is not an activity, such as the application context.
         */
        fun start(context: Context, url: String, textZoom: Int = 100) {
            val intent = Intent(context, WebActivity::class.java).apply {
                putExtra("web_url", url)
                putExtra("textZoom", textZoom)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }


    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun initWebView(url: String?) {
        val webView = findViewById<FixWebView>(R.id.permission_lib_webview)
        val webSettings = webView.getSettings()
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
        webSettings.setTextZoom(defaultTextZoom)
        webSettings.setJavaScriptEnabled(true)
        webSettings.setLoadsImagesAutomatically(true)
        webSettings.setUseWideViewPort(true)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM)
        webSettings.setSupportZoom(true)
        webSettings.setPluginState(WebSettings.PluginState.ON)
        webSettings.setDatabaseEnabled(true)
        webSettings.setDomStorageEnabled(true)


        webView.setLongClickable(false)
        webView.setScrollbarFadingEnabled(true)
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)

        webView.setDrawingCacheEnabled(true)
        webView.webViewClient = (object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {

                // Returning false makes the WebView load every navigation itself instead of
                // handing links to another app.
                return false
            }
        })


        webView.loadUrl(url)
    }

    private fun setStatusBarTranslation() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val decorView = window.decorView
        // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets content draw under the status bar
        // while the reported insets stay fixed.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.statusBarColor = Color.TRANSPARENT
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.permission_activity_web)
        setStatusBarTranslation()
        mUrl = intent.getStringExtra("web_url")
        // Falls back to 100 when the extra is missing. This read has to come before initWebView so
        // that setTextZoom sees the caller's value.
        defaultTextZoom = intent.getIntExtra("textZoom", 100)
        initWebView(mUrl)
    }
}
