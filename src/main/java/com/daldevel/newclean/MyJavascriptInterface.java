/*
 * Bridges calls from a web page's JavaScript into the app by posting EventBus messages. Each
 * method posts an EventbusMsg made of an int code, a class-name string and, for modal ads, an
 * extra string. catchFooterAd and catchWxLogin both post code 1, so subscribers tell them apart
 * only by the class-name string.
 */
package com.daldevel.newclean;

import android.webkit.JavascriptInterface;

import com.daldevel.commonlib.EventbusMsg;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public final class MyJavascriptInterface implements Serializable {

    @JavascriptInterface
    public final void backAndroid() {
        EventBus.getDefault().post(new EventbusMsg(0, "com.daldevel.commonlib.WebActivity"));
    }

    @JavascriptInterface
    public final void catchModalAd(int type) {
        // The int type is turned into a string (for example 4 becomes "4") and carried as the
        // message's third argument.
        EventBus.getDefault().post(new EventbusMsg(2, "com.daldevel.commonlib.WebActivity", type + ""));
    }

    @JavascriptInterface
    public final void catchFooterAd() {
        EventBus.getDefault().post(new EventbusMsg(1, "com.daldevel.commonlib.WebActivity"));
    }

    @JavascriptInterface
    public final void catchVideoAd() {
        EventBus.getDefault().post(new EventbusMsg(3, "com.daldevel.commonlib.WebActivity"));
    }

    @JavascriptInterface
    public final void catchWxLogin() {
        EventBus.getDefault().post(new EventbusMsg(1, "com.daldevel.newclean.fragment.MineFragment"));
    }
}
