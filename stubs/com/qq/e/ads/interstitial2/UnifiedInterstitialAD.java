/* Stand-in for the GDT (Tencent Union) ad SDK, which no registry serves: a full-screen interstitial that
   always loads and, when shown, plays through (opened, exposed, video start/complete, closed) without UI. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import com.qq.e.ads.cfg.VideoOption;
import standin.StandIn;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private int videoPlayPolicy;
    private int minVideoDuration;
    private int maxVideoDuration;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoPlayPolicy(int policy) { videoPlayPolicy = policy; }

    public void setVideoOption(VideoOption option) { videoOption = option; }

    /**
     * Stored here but never read, while GDT uses these limits to restrict the length of the video
     * ads it loads.
     */
    public void setMinVideoDuration(int seconds) { minVideoDuration = seconds; }

    public void setMaxVideoDuration(int seconds) { maxVideoDuration = seconds; }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) { mediaListener = listener; }

    public void loadFullScreenAD() {
        StandIn.post(
                () -> { if (listener != null) listener.onADReceive(); },
                () -> { if (listener != null) listener.onRenderSuccess(); },
                () -> { if (listener != null) listener.onVideoCached(); });
    }

    public void showFullScreenAD(Activity activity) {
        StandIn.post(
                () -> { if (listener != null) listener.onADOpened(); },
                () -> { if (listener != null) listener.onADExposure(); },
                () -> {
                    if (mediaListener != null) {
                        mediaListener.onVideoInit();
                        // A fixed 15 000 ms is reported as the video length, where GDT reports the
                        // duration of the loaded video.
                        mediaListener.onVideoReady(15_000L);
                        mediaListener.onVideoStart();
                    }
                },
                () -> { if (mediaListener != null) mediaListener.onVideoComplete(); },
                () -> { if (listener != null) listener.onADClosed(); });
    }
}
