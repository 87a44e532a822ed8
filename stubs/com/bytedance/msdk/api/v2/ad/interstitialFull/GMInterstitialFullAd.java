/* Stand-in for the GroMore (ByteDance mediation) ad SDK, which no registry serves: a full-screen interstitial
   that always loads; showing plays through without UI (shown, opened, complete, closed) and uses it up. */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import com.bytedance.msdk.api.StandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import java.util.Collections;
import java.util.List;

public class GMInterstitialFullAd {
    private final Activity activity;
    private final String adUnitId;
    private GMAdSlotInterstitialFull slot;
    private GMInterstitialFullAdListener listener;
    private boolean ready;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        this.slot = slot;
        StandIn.post(
                () -> {
                    ready = true;
                    if (callback != null) callback.onInterstitialFullAdLoad();
                },
                () -> { if (callback != null) callback.onInterstitialFullCached(); });
    }

    public boolean isReady() { return ready; }

    /** Load details per network; the real SDK lists its AdLoadInfo objects, the stand-in one line. */
    public List<String> getAdLoadInfoList() {
        return Collections.singletonList("stand-in: " + adUnitId + " loaded");
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) { this.listener = listener; }

    public void showAd(Activity activity) {
        ready = false;
        StandIn.post(
                () -> { if (listener != null) listener.onInterstitialFullShow(); },
                () -> { if (listener != null) listener.onAdOpened(); },
                () -> { if (listener != null) listener.onVideoComplete(); },
                () -> { if (listener != null) listener.onInterstitialFullClosed(); });
    }

    public int getAdNetworkPlatformId() { return StandIn.NETWORK_PLATFORM_ID; }

    public String getAdNetworkRitId() { return adUnitId; }

    public String getPreEcpm() { return StandIn.PRE_ECPM; }
}
