/*
 * Hosts the permission-request screen: callers use start, which packs the style flags and the
 * descriptions of not-yet-granted permissions into the intent and opens this activity for result
 * with request code 22. onCreate either builds the description dialog through initView or skips it
 * and goes straight to PermissionHelper.onAgree. Both the dialog's agree button and the direct
 * path call PermissionHelper.onAgree with request code 2457. Any permission result that then
 * arrives is forwarded to PermissionHelper before the screen closes. The disagree path reports to
 * PermissionHelper.onDisAgree and, outside the simple style, swaps in a second panel offering a
 * retry or BaseFunctionActivity.
 */
package com.zenronix.permissionlib

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

class PermissionActivity : AppCompatActivity() {

    /**
     * Filled from the intent in onCreate before anything reads it; initView hands it to
     * PermissionAdapter as the rows of the permission list.
     */
    private lateinit var unPermissionsDescriptions: ArrayList<String>//未授权的权限描述信息

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The portrait lock is applied on every API level except Android 8.0 (API 26).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The cast expects the extra that start puts in; a launch without it yields null, and
        // casting null to the non-null ArrayList type throws.
        unPermissionsDescriptions = intent.getSerializableExtra("unPermissionsDescriptions") as ArrayList<String>
        val needDescription = intent.getBooleanExtra("needDescription", true)
        if (needDescription) {
            setContentView(R.layout.permission_activity)
            //需要显示权限描述信息的场景才会执行此方法
            initView(
                intent.getBooleanExtra("simpleStyle", false),
                intent.getBooleanExtra("needCheckPermissions", true)
            )
        } else {//不需要显示权限描述信息，直接拉起申请权限的场景
            // No description is shown here, so a bare layout is set and the request starts at
            // once; setTips = true is passed only on this path.
            setContentView(R.layout.permission_apply_permi)
            PermissionHelper.onAgree(this, 2457, setTips = true)
        }
    }

    /**
     * Wraps a lambda as a ClickableSpan so each link in the texts below is a one-line setSpan
     * call; the span only fires on taps because each TextView also gets LinkMovementMethod.
     */
    internal fun getClickableSpan(block:()->Unit): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                block()
            }
        }
    }

    /**
     * Each span range is a hard-coded character offset into a string resource, so a reworded or
     * translated string needs new offsets; setSpan throws if an end offset exceeds the string
     * length. Each link gets a matching ForegroundColorSpan over the same range, e.g. 21..27 is
     * both clickable and tinted colorPrimary.
     */
    private fun initView(simpleStyle: Boolean, needCheckPermissions: Boolean) {
        val string = resources.getString(R.string.lib_permission_more_policy)
        val spannableString = SpannableString(string)
        spannableString.setSpan(getClickableSpan({
            WebActivity.start(this@PermissionActivity, "file:///android_asset/service.html")
        }), 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(getClickableSpan({WebActivity.start(this@PermissionActivity, "file:///android_asset/privacy.html")}), 28, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 28, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The same TextView is looked up again to set movementMethod; without LinkMovementMethod
        // the ClickableSpans would render but ignore taps.
        findViewById<TextView>(R.id.lib_permission_dialog_more).text = spannableString
        findViewById<TextView>(R.id.lib_permission_dialog_more).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.lib_permission_dialog_thx_use).text = resources.getString(R.string.lib_permission_thx_use) + getString(R.string.app_name)
        // 设置事件
        val string3 = resources.getString(R.string.lib_permission_third_sdk)
        val spannableString3 = SpannableString(string3)
        spannableString3.setSpan(getClickableSpan({WebActivity.start(this@PermissionActivity, "file:///android_asset/thirdsdk.html")}), 55, 65, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString3.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 55, 65, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.lib_permission_dialog_third_sdk).text = spannableString3
        findViewById<TextView>(R.id.lib_permission_dialog_third_sdk).movementMethod = LinkMovementMethod.getInstance()

        val string2 = resources.getString(R.string.lib_permission_can_change)
        val spannableString2 = SpannableString(string2)
        spannableString2.setSpan(getClickableSpan({
            WebActivity.start(this@PermissionActivity, "file:///android_asset/service.html")
        }), 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString2.setSpan(getClickableSpan({
            WebActivity.start(this@PermissionActivity, "file:///android_asset/privacy.html")
        }),17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString2.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
            10,
            16,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString2.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
            17,
            23,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.lib_permission_dialog_can_read).text = spannableString2
        findViewById<TextView>(R.id.lib_permission_dialog_can_read).movementMethod =
            LinkMovementMethod.getInstance()
        val pls_read = resources.getString(R.string.lib_permission_pls_read)
        val pls_readSpan = SpannableString(pls_read)
        pls_readSpan.setSpan(getClickableSpan({
            WebActivity.start(this@PermissionActivity, "file:///android_asset/privacy.html")
        }),11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        pls_readSpan.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
            11,
            17,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.lib_permission_dialog_pls_read).text = pls_readSpan
        findViewById<TextView>(R.id.lib_permission_dialog_pls_read).movementMethod = LinkMovementMethod.getInstance()

        //权限列表
        val listView = findViewById<NoScrollListView>(R.id.lib_permission_dialog_listview)
        listView.adapter = PermissionAdapter(this, unPermissionsDescriptions)

        // The close icon has no handler of its own; it replays the disagree button so both follow
        // the same path.
        findViewById<ImageView>(R.id.lib_permission_close).setOnClickListener {
            findViewById<TextView>(R.id.lib_permission_dialog_disagree_button).performClick()
        }

        //不同意权限
        findViewById<TextView>(R.id.lib_permission_dialog_disagree_button).setOnClickListener {
            // Simple style just closes the screen; otherwise the dialog panel is hidden and the
            // sorry panel shown. In both cases PermissionHelper.onDisAgree runs afterwards, even
            // after finish.
            if (simpleStyle) {
                finish()
            } else {
                val sorry_content = SpannableString(resources.getString(R.string.lib_permission_sorry_content))
                // Tapping offsets 6..15 of the sorry text switches back to the dialog panel
                // without requesting anything.
                sorry_content.setSpan(getClickableSpan({
                    findViewById<ViewGroup>(R.id.lib_permission_dialog_root).visibility = View.VISIBLE
                    findViewById<ViewGroup>(R.id.lib_permission_sorry_root).visibility = View.GONE
                }), 6, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sorry_content.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@PermissionActivity, R.color.colorPrimary)), 6, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.lib_permission_sorry_content).text = sorry_content
                findViewById<TextView>(R.id.lib_permission_sorry_content).movementMethod = LinkMovementMethod.getInstance()
                findViewById<ViewGroup>(R.id.lib_permission_dialog_root).visibility = View.GONE
                findViewById<ViewGroup>(R.id.lib_permission_sorry_root).visibility = View.VISIBLE
                // Agreeing from the sorry panel restores the dialog panel first, then reuses the
                // dialog's agree handler via performClick so both routes share one request path.
                findViewById<TextView>(R.id.lib_permission_sorry_agree_button).setOnClickListener {
                    findViewById<ViewGroup>(R.id.lib_permission_dialog_root).visibility = View.VISIBLE
                    findViewById<ViewGroup>(R.id.lib_permission_sorry_root).visibility = View.GONE
                    findViewById<TextView>(R.id.lib_permission_dialog_agree_button).performClick()
                }
                findViewById<TextView>(R.id.lib_permission_sorry_disagree_button).setOnClickListener { BaseFunctionActivity.start(this@PermissionActivity) }
            }
            PermissionHelper.onDisAgree()
        }
        //同意申请权限
        findViewById<TextView>(R.id.lib_permission_dialog_agree_button).setOnClickListener {
            // After the request is issued, the root is made transparent and hidden so the activity
            // shows nothing while it waits; onRequestPermissionsResult then closes it.
            PermissionHelper.onAgree(
                this@PermissionActivity,
                2457,
                needCheckPermissions)
            findViewById<RelativeLayout>(R.id.lib_permission_layout_root)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        this@PermissionActivity,
                        R.color.permission_color_transparent
                    )
                )
            findViewById<RelativeLayout>(R.id.lib_permission_layout_root).visibility = View.GONE
        }

        // Simple style hides the thanks and policy texts, shows the close icon and relabels the
        // agree button; the click handlers set above are left unchanged.
        if (simpleStyle) {
            findViewById<TextView>(R.id.lib_permission_dialog_thx_use).visibility = View.GONE
            findViewById<TextView>(R.id.lib_permission_dialog_more).visibility = View.GONE
            findViewById<ImageView>(R.id.lib_permission_close).visibility = View.VISIBLE
            findViewById<TextView>(R.id.lib_permission_dialog_agree_button).text =
                getString(R.string.lib_permission_turn_on)
        }
    }

    /**
     * overridePendingTransition(0, 0) after super.finish() suppresses the exit animation on every
     * close path.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 21 is handled; RESULT_OK reports true and closes the screen, any other
        // result reports false and leaves the sorry panel in place.
        if (requestCode == 21) {
            if (Activity.RESULT_OK == resultCode) {
                PermissionHelper.onBaseFunOpen(true)
                finish()
            } else {
                PermissionHelper.onBaseFunOpen(false)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result is forwarded whatever its request code, and the screen then
        // closes.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
        finish()
    }

    /**
     * Back reports RESULT_OK to the caller's request 22 and closes, without calling
     * PermissionHelper.onDisAgree.
     */
    override fun onBackPressed() {
        finishActivity()
    }

    private fun finishActivity() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {

        /**
         * @param context Activity
         * @param simpleStyle 是否使用简单样式的权限描述对话框
         * @param needDescription 是否需要显示权限描述对话框
         * @param needCheckPermissions 是否需要检测权限
         * @param unPermissionsDescriptions List<String>
         */
        fun start (
            context:Context,
            simpleStyle:Boolean,
            needDescription:Boolean = true,
            needCheckPermissions:Boolean = true,
            unPermissionsDescriptions: ArrayList<String>
        ){
            val intent = Intent(context, PermissionActivity::class.java)
            intent.putExtra("simpleStyle", simpleStyle)
            intent.putExtra("needDescription", needDescription)
            intent.putExtra("needCheckPermissions", needCheckPermissions)
            intent.putExtra("unPermissionsDescriptions", unPermissionsDescriptions)
            (context as Activity).startActivityForResult(
                intent,
                22
            )
        }
    }
}
