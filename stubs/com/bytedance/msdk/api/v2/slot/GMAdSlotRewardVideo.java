/* Stand-in for the GroMore (ByteDance mediation) ad SDK, which no registry serves: reward video request;
   the stand-in reads only the reward name and amount. */
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

public final class GMAdSlotRewardVideo {
    private final String rewardName;
    private final int rewardAmount;
    private final Builder builder;

    private GMAdSlotRewardVideo(Builder builder) {
        this.builder = builder;
        this.rewardName = builder.rewardName;
        this.rewardAmount = builder.rewardAmount;
    }

    public String getRewardName() { return rewardName; }

    public int getRewardAmount() { return rewardAmount; }

    public static final class Builder {
        private boolean muted;
        private float volume;
        private GMAdSlotGDTOption gdtOption;
        private GMAdSlotBaiduOption baiduOption;
        private String rewardName = "";
        private int rewardAmount;
        private String userId;
        private boolean useSurfaceView;
        private int orientation;

        public Builder setMuted(boolean muted) { this.muted = muted; return this; }

        public Builder setVolume(float volume) { this.volume = volume; return this; }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) { gdtOption = option; return this; }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) { baiduOption = option; return this; }

        public Builder setRewardName(String name) { rewardName = name; return this; }

        public Builder setRewardAmount(int amount) { rewardAmount = amount; return this; }

        public Builder setUserID(String userId) { this.userId = userId; return this; }

        public Builder setUseSurfaceView(boolean use) { useSurfaceView = use; return this; }

        public Builder setOrientation(int orientation) { this.orientation = orientation; return this; }

        public GMAdSlotRewardVideo build() { return new GMAdSlotRewardVideo(this); }
    }
}
