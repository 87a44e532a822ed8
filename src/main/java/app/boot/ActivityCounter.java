/*
 * Counts how many activities are currently started, in a single static field shared across the
 * app, by implementing the application-wide activity lifecycle callbacks. Each start adds one and
 * each stop subtracts one. The other callbacks only check their arguments for null and change
 * nothing.
 */
package app.boot;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActivityCounter implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared instance to hand to the application as its lifecycle callback.
     */
    @NotNull
    public static final ActivityCounter instance = new ActivityCounter();
    /**
     * Not synchronized, and updated from the lifecycle callbacks. It stays accurate only while
     * every start is paired with a stop. For example, start A gives 1, start B gives 2, and stop A
     * gives 1.
     */
    public static int startedCount;

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle bundle) {
        // checkNotNullParameter throws if the framework passes null. Otherwise creation is
        // ignored.
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        startedCount++;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        startedCount--;
    }
}
