/* Stand-in for the GDT (Tencent Union) ad SDK, which no registry serves: events of a bound native ad
   (exposure when bound, clicks on the registered click views). */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
