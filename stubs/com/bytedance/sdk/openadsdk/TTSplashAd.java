/* Stand-in for the Pangle (ByteDance) ad SDK, which no registry serves: a splash whose view is the "广告"
   placeholder; once the view is in a parent it reports onAdShow, and onAdTimeOver 2 s later. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import standin.StandIn;

public final class TTSplashAd {
    private static final int INTERACTION_LANDING_PAGE = 3;
    private static final long SHOW_MILLIS = 2000;

    private final View splashView;
    private AdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTSplashAd(Context context) {
        splashView = StandIn.placeholder(context, true);
        splashView.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(v, INTERACTION_LANDING_PAGE); });
    }

    public View getSplashView() { return splashView; }

    public void setDownloadListener(TTAppDownloadListener listener) { downloadListener = listener; }

    public void setSplashInteractionListener(AdInteractionListener listener) { this.listener = listener; }

    /** Called by the loader after onSplashAdLoad: the caller has had its chance to place the view. */
    void presentIfPlaced() {
        StandIn.whenPlaced(splashView, () -> {
            if (listener != null) listener.onAdShow(splashView, INTERACTION_LANDING_PAGE);
            StandIn.postDelayed(() -> { if (listener != null) listener.onAdTimeOver(); }, SHOW_MILLIS);
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
