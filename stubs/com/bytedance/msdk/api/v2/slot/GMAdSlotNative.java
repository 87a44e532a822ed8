/* Stand-in for the GroMore (ByteDance mediation) ad SDK, which no registry serves: native request; the
   stand-in reads only the ad count. */
package com.bytedance.msdk.api.v2.slot;

public final class GMAdSlotNative {
    private final int adCount;
    private final Builder builder;

    private GMAdSlotNative(Builder builder) {
        this.builder = builder;
        this.adCount = builder.adCount;
    }

    public int getAdCount() { return adCount; }

    public static final class Builder {
        private int adStyleType;
        private int width;
        private int height;
        private int adCount = 1;

        public Builder setAdStyleType(int type) { adStyleType = type; return this; }

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAdCount(int count) { adCount = count; return this; }

        public GMAdSlotNative build() { return new GMAdSlotNative(this); }
    }
}
