/* Stand-in for the Pangle (ByteDance) ad SDK, which no registry serves: the privacy controller an app
   overrides; the stand-in never asks it anything. */
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public String getDevImei() { return null; }

    public String getDevOaid() { return null; }

    public LocationProvider getTTLocation() { return null; }

    public boolean isCanUseLocation() { return true; }

    public boolean isCanUsePhoneState() { return true; }

    public boolean alist() { return true; }

    public boolean isCanUseWifiState() { return true; }

    public boolean isCanUseWriteExternal() { return true; }
}
