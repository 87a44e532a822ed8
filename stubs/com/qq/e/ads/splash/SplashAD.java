/* Stand-in for the GDT (Tencent Union) ad SDK, which no registry serves: a splash that always loads (expiring
   30 min later on the elapsedRealtime clock), shows the "广告" placeholder and is dismissed after 2 s. */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import standin.StandIn;

public class SplashAD {
    private static final long SHOW_MILLIS = 2000;

    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final int fetchDelay;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAdOnly() {
        StandIn.post(this::reportLoaded);
    }

    public void fetchAndShowIn(ViewGroup container) {
        StandIn.post(() -> {
            reportLoaded();
            showAd(container);
        });
    }

    public void showAd(ViewGroup container) {
        View placeholder = StandIn.placeholder(container.getContext(), true);
        placeholder.setOnClickListener(v -> { if (listener != null) listener.onADClicked(); });
        container.addView(placeholder);
        StandIn.post(
                () -> { if (listener != null) listener.onADPresent(); },
                () -> { if (listener != null) listener.onADExposure(); },
                () -> { if (listener != null) listener.onADTick(SHOW_MILLIS); });
        StandIn.postDelayed(() -> { if (listener != null) listener.onADDismissed(); }, SHOW_MILLIS);
    }

    private void reportLoaded() {
        if (listener != null) listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
    }
}
