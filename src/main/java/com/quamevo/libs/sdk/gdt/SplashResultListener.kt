/*
 * Turns GDT splash callbacks into ILibs.SdkSplashResult values for a single onResult callback, and
 * turns load failures into an AdvertLaunchException for onError. Tick, exposure and load callbacks
 * produce nothing.
 */
package com.quamevo.libs.sdk.gdt

import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.quamevo.libs.AdKeyStore
import com.quamevo.libs.ILibs
import com.quamevo.libs.sdk.AdvertLaunchException

class SplashResultListener(
    private val onResult: (ILibs.SdkSplashResult) -> Unit,
    private val onError: ((Throwable) -> Unit)? = null
) : SplashADListener {

    // 记录上一次回调的结果，避免重复回调
    private var lastResult: ILibs.SdkSplashResult? = null

    /**
     * Each result is sent only if it differs from the last one sent, so CLICK, SHOWN, CLICK
     * delivers all three while CLICK, CLICK delivers one.
     */
    override fun onADClicked() {
        if (lastResult != ILibs.SdkSplashResult.CLICK) {
            onResult(ILibs.SdkSplashResult.CLICK)
            lastResult = ILibs.SdkSplashResult.CLICK
        }
    }

    override fun onADPresent() {
        if (lastResult != ILibs.SdkSplashResult.SHOWN) {
            onResult(ILibs.SdkSplashResult.SHOWN)
            lastResult = ILibs.SdkSplashResult.SHOWN
        }
    }

    override fun onADTick(millisUntilFinished: Long) {}
    override fun onADExposure() {}
    override fun onADLoaded(expireTimestamp: Long) {}

    /**
     * Dismissal sends OVER only once, even if the SDK repeats the callback.
     */
    override fun onADDismissed() {
        if (lastResult != ILibs.SdkSplashResult.OVER) {
            onResult(ILibs.SdkSplashResult.OVER)
            lastResult = ILibs.SdkSplashResult.OVER
        }
    }

    /**
     * A load failure goes to onError. onResult receives nothing, not even OVER.
     */
    override fun onNoAD(error: AdError) {
        AdKeyStore.logError("广点通开屏广告加载失败，错误码：${error.errorCode}，错误信息：${error.errorMsg}！！")
        onError?.invoke(AdvertLaunchException("广点通开屏广告加载失败：${error.errorCode}: ${error.errorMsg}"))
    }
}
