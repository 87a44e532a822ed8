/*
 * A click handler object that does nothing, for entries that must ignore taps.
 */
package com.daldevel.newclean.fragment

import android.view.View

object IgnoreViewAction : (View) -> Unit {
    override fun invoke(v: View) {
        // Ignore onClick
    }
}
