/* Stand-in for the GroMore (ByteDance mediation) ad SDK, which no registry serves: GDT options of a
   request (package name spelt as in the real SDK); no settings are used. */
package com.bytedance.msdk.api.v2.slot.paltform;

public final class GMAdSlotGDTOption {
    private GMAdSlotGDTOption() {}

    public static final class Builder {
        public GMAdSlotGDTOption build() { return new GMAdSlotGDTOption(); }
    }
}
