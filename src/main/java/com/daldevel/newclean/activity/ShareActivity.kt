/*
 * Builds the invite screen on creation. It inflates the share layout and sets up the title bar
 * with the red colour resource. It then fills the ad container with a big-image ad from ADNHelper
 * and routes share-button clicks to ShareWechatListener, which is given this activity.
 */
package com.daldevel.newclean.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.listener.ShareWechatListener
import com.daldevel.commonlib.ADNHelper
import com.daldevel.newclean.R

class ShareActivity : RewardBaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share)
        val titlebar = findViewById<View>(R.id.share_title)
        initTitleBar(titlebar, "邀请好友", true, true, true, R.color.colorRedd72f39, null)
        //show ad
        val madcontainer = findViewById<FrameLayout>(R.id.share_ad_container)
        ADNHelper.showBigImage(madcontainer)
        val shareButton = findViewById<TextView>(R.id.dialog_withdraw_share_btn)
        shareButton.setOnClickListener(ShareWechatListener(this))
    }



}
