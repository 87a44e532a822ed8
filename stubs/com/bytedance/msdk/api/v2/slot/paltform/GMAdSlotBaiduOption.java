/* Stand-in for the GroMore (ByteDance mediation) ad SDK, which no registry serves: Baidu options of a
   request (package name spelt as in the real SDK); no settings are used. */
package com.bytedance.msdk.api.v2.slot.paltform;

public final class GMAdSlotBaiduOption {
    private GMAdSlotBaiduOption() {}

    public static final class Builder {
        public GMAdSlotBaiduOption build() { return new GMAdSlotBaiduOption(); }
    }
}
