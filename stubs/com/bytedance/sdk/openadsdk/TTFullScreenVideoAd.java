/* Stand-in for the Pangle (ByteDance) ad SDK, which no registry serves: showing plays through without UI
   (shown, video complete, closed). */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import standin.StandIn;

public final class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private boolean showDownLoadBar;

    TTFullScreenVideoAd() {}

    public void setShowDownLoadBar(boolean show) { showDownLoadBar = show; }

    public void setDownloadListener(TTAppDownloadListener listener) { downloadListener = listener; }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is drawn in the activity, so onSkippedVideo and onAdVideoBarClick never fire, unlike
     * Pangle, where the user can skip or tap.
     */
    public void showFullScreenVideoAd(Activity activity) {
        StandIn.post(
                () -> { if (listener != null) listener.onAdShow(); },
                () -> { if (listener != null) listener.onVideoComplete(); },
                () -> { if (listener != null) listener.onAdClose(); });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
