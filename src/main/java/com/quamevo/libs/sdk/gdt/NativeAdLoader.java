/*
 * GDT loader that adds an init returning a boolean, and a suspend call that loads native ad data
 * for a key and a requested count.
 */
package com.quamevo.libs.sdk.gdt;

import android.app.Application;
import android.content.Context;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.quamevo.libs.sdk.AdSdkLoader;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NativeAdLoader extends AdSdkLoader {
    boolean init(@NotNull Application application, @NotNull String appId);

    @Nullable
    Object loadNativeAds(@NotNull Context context, @NotNull String key, int count, @NotNull Continuation<? super NativeUnifiedADData[]> continuation);
}
