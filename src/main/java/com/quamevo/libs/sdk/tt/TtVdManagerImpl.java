package com.quamevo.libs.sdk.tt;

import android.app.Application;

import h.l.b.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TtVdManagerImpl implements TtInitializer {
    @Override
    public final void init(@NotNull Application application, @NotNull String id, @NotNull String secure, @NotNull String partner) {
        Intrinsics.e(application, "application");
        Intrinsics.e(id, "");
        Intrinsics.e(secure, "secure");
        Intrinsics.e(partner, "partner");
    }
}
