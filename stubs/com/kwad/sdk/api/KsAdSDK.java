/* Stand-in for the Kuaishou (kwad) ad SDK, which no registry serves: hands out the ad loader; no init needed. */
package com.kwad.sdk.api;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {}

    public static KsLoadManager getLoadManager() { return LOAD_MANAGER; }
}
