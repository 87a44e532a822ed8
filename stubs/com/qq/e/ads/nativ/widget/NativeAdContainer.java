/* Stand-in for the GDT (Tencent Union) ad SDK, which no registry serves: the frame a native ad is bound to. */
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) { super(context); }

    public NativeAdContainer(Context context, AttributeSet attrs) { super(context, attrs); }
}
