package com.daldevel.newclean.activity;

import android.os.Bundle;

import org.jetbrains.annotations.Nullable;

public final class TransparentRewardActivity extends RewardBaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Coin info is requested before the reward is shown.
        loadCoinInfo();
        // The screen closes with the reward dialog that follows the video.
        getDialog().setOnDismissListener(dialog -> finish());
        watchRewardVideo();
    }
}
