/*
 * Baidu implementation of the loader calls. init registers the app id with the Baidu mobile ads
 * SDK and grants it the device ID and app list permissions. The four ad methods only check their
 * non-null arguments, and none of them loads or shows an ad or calls any of its callbacks.
 */
package com.quamevo.libs.sdk.baidu;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.quamevo.libs.ILibs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BaiduAdSdk implements BaiduAdManager {
    @Override
    public final void loadSplash(@NotNull Activity activity, @NotNull String key, @NotNull ViewGroup container, @NotNull Function1<? super ILibs.SdkSplashResult, Unit> success, @Nullable Function1<? super Throwable, Unit> failure) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(success, "success");
    }

    @Override
    public final void showInterstitial(@NotNull Activity activity, @NotNull String key, @Nullable Function0<Unit> onClose, @Nullable Function1<? super Throwable, Unit> failure) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(key, "key");
    }

    @Override
    public final void showRewardVideo(@NotNull Activity host, @NotNull String key, @Nullable Function0<Unit> onClose, @Nullable Function1<? super Boolean, Unit> onReward, @Nullable Function1<? super Throwable, Unit> failure) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(key, "key");
    }

    @Override
    public final boolean showVideoAd(@NotNull Activity activity, @NotNull String key, boolean firstOption, boolean secondOption, @Nullable Function3<? super Integer, ? super String, ? super String, Unit> onEvent, @Nullable Function0<Unit> onClose, @Nullable Function2<? super Boolean, ? super Boolean, Unit> onResult) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(key, "key");
        return true;
    }

    @Override
    public final void init(@NotNull Application application, @NotNull String appId) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(appId, "appId");
        new AdView(application).setAppSid(appId);
        // Both permission flags are set to true on every init call, after the app sid has been
        // assigned.
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionAppList(true);
    }
}
