/* Stand-in for the GroMore (ByteDance mediation) ad SDK, which no registry serves: full-screen video
   request, recorded and otherwise unused. */
package com.bytedance.msdk.api.v2.slot;

public final class GMAdSlotFullVideo {
    private final Builder builder;

    private GMAdSlotFullVideo(Builder builder) { this.builder = builder; }

    public static final class Builder {
        private String userId;
        private int orientation;

        public Builder setUserID(String userId) { this.userId = userId; return this; }

        public Builder setOrientation(int orientation) { this.orientation = orientation; return this; }

        public GMAdSlotFullVideo build() { return new GMAdSlotFullVideo(this); }
    }
}
