/* Stand-in for the Baidu mobads ad SDK, which no registry serves: the content-feed view; requestData
   fills it with the plain "广告" placeholder, posted to the main looper. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView placeholder = new TextView(getContext());
            placeholder.setText("广告");
            placeholder.setBackgroundColor(0xFFE0E0E0);
            placeholder.setTextColor(0xFF333333);
            placeholder.setGravity(Gravity.CENTER);
            int height = Math.round(120 * getResources().getDisplayMetrics().density);
            removeAllViews();
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        });
    }

    public void onPause() { paused = true; }

    public void onResume() { paused = false; }

    /** Status callbacks of the feed; the app passes none, so no methods are declared. */
    public interface CpuAdViewInternalStatusListener {
    }
}
