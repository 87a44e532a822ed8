/* Stand-in for the GroMore (ByteDance mediation) ad SDK, which no registry serves: a reward video that always
   loads; showing plays through without UI (shown, complete, reward verified, closed) and uses it up. */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import java.util.Collections;
import java.util.List;
import standin.StandIn;

public class GMRewardAd {
    private final Activity activity;
    private final String adUnitId;
    private GMAdSlotRewardVideo slot;
    private GMRewardedAdListener listener;
    private boolean ready;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        this.slot = slot;
        StandIn.post(
                () -> {
                    ready = true;
                    if (callback != null) callback.onRewardVideoAdLoad();
                },
                () -> { if (callback != null) callback.onRewardVideoCached(); });
    }

    public boolean isReady() { return ready; }

    /** Load details per network; the real SDK lists its AdLoadInfo objects, the stand-in one line. */
    public List<String> getAdLoadInfoList() {
        return Collections.singletonList("stand-in: " + adUnitId + " loaded");
    }

    public void setRewardAdListener(GMRewardedAdListener listener) { this.listener = listener; }

    public void showRewardAd(Activity activity) {
        ready = false;
        String name = slot == null || slot.getRewardName() == null || slot.getRewardName().isEmpty()
                ? "金币" : slot.getRewardName();
        int amount = slot == null || slot.getRewardAmount() <= 0 ? 1 : slot.getRewardAmount();
        RewardItem reward = new RewardItem(true, amount, name);
        StandIn.post(
                () -> { if (listener != null) listener.onRewardedAdShow(); },
                () -> { if (listener != null) listener.onVideoComplete(); },
                () -> { if (listener != null) listener.onRewardVerify(reward); },
                () -> { if (listener != null) listener.onRewardedAdClosed(); });
    }

    public int getAdNetworkPlatformId() { return StandIn.NETWORK_PLATFORM_ID; }

    public String getAdNetworkRitId() { return adUnitId; }

    public String getPreEcpm() { return StandIn.PRE_ECPM; }
}
