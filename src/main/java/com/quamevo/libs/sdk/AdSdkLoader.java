/*
 * Declares the calls an ad network adapter offers for splash, interstitial, rewarded and video
 * ads, and each is annotated to run on the main thread. Results come back through Kotlin function
 * callbacks rather than return values, except for showVideoAd, which also returns a boolean.
 * Failure callbacks are nullable, so callers may leave them out.
 */
package com.quamevo.libs.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.quamevo.libs.ILibs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdSdkLoader {
    /**
     * The splash takes a container view group and a required success callback that receives the
     * splash result, while failure may be null.
     */
    @MainThread
    void loadSplash(@NotNull Activity activity, @NotNull String key, @NotNull ViewGroup container, @NotNull Function1<? super ILibs.SdkSplashResult, Unit> success, @Nullable Function1<? super Throwable, Unit> failure);

    @MainThread
    void showInterstitial(@NotNull Activity activity, @NotNull String key, @Nullable Function0<Unit> onClose, @Nullable Function1<? super Throwable, Unit> failure);

    @MainThread
    void showRewardVideo(@NotNull Activity host, @NotNull String key, @Nullable Function0<Unit> onClose, @Nullable Function1<? super Boolean, Unit> onReward, @Nullable Function1<? super Throwable, Unit> failure);

    @MainThread
    boolean showVideoAd(@NotNull Activity activity, @NotNull String key, boolean firstOption, boolean secondOption, @Nullable Function3<? super Integer, ? super String, ? super String, Unit> onEvent, @Nullable Function0<Unit> onClose, @Nullable Function2<? super Boolean, ? super Boolean, Unit> onResult);
}
