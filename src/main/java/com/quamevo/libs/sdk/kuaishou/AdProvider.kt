package com.quamevo.libs.sdk.kuaishou

import com.quamevo.libs.sdk.AdSdkLoader

/** The Kuaishou ads. */
interface AdProvider : AdSdkLoader
