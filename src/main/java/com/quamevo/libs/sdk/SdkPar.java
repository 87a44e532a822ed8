package com.quamevo.libs.sdk;

import h.l.b.DefaultConstructorMarker;

public abstract class SdkPar {
    private SdkPar() {
    }

    public SdkPar(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
