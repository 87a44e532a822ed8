/*
 * Checked exception that requires a message, and the Kotlin null check on it runs only after super
 * has received it.
 */
package com.quamevo.libs.sdk;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AdvertLaunchException extends Exception {
    public AdvertLaunchException(@NotNull String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
