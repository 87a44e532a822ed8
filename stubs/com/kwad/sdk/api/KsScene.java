/* Stand-in for the Kuaishou (kwad) ad SDK, which no registry serves: an ad request; the stand-in reads
   only the ad count. */
package com.kwad.sdk.api;

public final class KsScene {
    final long posId;
    final int adNum;
    final int width;
    final int screenOrientation;

    private KsScene(Builder b) {
        posId = b.posId;
        adNum = b.adNum;
        width = b.width;
        screenOrientation = b.screenOrientation;
    }

    public static final class Builder {
        private final long posId;
        private int adNum = 1;
        private int width;
        private int screenOrientation;

        public Builder(long posId) { this.posId = posId; }

        public Builder width(int width) { this.width = width; return this; }

        public Builder adNum(int adNum) { this.adNum = adNum; return this; }

        public Builder screenOrientation(int orientation) { screenOrientation = orientation; return this; }

        public KsScene build() { return new KsScene(this); }
    }
}
