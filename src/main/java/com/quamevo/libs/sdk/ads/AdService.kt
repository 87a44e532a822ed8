package com.quamevo.libs.sdk.ads

import com.quamevo.libs.sdk.AdSdkLoader

/** The GroMore ("Mobrain") ads. */
interface AdService : AdSdkLoader
