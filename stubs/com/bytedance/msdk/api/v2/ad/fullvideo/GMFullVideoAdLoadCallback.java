/* Stand-in for the GroMore (ByteDance mediation) ad SDK, which no registry serves: full-screen video load callback. */
package com.bytedance.msdk.api.v2.ad.fullvideo;

import com.bytedance.msdk.api.AdError;

public interface GMFullVideoAdLoadCallback {
    void onFullVideoAdLoad();

    void onFullVideoCached();

    void onFullVideoLoadFail(AdError error);
}
