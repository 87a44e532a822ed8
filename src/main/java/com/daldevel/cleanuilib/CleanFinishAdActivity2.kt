/*
 * Shows a second finish screen with a close icon, a reward button and a big ad container that is
 * made visible from the showBigImage callback. When YD_INSIDE_AD_LIMIT is set, back tries to
 * launch a reward video and preloads the next one.
 */
package com.daldevel.cleanuilib

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.daldevel.commonlib.ADNHelper
import com.daldevel.commonlib.Constants
import app.clean.ui.BackClickListener
import app.clean.ui.RewardClickListener

class CleanFinishAdActivity2 : BaseActivity() {

    /**
     * If launchInspireVideo returns false, default back handling runs at once. If it returns true,
     * the screen stays open until the passed lambda calls finish.
     */
    override fun onBackPressed() {
        if (Constants.YD_INSIDE_AD_LIMIT) {
            if (!ADNHelper.launchInspireVideo (this) { _, _ ->
                    finish()
                }
            ) {
                ADNHelper.preloadInspireVideo(this)

                super.onBackPressed()
            }
            else
            {
                ADNHelper.preloadInspireVideo(this)
            }
        }
        else
        {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clean_finish_ad2)
        findViewById<ImageView>(R.id.champion_close).setOnClickListener(BackClickListener(this))
        findViewById<TextView>(R.id.get_red_button).setOnClickListener(RewardClickListener(this))
        // The container is shown only from this callback, so it keeps its layout visibility until
        // then.
        ADNHelper.showBigImage(findViewById(R.id.champion_ad_container), {
            findViewById<FrameLayout>(R.id.champion_ad_container).visibility = View.VISIBLE
        })
    }

}
