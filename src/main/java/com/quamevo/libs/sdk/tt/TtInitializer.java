/*
 * Single-method initializer that takes an application and three strings: id, secure and partner.
 */
package com.quamevo.libs.sdk.tt;

import android.app.Application;

import org.jetbrains.annotations.NotNull;

public interface TtInitializer {
    void init(@NotNull Application application, @NotNull String id, @NotNull String secure, @NotNull String partner);
}
