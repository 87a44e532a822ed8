/*
 * On a back key press, dismisses the owning RewardBaseActivity's dialog field, then passes the key
 * on to the default dialog handling.
 */
package com.daldevel.newclean.activity

import android.view.KeyEvent
import androidx.appcompat.app.AppCompatDialog

class CoinDialog(private val activity: RewardBaseActivity) : AppCompatDialog(activity) {
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.dialog.dismiss()
        }
        return super.onKeyDown(keyCode, event)
    }
}
