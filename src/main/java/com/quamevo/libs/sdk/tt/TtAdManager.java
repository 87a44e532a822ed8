/*
 * Extends the loader with a three-argument init that takes an app name, and with a main-thread
 * suspend call that yields an array of express ads.
 */
package com.quamevo.libs.sdk.tt;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quamevo.libs.sdk.AdSdkLoader;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TtAdManager extends AdSdkLoader {
    @MainThread
    @Nullable
    Object loadExpressAds(@NotNull Activity activity, @NotNull String key, @NotNull Continuation<? super TTNativeExpressAd[]> continuation);

    void init(@NotNull Application application, @NotNull String appId, @NotNull String appName);
}
