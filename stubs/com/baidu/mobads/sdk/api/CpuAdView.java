/* Stand-in for the Baidu mobads ad SDK, which no registry serves: the content-feed view; requestData
   fills it with the plain "广告" placeholder, posted to the main looper. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;
import standin.StandIn;

public class CpuAdView extends RelativeLayout {
    private final String appSid;
    private final int channel;
    private final CPUWebAdRequestParam param;
    private final CpuAdViewInternalStatusListener listener;
    private boolean paused;

    public CpuAdView(Context context, String appSid, int channel, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.appSid = appSid;
        this.channel = channel;
        this.param = param;
        this.listener = listener;
    }

    public void requestData() {
        StandIn.post(() -> {
            removeAllViews();
            addView(StandIn.placeholder(getContext(), false));
        });
    }

    public void onPause() { paused = true; }

    public void onResume() { paused = false; }

    /** Status callbacks of the feed; the app passes none, so no methods are declared. */
    public interface CpuAdViewInternalStatusListener {
    }
}
