/*
 * Shows a farewell screen that, on each resume, posts "finish" to GlobalCache.liveData and then
 * closes itself one second later.
 */
package com.daldevel.newclean.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.clean.ui.GlobalCache
import com.daldevel.newclean.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ByeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bye)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        GlobalCache.liveData.postValue("finish")
        lifecycleScope.launch {
            // Because the delay runs in lifecycleScope, it is cancelled and finish is never called
            // if the activity is destroyed first.
            delay(1000)
            finish()
        }
    }

}
