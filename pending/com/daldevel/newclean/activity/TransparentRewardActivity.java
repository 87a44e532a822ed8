package com.daldevel.newclean.activity;

import android.os.Bundle;

import org.jetbrains.annotations.Nullable;

public final class TransparentRewardActivity extends RewardBaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Coin info is requested before the reward is shown.
        loadCoinInfo();
        RewardBaseActivity.showReward(this, null, false, null, 7, null);
    }
}
