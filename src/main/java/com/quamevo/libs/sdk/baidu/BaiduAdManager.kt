package com.quamevo.libs.sdk.baidu

import android.app.Application
import com.quamevo.libs.sdk.AdSdkLoader

/** The Baidu ads; init takes the Baidu app id. */
interface BaiduAdManager : AdSdkLoader {
    /**
     * Takes the Application and the Baidu app id; an Activity cannot be passed.
     */
    fun init(application: Application, appId: String)
}
