/*
 * Starts an interstitial preload through one of two ad managers, taking the key either from the
 * caller or from a per-position SDK config. When a preload driven by a config succeeds, that
 * config is stored in sdkConfigByPosition under advertKey.
 */
package com.quamevo.libs

import android.app.Activity
import com.quamevo.libs.api.entities.ips.IpAdConf

fun Libs.preloadInspireVideo(
    fixedAdv: Boolean,
    act: Activity,
    advertKey: String,
    onPreload: (() -> Unit)?,
    showErr: ((e: Throwable) -> Unit)?,
    ipAdConf: IpAdConf.Sdk?
) {
    when {
        // A fixed advert uses advertKey directly and records nothing in sdkConfigByPosition.
        fixedAdv ->
            ttAdManager.showInterstitial(act, advertKey, { onPreload?.invoke() }, showErr)
        else -> ipAdConf?.let {
            when (ipAdConf.type) {
                IpAdConf.Sdk.Type.ISV_TTT -> {
                    // An ADV_VDO_KEY_TTT setting from AdKeyStore takes precedence over the config
                    // key for this type only.
                    ttAdManager.showInterstitial(
                        act, AdKeyStore.getSetting("ADV_VDO_KEY_TTT") ?: ipAdConf.key,
                        {
                            sdkConfigByPosition[advertKey] = ipAdConf
                            onPreload?.invoke()
                        },
                        showErr
                    )
                }
                IpAdConf.Sdk.Type.ISV_GDT -> {
                    txAdManager.showInterstitial(act, ipAdConf.key, {
                        sdkConfigByPosition[advertKey] = ipAdConf
                        onPreload?.invoke()
                    }, showErr)
                }
                else -> {
                }
            }
        }
    }
}
