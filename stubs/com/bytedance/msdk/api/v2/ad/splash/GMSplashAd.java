/* Stand-in for the GroMore (ByteDance mediation) ad SDK, which no registry serves: a splash that always
   loads; showAd adds the "广告" placeholder, reports onAdShow, and onAdDismiss 2 s later. */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import standin.StandIn;

public class GMSplashAd {
    private static final long SHOW_MILLIS = 2000;

    private final Activity activity;
    private final String adUnitId;
    private GMAdSlotSplash slot;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
        this.slot = slot;
        StandIn.post(() -> { if (callback != null) callback.onSplashAdLoadSuccess(); });
    }

    public void setAdSplashListener(GMSplashAdListener listener) { this.listener = listener; }

    /**
     * The dismiss always comes on a fixed 2 s timer here, and onAdSkip is never called, unlike the
     * real SDK, where the splash ends when its own countdown runs out or the user taps skip.
     */
    public void showAd(ViewGroup container) {
        View placeholder = StandIn.placeholder(container.getContext(), true);
        placeholder.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
        container.addView(placeholder);
        StandIn.post(() -> { if (listener != null) listener.onAdShow(); });
        StandIn.postDelayed(() -> { if (listener != null) listener.onAdDismiss(); }, SHOW_MILLIS);
    }

    public int getAdNetworkPlatformId() { return StandIn.NETWORK_PLATFORM_ID; }

    public String getAdNetworkRitId() { return adUnitId; }

    public String getPreEcpm() { return StandIn.PRE_ECPM; }
}
