/* Stand-in for the Kuaishou (kwad) ad SDK, which no registry serves: its obfuscated logger
   com.kwad.sdk.core.b.a, whose a(tag, msg) the app calls; it writes to logcat. */
package com.kwad.sdk.core.b;

import android.util.Log;

public final class a {
    private a() {}

    public static void a(String tag, String msg) {
        Log.d(tag == null ? "KSAdSDK" : tag, String.valueOf(msg));
    }
}
