/* Stand-in for the GroMore (ByteDance mediation) ad SDK, which no registry serves: splash request,
   recorded and otherwise unused. */
package com.bytedance.msdk.api.v2.slot;

public final class GMAdSlotSplash {
    private final Builder builder;

    private GMAdSlotSplash(Builder builder) { this.builder = builder; }

    public static final class Builder {
        private int width;
        private int height;
        private int timeOut;
        private int splashButtonType;
        private int downloadType;

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setTimeOut(int timeOutMillis) { timeOut = timeOutMillis; return this; }

        public Builder setSplashButtonType(int type) { splashButtonType = type; return this; }

        public Builder setDownloadType(int type) { downloadType = type; return this; }

        public GMAdSlotSplash build() { return new GMAdSlotSplash(this); }
    }
}
