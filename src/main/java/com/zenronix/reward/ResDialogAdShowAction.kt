/*
 * Makes the given view visible, doing nothing when it is null.
 */
package com.zenronix.reward

import android.view.View

object ResDialogAdShowAction : (View?) -> Unit {
    override fun invoke(view: View?) {
        view?.visibility = View.VISIBLE
    }
}
