package com.daldevel.commonlib

/** Hooks of the big-image template ad. */
open class ShowBigImageCallback {
    /**
     * Every hook does nothing by default, so override only the ones needed.
     */
    open fun onAdDismissed() {}
    open fun onAdRenderFailed() {}
}

/** Hooks of the out-of-app big-image template ad. */
open class ShowOutBigImageCallback {
    open fun onAdDismissed() {}
    open fun onAdRenderFailed() {}
}

/** Hooks of the left-image, right-text template ad. */
open class ShowLImgRTextCallback {
    open fun onAdDismissed() {}
    open fun onAdRenderFailed() {}
}
