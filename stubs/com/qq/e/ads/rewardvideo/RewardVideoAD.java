/* Stand-in for the GDT (Tencent Union) ad SDK, which no registry serves: a reward video that always loads
   and, when shown, plays through (shown, exposed, complete, rewarded, closed) without UI. */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import standin.StandIn;

public class RewardVideoAD {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private final boolean volumeOn;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        this.volumeOn = volumeOn;
    }

    public void loadAD() {
        StandIn.post(
                () -> { if (listener != null) listener.onADLoad(); },
                () -> { if (listener != null) listener.onVideoCached(); });
    }

    public void showAD(Activity activity) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("transId", UUID.randomUUID().toString());
        StandIn.post(
                () -> { if (listener != null) listener.onADShow(); },
                () -> { if (listener != null) listener.onADExpose(); },
                () -> { if (listener != null) listener.onVideoComplete(); },
                () -> { if (listener != null) listener.onReward(extra); },
                () -> { if (listener != null) listener.onADClose(); });
    }
}
