/* Stand-in for the GDT (Tencent Union) ad SDK, which no registry serves: loadData always delivers the
   requested number of placeholder ads, posted to the main looper. */
package com.qq.e.ads.nativ;

import android.content.Context;
import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import java.util.ArrayList;
import java.util.List;
import standin.StandIn;

public class NativeUnifiedAD {
    private final Context context;
    private final String posId;
    private final NativeADUnifiedListener listener;
    private int videoPlayPolicy;
    private int videoADContainerRender;
    private int minVideoDuration;
    private int maxVideoDuration;
    private DownAPPConfirmPolicy downAPPConfirmPolicy;
    private BrowserType browserType;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoPlayPolicy(int policy) { videoPlayPolicy = policy; }

    public void setVideoADContainerRender(int render) { videoADContainerRender = render; }

    public void setMinVideoDuration(int seconds) { minVideoDuration = seconds; }

    public void setMaxVideoDuration(int seconds) { maxVideoDuration = seconds; }

    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) { downAPPConfirmPolicy = policy; }

    public void setBrowserType(BrowserType type) { browserType = type; }

    public void loadData(int count) {
        StandIn.post(() -> {
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(count, 1); i++) ads.add(new NativeUnifiedADData());
            if (listener != null) listener.onADLoaded(ads);
        });
    }
}
