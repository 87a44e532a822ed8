/*
 * Implements TtInitializer by null-checking all four arguments and doing nothing further, so no
 * SDK call is made.
 */
package com.quamevo.libs.sdk.tt;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TtVdManagerImpl implements TtInitializer {
    @Override
    public final void init(@NotNull Application application, @NotNull String id, @NotNull String secure, @NotNull String partner) {
        // Each check throws if its argument is null, so a null secure or partner is rejected even
        // though neither value is used.
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(id, "");
        Intrinsics.checkNotNullParameter(secure, "secure");
        Intrinsics.checkNotNullParameter(partner, "partner");
    }
}
