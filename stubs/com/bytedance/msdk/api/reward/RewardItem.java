/* Stand-in for the GroMore (ByteDance mediation) ad SDK, which no registry serves: the reward a reward
   video grants when it is verified. */
package com.bytedance.msdk.api.reward;

public final class RewardItem {
    private final boolean verify;
    private final float amount;
    private final String rewardName;

    public RewardItem(boolean verify, float amount, String rewardName) {
        this.verify = verify;
        this.amount = amount;
        this.rewardName = rewardName;
    }

    public boolean rewardVerify() { return verify; }

    public float getAmount() { return amount; }

    public String getRewardName() { return rewardName; }

    @Override
    public String toString() {
        return "RewardItem{verify=" + verify + ", amount=" + amount + ", rewardName='" + rewardName + "'}";
    }
}
