package com.zenronix.permissionlib

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView of the policy pages. On Android 5.0/5.1 the WebView needs its own configuration
 * context, or inflating it crashes with Resources$NotFoundException.
 */
class FixWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(
        if (android.os.Build.VERSION.SDK_INT in 21..22) context.createConfigurationContext(android.content.res.Configuration()) else context,
        attrs
    )
