/*
 * Completes a suspended native-ad load with the SDK's result. It resumes with the loaded list as
 * an array, or with null when the list is null or when the SDK reports no ad, after logging the
 * code and message.
 */
package com.quamevo.libs.sdk.gdt

import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import com.quamevo.libs.AdKeyStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class NativeAdLoadListener(private val continuation: Continuation<Array<NativeUnifiedADData>?>) : NativeADUnifiedListener {

    override fun onADLoaded(list: MutableList<NativeUnifiedADData>?) {
        val res = if (list == null) null else list.toTypedArray<NativeUnifiedADData>()
        continuation.resume(res)
    }

    override fun onNoAD(e: AdError?) {
        AdKeyStore.logError("广点通 Sdk 加载原生自渲染 2.0 广告出错\n错误代码：${e?.errorCode}；错误信息：${e?.errorMsg}！！")
        continuation.resume(null)
    }
}
