/* Stand-in for the GroMore (ByteDance mediation) ad SDK, which no registry serves: a full-screen interstitial,
   of which the app only reads the load state and network details. */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import java.util.Collections;
import java.util.List;
import standin.StandIn;

public class GMInterstitialFullAd {
    private final String adUnitId;

    GMInterstitialFullAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isReady() { return false; }

    /** Load details per network; the real SDK lists its AdLoadInfo objects, the stand-in one line. */
    public List<String> getAdLoadInfoList() {
        return Collections.singletonList("stand-in: " + adUnitId);
    }

    public int getAdNetworkPlatformId() { return StandIn.NETWORK_PLATFORM_ID; }

    public String getAdNetworkRitId() { return adUnitId; }

    public String getPreEcpm() { return StandIn.PRE_ECPM; }
}
