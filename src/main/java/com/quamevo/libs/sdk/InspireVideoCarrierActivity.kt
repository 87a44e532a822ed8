/*
 * Full-screen host that launches an inspire video for the source passed in the intent extra under
 * SOURCE, with this activity as host. It finishes at once when the extra is missing or when
 * launchInspireVideo returns false; otherwise it stays open.
 */
package com.quamevo.libs.sdk

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.quamevo.libs.Libs

class InspireVideoCarrierActivity : AppCompatActivity() {
    companion object {
        /**
         * Key of the intent extra that carries the source; callers must put the extra under this
         * constant.
         */
        const val SOURCE = "A127956F1416920A"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        val source = intent.getStringExtra(SOURCE)

        if (source == null) {
            finish()
            return
        }

        if (!Libs.obtain(this).launchInspireVideo(this, source, true))
            finish()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // These are the same immersive flags as the splash screen's, set again each time focus
        // returns.
        if (!hasFocus) return
        window.decorView.run {
            systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }
}
