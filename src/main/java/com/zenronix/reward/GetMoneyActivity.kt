/*
 * Shows the withdrawal screen. The coin and money figures come from the launch intent, and the
 * stored user JSON decides whether the WeChat avatar and name are shown. The withdraw button then
 * does one of three things: it warns about too few coins, asks the user to bind WeChat, or posts a
 * withdraw request. A request's result opens a success or failure dialog and then starts the money
 * screen. The title bar, the back key and the dialog's money button all leave through one deep
 * link, which also finishes this activity. mUserEntity is the state these paths share.
 */
package com.zenronix.reward

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.daldevel.commonlib.ADNHelper
import com.daldevel.commonlib.BaseApp
import com.daldevel.commonlib.CHANNEL
import com.daldevel.commonlib.DeviceUtil
import com.zenronix.R
import com.zenronix.http.ApiResponse
import com.zenronix.http.HttpUtils
import com.zenronix.wxlogin.UserEntity
import com.zenronix.wxlogin.YWXLoginManager

import com.bumptech.glide.Glide

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class GetMoneyActivity : RewardLibBaseActivity() {
    /**
     * Null until a stored user is parsed; the withdraw and avatar handlers branch on it, and
     * WxLoginUserRefresh reads its openid.
     */
    var mUserEntity: UserEntity? = null
    var is_login = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_money)
        val title = getString(R.string.withdraw_string)
        setupTitleBar(
            findViewById<View>(R.id.money_bar), title
        ) {
            val pkg = packageName
            // Opens tab index 2 of the main activity through the clean scheme, with this app's
            // packageName as the host.
            val dpLink = "clean://" + pkg +
                    "/DeeplinkActivity?target=com.daldevel.newclean.activity.MainActivity&current_index=2"
            startDPLink(dpLink)
        }

        findViewById<TextView>(R.id.coin_count).setText(
            intent.getIntExtra("require_coin", 0).toString()
        )
        findViewById<TextView>(R.id.coin_tv).setText(
            intent.getIntExtra("total_coin", 0).toString()
        )
        findViewById<TextView>(R.id.total_money_tv).setText(
            "≈" + (intent.getStringExtra("total_money") ?: 0) + "元"
        )
        val adView = findViewById<FrameLayout>(R.id.ad_container)
        ADNHelper.showLImgRText(adView)
        val aid = DeviceUtil.getAid(this)
        val oaid = BaseApp.getInstance().getOAID()
        //获取用户信息
        val helperClass = Class.forName("com.daldevel.commonlib.SharedPreferenceHelper")
        val userJson = helperClass.getMethod("getUserJson").invoke(helperClass) as String?

        val userEntity = Gson().fromJson(userJson, UserEntity::class.java)

        //更新用户信息
        if (userEntity != null) {
            // Reached only when the stored JSON parsed to a user; for a null string Gson yields
            // null, and the labels keep their layout defaults.
            is_login = true
            mUserEntity = userEntity
            // An avatar load error is ignored so that the name and bind labels below still update.
            try {
                Glide.with(this).load(userEntity.headimgurl).circleCrop()
                    .placeholder(R.drawable.ic_yonhutouxian345).into(
                        findViewById<ImageView>(R.id.head_icon)
                    )
            } catch (e: Exception) {

            }
            findViewById<TextView>(R.id.head_tv).text = userEntity.nickname
            findViewById<TextView>(R.id.bind_tv).text = "已绑定 >"
        }
        val channel = CHANNEL
        findViewById<TextView>(R.id.withdraw_tv).setOnClickListener {
            // Reads the launch extra on each click, not a live balance: with total_coin 2999 the
            // warning dialog shows, and with 3000 the withdraw path runs.
            if (intent.getIntExtra("total_coin", 0) < 3000) {
                showCustomDialog(this)
            } else {
                val checkedRadioButtonId =
                    findViewById<RadioGroup>(R.id.wechat_layout).getCheckedRadioButtonId()
                // Maps the checked option to an amount: rb_2 gives 1.0 and rb_3 gives 100.0. Any
                // other id, including -1 when nothing is checked, gives 0.3.
                val amount = if (checkedRadioButtonId == R.id.rb_2) {
                    1.0f
                } else if (checkedRadioButtonId == R.id.rb_3) {
                    100.0f
                } else {
                    0.3f
                }
                lifecycleScope.launch {
                    // The user is read when the coroutine runs; without one, the bind dialog is
                    // shown and no request is made.
                    mUserEntity?.let {
                        try {
                            val response = HttpUtils.getApiService().withdraw(
                                aid, oaid, it.openid, oaid, channel, getString(R.string.PRODUCT), amount
                            )
                            showResDialog(response)
                            // The money screen starts after either result dialog, because the
                            // response code is not checked here; a thrown exception skips it.
                            showSplash()
                        } catch (e: Exception) {
                            // A request that fails shows the failure dialog, as a refused one does;
                            // a closed screen shows none.
                            if (e !is CancellationException) showResDialog(ApiResponse(-1, e.toString(), Unit))
                        }
                    } ?: run {
                        showLogin()
                    }
                }
            }
        }
        // Delegates to the avatar handler, so both views share one login-or-profile path.
        findViewById<TextView>(R.id.bind_tv).setOnClickListener {
            findViewById<ImageView>(R.id.head_icon).performClick()
        }
        findViewById<ImageView>(R.id.head_icon).setOnClickListener {
            if (mUserEntity == null) {
                val appId = getString(R.string.WX_APP_ID)
                val appSecret = getString(R.string.WX_APP_SECRET)
                // A false result from init is treated as WeChat not being installed, and only a
                // toast is shown.
                if (YWXLoginManager.init(this, appId, appSecret)) {
                    YWXLoginManager.login(
                        WxLoginCallback(
                            this,
                            helperClass, aid, oaid
                        )
                    )
                } else {
                    Toast.makeText(this, getString(R.string.please_install_wechat), Toast.LENGTH_SHORT).show()
                }
            } else {
                // Passes only nickname, avatar URL, sex and city to the profile screen, whose
                // class is looked up by name at click time.
                mUserEntity?.let { user ->
                    Intent(
                        this, Class.forName("com.daldevel.newclean.activity.UserInfoActivity")
                    ).also {
                        it.putExtra("nickname", user.nickname)
                        it.putExtra(
                            "headimgurl",
                            user.headimgurl
                        )
                        it.putExtra("sex", user.sex)
                        it.putExtra("city", user.city)
                    }.also {
                        startActivity(it)
                    }
                }
            }
        }
    }

    private fun showCustomDialog(context: Context) {
        // The positive button closes this screen directly with finish and no deep link; the
        // negative button only dismisses the dialog.
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.money_less))
            .setPositiveButton(getString(R.string.got_money)) { _, _ ->
                // 确认按钮被点击时调用
                finish()
            }
            .setNegativeButton(getString(R.string.cancel_text)) { _, _ ->

            }.show()
    }

    /**
     * 需要登录
     */
    fun showLogin() {
        // Throws if the launch intent lacks pos_id; start() always supplies it.
        val POSID = intent.getStringExtra("pos_id")!!
        val dialog = AppCompatDialog(this)
        dialog.setContentView(R.layout.bind_wx_dialog_layout)
        val alertDiaWindow = dialog.window
        alertDiaWindow?.setGravity(Gravity.CENTER)
        alertDiaWindow?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // A transparent window background leaves only the layout's own drawing visible.
        alertDiaWindow?.setBackgroundDrawable(ColorDrawable(0x00000000))
        dialog.findViewById<ImageView>(R.id.bind_wx_dialog_close)!!.setOnClickListener {
            dialog.dismiss()
        }
        // Closes the dialog and reuses the avatar click, which starts WeChat login while
        // mUserEntity is null.
        dialog.findViewById<TextView>(R.id.login_bt)!!.setOnClickListener {
            dialog.dismiss()
            findViewById<ImageView>(R.id.head_icon).performClick()
        }
        dialog.show()
        // Looked up after show; the layout must contain this container, or the non-null assertion
        // throws.
        val view = dialog.findViewById<FrameLayout>(R.id.bind_wx_dialog_item_ad)!!
        // An ad click also dismisses the dialog; the listener's other callbacks keep their default
        // behaviour.
        ADNHelper.showLImgRText(view, object : ADNHelper.ADNShowListener {
            override fun onADClick() {
                super.onADClick()
                dialog.dismiss()
            }
        })
    }

    fun showResDialog(response: ApiResponse<Any>) {
        val dialog = AppCompatDialog(this)
        // Code 0 selects the success layout. Any other code, including the -1 built from a caught
        // exception, selects the failure layout.
        if (response.code == 0) {
            dialog.setContentView(R.layout.get_money_succ_dialog_layout)
        } else {
            dialog.setContentView(R.layout.get_money_fail_dialog_layout)
        }
        val alertDiaWindow = dialog.window
        alertDiaWindow?.setGravity(Gravity.CENTER)
        alertDiaWindow?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        alertDiaWindow?.setBackgroundDrawable(ColorDrawable(0x00000000))
        // The safe calls let either result layout omit the close or money button.
        dialog.findViewById<View>(R.id.get_money_res_close)?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.get_money_res_money_bt)?.setOnClickListener {
            dialog.dismiss()
            val pkg = packageName
            val dpLink: String = "clean://" + pkg +
                    "/DeeplinkActivity?target=com.daldevel.newclean.activity.MainActivity&current_index=2"
            startDPLink(dpLink)
        }
        dialog.show()
        val view =
            dialog.findViewById<FrameLayout>(R.id.get_money_res_item_ad)!!
        // Both result layouts must contain the ad container, since it is asserted non-null.
        ADNHelper.showBigImage(view, ResDialogAdListener)
    }

    fun showSplash() {
        // The target is resolved by class name at call time; this activity is not finished, so it
        // stays beneath.
        Intent(
            this, Class.forName("com.daldevel.newclean.activity.GotMoneyActivity")
        ).also {
            startActivity(it)
        }
    }

    private fun startDPLink(deepLink: String) {
        // Finishing after the start removes this screen from the back stack, so returning from the
        // main activity does not land here again.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)))
        finish()
    }

    override fun onBackPressed() {
        // Back is replaced by the same deep link used by the title bar and the result dialog, and
        // super is not called.
        val dpLink = "clean://" + packageName +
                "/DeeplinkActivity?target=com.daldevel.newclean.activity.MainActivity&current_index=2"
        startDPLink(dpLink)
    }

    // 结果弹窗广告的监听,不做额外处理
    private object ResDialogAdListener : ADNHelper.ADNShowListener

    companion object {
        /**
         * requireCoin defaults to 0, which the coin_count label then shows; every extra put here
         * is read by name in onCreate or showLogin.
         */
        fun start(
            context: Context,
            total_coin: Int,
            totalMoney: String,
            posId: String,
            requireCoin: Int = 0
        ) {
            context.startActivity(Intent(context, GetMoneyActivity::class.java).apply {
                putExtra("total_coin", total_coin)
                putExtra("total_money", totalMoney)
                putExtra("require_coin", requireCoin)
                putExtra("pos_id", posId)
            })
        }
    }
}
