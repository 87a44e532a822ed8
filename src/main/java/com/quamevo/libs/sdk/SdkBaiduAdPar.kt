package com.quamevo.libs.sdk

/** The Baidu SDK's parameters for initSdks; its news feed reads the app id from here too. */
object SdkBaiduAdPar : SdkPar() {
    /**
     * Mutable so it can be set at run time, before the SDK reads it.
     */
    var appsId: String = ""
}
