package com.vivo.push.ups;

/** Stand-in for vivo's unified-push on/off callback (see {@link VUpsManager}). */
public interface UPSTurnCallback {
    void onResult(Object result);
}
