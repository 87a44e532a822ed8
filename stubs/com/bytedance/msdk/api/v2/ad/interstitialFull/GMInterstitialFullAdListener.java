/* Stand-in for the GroMore (ByteDance mediation) ad SDK, which no registry serves: interstitial show listener. */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

public interface GMInterstitialFullAdListener {
    void onInterstitialFullShow();

    void onInterstitialFullShowFail(AdError error);

    void onInterstitialFullClick();

    void onInterstitialFullClosed();

    void onAdOpened();

    void onAdLeftApplication();

    void onVideoComplete();

    void onVideoError();

    void onRewardVerify(RewardItem rewardItem);

    void onSkippedVideo();
}
