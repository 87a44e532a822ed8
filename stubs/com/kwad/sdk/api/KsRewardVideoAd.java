/* Stand-in for the Kuaishou (kwad) ad SDK, which no registry serves: a reward video that, when shown,
   plays through without UI (start, end, reward verified, dismissed) and is then used up. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class KsRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean enabled = true;

    KsRewardVideoAd() {}

    public boolean isAdEnable() { return enabled; }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { this.listener = listener; }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        enabled = false;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> { if (listener != null) listener.onVideoPlayStart(); });
        handler.post(() -> { if (listener != null) listener.onVideoPlayEnd(); });
        handler.post(() -> { if (listener != null) listener.onRewardVerify(); });
        handler.post(() -> { if (listener != null) listener.onPageDismiss(); });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onRewardVerify();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);
    }
}
