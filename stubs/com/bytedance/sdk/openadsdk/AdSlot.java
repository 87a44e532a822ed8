/* Stand-in for the Pangle (ByteDance) ad SDK, which no registry serves: an ad request; the stand-in
   reads only the ad count and the express view width. */
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    final String codeId;
    final int adCount;
    final float expressViewWidth;
    final float expressViewHeight;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        adCount = b.adCount;
        expressViewWidth = b.expressViewWidth;
        expressViewHeight = b.expressViewHeight;
    }

    public static final class Builder {
        private String codeId;
        private boolean supportDeepLink;
        private float expressViewWidth;
        private float expressViewHeight;
        private int imageWidth;
        private int imageHeight;
        private int adCount = 1;
        private String userId;
        private int orientation;
        private String mediaExtra;

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }

        public Builder setSupportDeepLink(boolean support) { supportDeepLink = support; return this; }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            expressViewWidth = widthDp;
            expressViewHeight = heightDp;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            imageWidth = width;
            imageHeight = height;
            return this;
        }

        public Builder setAdCount(int count) { adCount = count; return this; }

        public Builder setUserID(String userId) { this.userId = userId; return this; }

        public Builder setOrientation(int orientation) { this.orientation = orientation; return this; }

        public Builder setMediaExtra(String extra) { mediaExtra = extra; return this; }

        public AdSlot build() { return new AdSlot(this); }
    }
}
