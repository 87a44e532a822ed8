/*
 * Pairs a splash activity, fixed at construction, with a handler of any type that is set later
 * through setHandler.
 */
package com.quamevo.libs.sdk;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class HandlerHolder<Handler> {
    @NotNull
    private final AbstractSplashActivity activity;
    @NotNull
    public Handler handler;

    public HandlerHolder(AbstractSplashActivity abstractSplashActivity) {
        this.activity = abstractSplashActivity;
    }

    @NotNull
    public final Handler getHandler() {
        Handler handler = this.handler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
        return handler;
    }

    public final void setHandler(@NotNull Handler handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.handler = handler;
    }

    @NotNull
    public AbstractSplashActivity getActivity() {
        return this.activity;
    }
}
