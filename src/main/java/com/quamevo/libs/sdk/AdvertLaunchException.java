package com.quamevo.libs.sdk;

import h.l.b.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AdvertLaunchException extends Exception {
    public AdvertLaunchException(@NotNull String message) {
        super(message);
        Intrinsics.e(message, "message");
    }
}
