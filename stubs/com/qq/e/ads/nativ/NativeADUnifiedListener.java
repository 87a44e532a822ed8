/* Stand-in for the GDT (Tencent Union) ad SDK, which no registry serves: native (self-render 2.0) load listener. */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;
import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
