/* Stand-in for the GroMore (ByteDance mediation) ad SDK, which no registry serves: interstitial request,
   recorded and otherwise unused. */
package com.bytedance.msdk.api.v2.slot;

public final class GMAdSlotInterstitialFull {
    private final Builder builder;

    private GMAdSlotInterstitialFull(Builder builder) { this.builder = builder; }

    public static final class Builder {
        private int width;
        private int height;
        private String userId;
        private int orientation;

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setUserID(String userId) { this.userId = userId; return this; }

        public Builder setOrientation(int orientation) { this.orientation = orientation; return this; }

        public GMAdSlotInterstitialFull build() { return new GMAdSlotInterstitialFull(this); }
    }
}
