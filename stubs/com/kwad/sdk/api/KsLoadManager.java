/* Stand-in for the Kuaishou (kwad) ad SDK, which no registry serves: every load succeeds with the requested
   number of ads, posted to the main looper (reward: request result, then the ads). */
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public final class KsLoadManager {
    KsLoadManager() {}

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(scene.adNum, 1); i++) ads.add(new KsFeedAd());
            if (listener != null) listener.onFeedAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        int count = Math.max(scene.adNum, 1);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> { if (listener != null) listener.onRequestResult(count); });
        handler.post(() -> {
            List<KsRewardVideoAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) ads.add(new KsRewardVideoAd());
            if (listener != null) listener.onRewardVideoAdLoad(ads);
        });
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }
}
