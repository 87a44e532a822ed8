/* Stand-in for the GroMore (ByteDance mediation) ad SDK, which no registry serves: an express ad whose
   render() reports the "广告" placeholder as rendered, then shown once it sits in a parent. */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import com.bytedance.msdk.api.TTDislikeCallback;
import standin.StandIn;

public class GMNativeAd {
    private final Context context;
    private final String adUnitId;
    private GMNativeExpressAdListener listener;
    private TTDislikeCallback dislikeCallback;
    private View expressView;

    GMNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) { this.listener = listener; }

    /**
     * This is a fixed true here, while the real SDK answers for the ad it loaded; the callback
     * stored below is never invoked.
     */
    public boolean hasDislike() { return true; }

    public void setDislikeCallback(Activity activity, TTDislikeCallback callback) { dislikeCallback = callback; }

    public void render() {
        StandIn.post(() -> {
            View view = getExpressView();
            if (listener != null) listener.onRenderSuccess(-1f, 120f);
            StandIn.whenPlaced(view, () -> { if (listener != null) listener.onAdShow(); });
        });
    }

    public View getExpressView() {
        if (expressView == null) {
            expressView = StandIn.placeholder(context, false);
            expressView.setOnClickListener(v -> { if (listener != null) listener.onAdClick(); });
        }
        return expressView;
    }

    public int getAdNetworkPlatformId() { return StandIn.NETWORK_PLATFORM_ID; }

    public String getAdNetworkRitId() { return adUnitId; }

    public String getPreEcpm() { return StandIn.PRE_ECPM; }
}
