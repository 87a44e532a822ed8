/* Stand-in for the GroMore (ByteDance mediation) ad SDK, which no registry serves: a full-screen video that
   always loads; showing plays through without UI (shown, complete, closed) and uses it up. */
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import java.util.Collections;
import java.util.List;
import standin.StandIn;

public class GMFullVideoAd {
    private final Activity activity;
    private final String adUnitId;
    private GMAdSlotFullVideo slot;
    private GMFullVideoAdListener listener;
    private boolean ready;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotFullVideo slot, GMFullVideoAdLoadCallback callback) {
        this.slot = slot;
        StandIn.post(
                () -> {
                    ready = true;
                    if (callback != null) callback.onFullVideoAdLoad();
                },
                () -> { if (callback != null) callback.onFullVideoCached(); });
    }

    public boolean isReady() { return ready; }

    /** Load details per network; the real SDK lists its AdLoadInfo objects, the stand-in one line. */
    public List<String> getAdLoadInfoList() {
        return Collections.singletonList("stand-in: " + adUnitId + " loaded");
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) { this.listener = listener; }

    public void showFullAd(Activity activity) {
        ready = false;
        StandIn.post(
                () -> { if (listener != null) listener.onFullVideoAdShow(); },
                () -> { if (listener != null) listener.onVideoComplete(); },
                () -> { if (listener != null) listener.onFullVideoAdClosed(); });
    }

    public int getAdNetworkPlatformId() { return StandIn.NETWORK_PLATFORM_ID; }

    public String getAdNetworkRitId() { return adUnitId; }

    public String getPreEcpm() { return StandIn.PRE_ECPM; }
}
