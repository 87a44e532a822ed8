/* Stand-in for the GDT (Tencent Union) ad SDK, which no registry serves: a placeholder native ad titled
   "广告" with no image; binding makes the click views report clicks. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import java.util.List;
import standin.StandIn;

public class NativeUnifiedADData {
    private NativeADEventListener eventListener;

    NativeUnifiedADData() {}

    public String getTitle() { return "广告"; }

    public String getDesc() { return "这是一条占位广告"; }

    public String getImgUrl() { return null; }

    public void setNativeAdEventListener(NativeADEventListener listener) { eventListener = listener; }

    /** An empty container gets the placeholder view; the click views (and the placeholder) report clicks.
        adLogoParams (where the real SDK puts its logo) is ignored. */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams adLogoParams,
                             List<View> clickViews) {
        View.OnClickListener click = v -> { if (eventListener != null) eventListener.onADClicked(); };
        if (container.getChildCount() == 0) {
            View placeholder = StandIn.placeholder(context, false);
            placeholder.setOnClickListener(click);
            container.addView(placeholder);
        }
        if (clickViews != null) {
            for (View view : clickViews) if (view != null) view.setOnClickListener(click);
        }
        StandIn.post(() -> { if (eventListener != null) eventListener.onADExposed(); });
    }
}
