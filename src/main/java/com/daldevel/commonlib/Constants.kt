package com.daldevel.commonlib

import com.quamevo.libs.Libs

/**
 * The product id of the app on its servers, the ad positions and the server switches that gate
 * ads and functions.
 */
object Constants {
    const val PRODUCT = "1001"

    val POS_MB_BIG_IMG = "102451001"
    val POS_MB_OUT_BIG_IMG = "102451002"
    val POS_MB_L_IMG_R_TEXT = "102451003"
    val POS_MB_SPLASH_FULL_VIDEO = "102451004"
    val POS_MB_OUT_SPLASH_FULL_VIDEO = "102451005"
    val POS_MB_REWARD_VIDEO = "102451006"
    val POS_MB_FULL_SCREEN = "102451007"

    /** Splash and exit screens show GroMore ("MoBrain") full-screen ads. */
    val isMoBrainFullExit = true

    const val TT_APP_ID = "5102451"
    const val GDT_APP_ID = "1102451"
    const val BAIDU_APP_ID = "b102451"

    /** The app's keys on the Xiaomi, vivo and OPPO (HeyTap) push services. */
    const val MI_APP_ID = "2882303761518102451"
    const val MI_APP_KEY = "5181102451"
    const val VIVO_APP_ID = "102451"
    const val VIVO_APP_KEY = "vivo102451key"
    const val VIVO_APP_SECRET = "vivo102451secret"
    const val OPPO_APP_KEY = "oppo102451key"
    const val OPPO_APP_SECRET = "oppo102451secret"

    /** Switch keys of the limits server. */
    val YD_INSIDE_AD = "yd_inside_ad"
    private const val YD_INSIDE_FUNCTION = "yd_inside_function"

    /** The app's WeChat open-platform id and secret. */
    val WX_APP_ID: String
        get() = BaseApp.getInstance().getString(R.string.WX_APP_ID)
    val WX_APP_SECRET: String
        get() = BaseApp.getInstance().getString(R.string.WX_APP_SECRET)

    /** In-app ads are allowed. */
    val YD_INSIDE_AD_LIMIT: Boolean
        get() = Libs.obtain(BaseApp.getInstance()).isLimitsAllow(null, YD_INSIDE_AD)

    /** Login, withdrawal and the other coin functions are offered. */
    val YD_INSIDE_FUNCTION_LIMIT: Boolean
        get() = Libs.obtain(BaseApp.getInstance()).isLimitsAllow(null, YD_INSIDE_FUNCTION)
}
