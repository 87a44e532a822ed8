/* Stand-in for the GroMore (ByteDance mediation) ad SDK, which no registry serves: native loader that
   always delivers the requested number of placeholder express ads, posted to the main looper. */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import java.util.ArrayList;
import java.util.List;
import standin.StandIn;

public class GMUnifiedNativeAd {
    private final Context context;
    private final String adUnitId;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        StandIn.post(() -> {
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(slot.getAdCount(), 1); i++) ads.add(new GMNativeAd(context, adUnitId));
            if (callback != null) callback.onAdLoaded(ads);
        });
    }
}
