package com.quamevo.libs.sdk.baidu;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.quamevo.libs.ILibs;

import h.Unit;
import h.l.a.Function0;
import h.l.a.Function1;
import h.l.a.Function2;
import h.l.a.Function3;
import h.l.b.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BaiduAdSdk implements BaiduAdManager {
    @Override
    public final void loadSplash(@NotNull Activity activity, @NotNull String key, @NotNull ViewGroup container, @NotNull Function1<? super ILibs.SdkSplashResult, Unit> success, @Nullable Function1<? super Throwable, Unit> failure) {
        Intrinsics.e(activity, "activity");
        Intrinsics.e(key, "key");
        Intrinsics.e(container, "container");
        Intrinsics.e(success, "success");
    }

    @Override
    public final void showInterstitial(@NotNull Activity activity, @NotNull String key, @Nullable Function0<Unit> onClose, @Nullable Function1<? super Throwable, Unit> failure) {
        Intrinsics.e(activity, "activity");
        Intrinsics.e(key, "key");
    }

    @Override
    public final void showRewardVideo(@NotNull Activity host, @NotNull String key, @Nullable Function0<Unit> onClose, @Nullable Function1<? super Boolean, Unit> onReward, @Nullable Function1<? super Throwable, Unit> failure) {
        Intrinsics.e(host, "host");
        Intrinsics.e(key, "key");
    }

    @Override
    public final boolean showVideoAd(@NotNull Activity activity, @NotNull String key, boolean firstOption, boolean secondOption, @Nullable Function3<? super Integer, ? super String, ? super String, Unit> onEvent, @Nullable Function0<Unit> onClose, @Nullable Function2<? super Boolean, ? super Boolean, Unit> onResult) {
        Intrinsics.e(activity, "activity");
        Intrinsics.e(key, "key");
        return true;
    }

    @Override
    public final void init(@NotNull Application application, @NotNull String appId) {
        Intrinsics.e(application, "application");
        Intrinsics.e(appId, "appId");
        new AdView(application).setAppSid(appId);
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionAppList(true);
    }
}
