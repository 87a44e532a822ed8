package com.vivo.push.ups;

/** Stand-in for vivo's unified-push registration callback (see {@link VUpsManager}). */
public interface UPSRegisterCallback {
    void onResult(Object result);
}
