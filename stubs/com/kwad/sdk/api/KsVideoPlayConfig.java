/* Stand-in for the Kuaishou (kwad) ad SDK, which no registry serves: playback settings of a reward video;
   the app passes null. */
package com.kwad.sdk.api;

public final class KsVideoPlayConfig {
    private KsVideoPlayConfig() {}
}
