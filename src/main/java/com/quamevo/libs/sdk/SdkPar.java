package com.quamevo.libs.sdk;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SdkPar {
    private SdkPar() {
    }

    public SdkPar(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
