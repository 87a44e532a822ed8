/* Stand-in for the GDT (Tencent Union) ad SDK, which no registry serves: video options, recorded and
   otherwise unused. */
package com.qq.e.ads.cfg;

public final class VideoOption {
    private final Builder builder;

    private VideoOption(Builder builder) { this.builder = builder; }

    public static final class Builder {
        private boolean autoPlayMuted = true;
        private boolean needProgressBar;
        private boolean enableUserControl;
        private int autoPlayPolicy;
        private boolean enableDetailPage = true;
        private boolean detailPageMuted;

        public Builder setAutoPlayMuted(boolean muted) { autoPlayMuted = muted; return this; }

        public Builder setNeedProgressBar(boolean need) { needProgressBar = need; return this; }

        public Builder setEnableUserControl(boolean enable) { enableUserControl = enable; return this; }

        public Builder setAutoPlayPolicy(int policy) { autoPlayPolicy = policy; return this; }

        public Builder setEnableDetailPage(boolean enable) { enableDetailPage = enable; return this; }

        public Builder setDetailPageMuted(boolean muted) { detailPageMuted = muted; return this; }

        public VideoOption build() { return new VideoOption(this); }
    }
}
