/*
 * Screen height and dp-to-pixel conversion from display metrics.
 */
package com.daldevel.commonlib

import android.content.Context
import android.content.res.Resources

object DisplayUtil {
    /** Height of the display in pixels. */
    @JvmStatic
    val screenHeight: Int
        get() = Resources.getSystem().displayMetrics.heightPixels

    /**
     * Adding 0.5 rounds: 10 dp at density 2.625 gives 26.75, which becomes 26.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
