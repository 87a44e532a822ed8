package com.daldevel.newclean;

import android.webkit.JavascriptInterface;

import com.daldevel.commonlib.EventbusMsg;

import java.io.Serializable;

import k.a.a.c;

public final class MyJavascriptInterface implements Serializable {

    @JavascriptInterface
    public final void backAndroid() {
        c.b().f(new EventbusMsg(0, "com.daldevel.commonlib.WebActivity"));
    }

    @JavascriptInterface
    public final void catchModalAd(int type) {
        c.b().f(new EventbusMsg(2, "com.daldevel.commonlib.WebActivity", type + ""));
    }

    @JavascriptInterface
    public final void catchFooterAd() {
        c.b().f(new EventbusMsg(1, "com.daldevel.commonlib.WebActivity"));
    }

    @JavascriptInterface
    public final void catchVideoAd() {
        c.b().f(new EventbusMsg(3, "com.daldevel.commonlib.WebActivity"));
    }

    @JavascriptInterface
    public final void catchWxLogin() {
        c.b().f(new EventbusMsg(1, "com.daldevel.newclean.fragment.MineFragment"));
    }
}
