package com.daldevel.newclean.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.daldevel.commonlib.ADNHelper
import com.daldevel.commonlib.ActivityUtils
import com.daldevel.commonlib.Constants

/**
 * Plays the video of the `type` extra preloaded under the `key` extra, and closes with it; closes
 * at once when none is ready.
 */
class OutVideoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.onActivityCreate(intent)
        val key = intent.getStringExtra("key") ?: Constants.POS_MB_OUT_SPLASH_FULL_VIDEO
        val played = when (intent.getStringExtra("type")) {
            VIDEO_TYPE.SPLASH.name -> ADNHelper.launchFullVideo(this, key, onComplete = { finish() })
            else -> false
        }
        if (!played) finish()
    }

    companion object {
        /** SPLASH: a full-screen video, as the splash shows. */
        enum class VIDEO_TYPE { SPLASH }
    }
}
