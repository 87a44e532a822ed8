/*
 * Ignores its view argument and shows the dialog's ad frame, which must exist in the dialog layout
 * or !! throws.
 */
package com.zenronix.reward

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import com.zenronix.R

class BindWxDialogAdShowAction(private val dialog: AppCompatDialog) : (View?) -> Unit {
    override fun invoke(it: View?) {
        dialog.findViewById<FrameLayout>(R.id.bind_wx_dialog_item_ad)!!.visibility = View.VISIBLE
    }
}
