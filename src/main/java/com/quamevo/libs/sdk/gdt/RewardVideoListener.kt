/*
 * Loads and shows one GDT reward video and reports its outcome. The ad is shown over activity as
 * soon as it loads. The reward and videoComplete flags, shared by reference with the caller, are
 * set by the SDK's reward and completion callbacks and passed to onResult on close or error.
 */
package com.quamevo.libs.sdk.gdt

import android.app.Activity
import android.content.Intent
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import com.quamevo.libs.AdKeyStore
import com.quamevo.libs.sdk.InspireVideoObtainActivity
import kotlin.jvm.internal.Ref

class RewardVideoListener(
    private val reward: Ref.BooleanRef,
    private val finishOnClose: Boolean,
    private val activity: Activity,
    private val onResult: ((videoComplete: Boolean, reward: Boolean) -> Unit)?,
    private val videoComplete: Ref.BooleanRef,
    private val startObtainAfterClose: Boolean,
    private val ad: Ref.ObjectRef<RewardVideoAD>
) : RewardVideoADListener {
    override fun onADLoad() {
        ad.element?.showAD(activity)
    }

    override fun onVideoCached() = Unit
    override fun onADShow() = Unit
    override fun onADExpose() = Unit

    override fun onReward(extra: MutableMap<String, Any>?) {
        reward.element = true
    }

    override fun onADClick() {
        // With finishOnClose set, a click also finishes the host activity, even before any close.
        if (finishOnClose) activity.finish()
    }

    override fun onVideoComplete() {
        videoComplete.element = true
    }

    override fun onADClose() {
        // onResult runs first, so it sees the flags before the host may start
        // InspireVideoObtainActivity or finish.
        onResult?.invoke(videoComplete.element, reward.element)
        if (startObtainAfterClose) activity.startActivity(Intent(activity, InspireVideoObtainActivity::class.java))
        if (finishOnClose) activity.finish()
    }

    override fun onError(error: AdError) {
        AdKeyStore.logError("展示广点通激励视频出错：${error.errorCode}, ${error.errorMsg}！！")
        // On error onResult gets what was reached, as on close.
        onResult?.invoke(videoComplete.element, reward.element)
        if (finishOnClose) activity.finish()
    }
}
