/* Stand-in for the Pangle (ByteDance) ad SDK, which no registry serves: every load succeeds, posted to
   the main looper in the real order (load, then cached). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import standin.StandIn;

public final class TTAdNative {
    private final Context context;

    TTAdNative(Context context) { this.context = context; }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        StandIn.post(() -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(slot.adCount, 1); i++) ads.add(new TTNativeExpressAd(context, slot));
            if (listener != null) listener.onNativeExpressAdLoad(ads);
        });
    }

    /**
     * The timeout is ignored here, so onTimeout never fires; in Pangle it is called when no splash
     * ad arrives within that time.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        TTSplashAd ad = new TTSplashAd(context);
        StandIn.post(() -> {
            if (listener != null) listener.onSplashAdLoad(ad);
            ad.presentIfPlaced();
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        TTRewardVideoAd ad = new TTRewardVideoAd();
        // Only the one-argument cached callback is sent: callers treat both forms alike.
        StandIn.post(
                () -> { if (listener != null) listener.onRewardVideoAdLoad(ad); },
                () -> { if (listener != null) listener.onRewardVideoCached(ad); });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        // Only the one-argument cached callback is sent: callers treat both forms alike.
        StandIn.post(
                () -> { if (listener != null) listener.onFullScreenVideoAdLoad(ad); },
                () -> { if (listener != null) listener.onFullScreenVideoCached(ad); });
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }
}
