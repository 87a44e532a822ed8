/* Stand-in for the Pangle (ByteDance) ad SDK, which no registry serves: showing plays through without UI
   (shown, video complete, reward verified for 1 "金币", closed). */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import standin.StandIn;

public final class TTRewardVideoAd {
    private RewardAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private boolean showDownLoadBar;

    TTRewardVideoAd() {}

    public void setShowDownLoadBar(boolean show) { showDownLoadBar = show; }

    public void setDownloadListener(TTAppDownloadListener listener) { downloadListener = listener; }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { this.listener = listener; }

    /**
     * The reward amount and name are fixed here, where Pangle passes the values configured for the
     * ad slot.
     */
    public void showRewardVideoAd(Activity activity) {
        StandIn.post(
                () -> { if (listener != null) listener.onAdShow(); },
                () -> { if (listener != null) listener.onVideoComplete(); },
                () -> { if (listener != null) listener.onRewardVerify(true, 1, "金币", 0, ""); },
                () -> { if (listener != null) listener.onAdClose(); });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
