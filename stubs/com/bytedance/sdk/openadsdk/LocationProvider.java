/* Stand-in for the Pangle (ByteDance) ad SDK, which no registry serves: the location type
   TTCustomController.getTTLocation returns; the app only returns null. */
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
}
