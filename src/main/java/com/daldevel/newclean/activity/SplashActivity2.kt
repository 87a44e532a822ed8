/*
 * A simpler launch screen that first registers the Huawei push token when on Huawei, then reads
 * the stored agreement flag. An agreed user goes straight to the inherited performJumping.
 * Otherwise the permission check runs first, and its callback either starts the base countdown,
 * when Constants.YD_INSIDE_AD_LIMIT is set, or runs SplashDelayJump. Its own onCountingDown is
 * empty, so the countdown starts only from that callback.
 */
package com.daldevel.newclean.activity

import android.content.Context
import android.os.Bundle
import app.ui.listener.SplashDelayJump
import com.quamevo.libs.sdk.AbstractSplashActivity
import com.daldevel.commonlib.Constants
import com.daldevel.commonlib.PushUtils
import com.daldevel.newclean.R
import com.zenronix.permissionlib.PermissionHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SplashActivity2 : AbstractSplashActivity(Constants.POS_MB_FULL_SCREEN, MainActivity::class.java, true, false, Constants.isMoBrainFullExit, 5000) {

    override fun onCountingDown() {
        //do nothing, the countdown is started from the permission callback
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        if (PushUtils.isHw()) {
            PushUtils.handleHMToken(this)
        }
        val isAgreePermission= getSharedPreferences("permission_lib",Context.MODE_PRIVATE).getBoolean("permission_agree",false)
        if(isAgreePermission){
            performJumping()
        }else{
            PermissionHelper.checkPermissions(this){ _,_ ->
                if(Constants.YD_INSIDE_AD_LIMIT){
                    super.onCountingDown()
                }else{
                    MainScope().launch(block = SplashDelayJump(this@SplashActivity2))
                }
            }
        }
    }

}
