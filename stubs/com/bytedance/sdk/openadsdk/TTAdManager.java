/* Stand-in for the Pangle (ByteDance) ad SDK, which no registry serves: hands out ad loaders. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {}

    public TTAdNative createAdNative(Context context) { return new TTAdNative(context); }
}
