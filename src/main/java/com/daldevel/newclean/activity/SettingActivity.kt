/*
 * Builds a settings screen of four rows through bindItemView: the float-ball toggle, feedback, the
 * outside-ad toggle and a privacy/basic-function row. Toggle states are read once from
 * SharedPreferenceHelper into Ref holders that the click listeners share, so a listener can change
 * the same value and icon it was given. baseFunOpen takes a snapshot of the permission_lib flag in
 * onCreate. When request 21 returns, onActivityResult compares that snapshot with the current
 * flag. A change clears the whole permission_lib file and finishes the screen with RESULT_OK.
 */
package com.daldevel.newclean.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.daldevel.commonlib.Constants
import com.daldevel.commonlib.SharedPreferenceHelper
import com.daldevel.newclean.R
import app.ui.listener.FeedbackOpenClick
import app.ui.listener.FloatBallToggleClick
import app.ui.listener.OutsideAdToggleClick
import app.ui.listener.ResetPrivateClick
import kotlin.jvm.internal.Ref

class SettingActivity : BaseActivity() {

    /**
     * This snapshot must be taken in onCreate before any request-21 result arrives, or the
     * comparison has nothing meaningful to compare against.
     */
    var baseFunOpen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        // Switch states and icons are held in refs so the click listeners can update the same
        // values they were built with.
        val floatBallSwitch = Ref.BooleanRef().apply { element = SharedPreferenceHelper.getFloatBallSwitch() }
        // The initial icon is derived from the stored switch value, for example true gives
        // swichn_on.
        val floatBallSwitchIcon = Ref.IntRef().apply { element = iconForSwitch(floatBallSwitch.element) }
        val outsideAdSwitch = Ref.BooleanRef().apply { element = SharedPreferenceHelper.getOutsideAdSwitch() }
        val title = findViewById<View>(R.id.activity_setting_title_bar)
        setupTitleBar(this, title, getString(R.string.setting_text), false, false, false, false, 0, null, 216, null)
        // Both toggle rows are shown only when YD_INSIDE_FUNCTION_LIMIT is true; the feedback and
        // privacy rows stay visible either way.
        val visibility = if (Constants.YD_INSIDE_FUNCTION_LIMIT) View.VISIBLE else View.GONE
        bindItemView(this,
            findViewById(R.id.activity_setting_item_ball),
            R.mipmap.ic_xuanfudesk,
            getString(R.string.turn_on_float_ball_text),
            getString(R.string.speed_clean),
            floatBallSwitchIcon.element, null, 0,
            visibility, 0, 0,
            FloatBallToggleClick(floatBallSwitch, floatBallSwitchIcon, this), 864, null
        )
        bindItemView(this,
            findViewById(R.id.activity_setting_item_feedback),
            R.mipmap.ic_feedback,
            getString(R.string.feedback), null, 0, null, 0, 0, 0, 0,
            FeedbackOpenClick(this), 1016, null
        )
        val iconForOutsideSwitch = Ref.IntRef().apply { element = iconForSwitch(outsideAdSwitch.element) }
        bindItemView(this,
            findViewById(R.id.activity_setting_item_outside_ad),
            R.mipmap.ic_kaiqitanchuang,
            getString(R.string.turn_on_outside_ad_text), null,
            iconForOutsideSwitch.element, null, 0,
            visibility, 0, 0,
            OutsideAdToggleClick(outsideAdSwitch, iconForOutsideSwitch, this), 872, null
        )

        // This reads the same file and key that onActivityResult reads, with false as the default
        // when the key is missing.
        baseFunOpen = getSharedPreferences("permission_lib", Context.MODE_PRIVATE)
            .getBoolean("base_fun_open", false)
        // The row label depends on the snapshot, and ResetPrivateClick handles the click.
        bindItemView(this,
            findViewById(R.id.base_fun_mode), 0,
            if (baseFunOpen) "基本功能模式" else "撤销隐私政策", null, 0, null, 0, 0, 0, 0,
            ResetPrivateClick(this), 1018, null
        )
    }

    /**
     * 根据开关状态设置对应的icon
     */
    fun iconForSwitch(isOn: Boolean): Int {
        return if (isOn) com.daldevel.newclean.R.mipmap.swichn_on else com.daldevel.newclean.R.mipmap.swichn_off
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 21 is handled here; every other code goes straight to super.
        if (requestCode == 21) {
            val baseFunNow = getSharedPreferences("permission_lib", Context.MODE_PRIVATE)
                .getBoolean("base_fun_open", false)
            // commit writes synchronously, so the prefs are cleared before the result is set and
            // the activity finishes.
            if (baseFunNow != baseFunOpen) {//可以视为重新撤销了隐私协议
                getSharedPreferences("permission_lib", Context.MODE_PRIVATE).edit()
                    .clear().commit()
                setResult(RESULT_OK)
                finish()
            }
        }
        // super runs on every path, even after finish has been called.
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
