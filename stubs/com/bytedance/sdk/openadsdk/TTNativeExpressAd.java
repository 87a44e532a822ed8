/* Stand-in for the Pangle (ByteDance) ad SDK, which no registry serves: a template ad whose render()
   reports the "广告" placeholder as rendered, then shown once it sits in a parent. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import standin.StandIn;

public final class TTNativeExpressAd {
    private static final int INTERACTION_LANDING_PAGE = 3;

    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View view;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) { this.listener = listener; }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void render() {
        StandIn.post(() -> {
            if (view == null) {
                view = StandIn.placeholder(context, false);
                view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(v, INTERACTION_LANDING_PAGE); });
            }
            // Reports the slot's requested size, or -1 by 120 when none is set, where Pangle
            // reports the size the template actually rendered at.
            float width = slot.expressViewWidth > 0 ? slot.expressViewWidth : -1;
            float height = slot.expressViewHeight > 0 ? slot.expressViewHeight : 120;
            if (listener != null) listener.onRenderSuccess(view, width, height);
            StandIn.whenPlaced(view, () -> { if (listener != null) listener.onAdShow(view, INTERACTION_LANDING_PAGE); });
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
