/* Stand-in for the GDT (Tencent Union) ad SDK, which no registry serves: only the constant the app uses. */
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    NOConfirm
}
