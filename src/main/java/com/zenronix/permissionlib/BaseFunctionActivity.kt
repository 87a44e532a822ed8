/*
 * Shows an on/off switch for a basic function and stores its state as "base_fun_open" in the
 * "permission_lib" shared preferences. On creation the switch is loaded from that stored value.
 * Tapping it on opens a non-cancelable dialog whose buttons either keep it on or turn it off.
 * Pressing back saves the current state, returns RESULT_OK to the caller only when the function is
 * on, and finishes.
 */
package com.zenronix.permissionlib

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.zenronix.permissionlib.R

class BaseFunctionActivity : AppCompatActivity() {
    private var isDerectUse = false
    /**
     * Tracks the switch's checked state and is kept in step by the checked-change listener; this
     * is the value saved on back and used to choose the result.
     */
    private var isBaseFunOpen = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is locked on every release except API 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(R.layout.permission_base_function)
        isDerectUse = intent.getBooleanExtra("isDerectUse", false)
        findViewById<ImageView>(R.id.title_left_image).setOnClickListener {
            onBackPressed()
        }
        // This listener is registered before the stored value is applied, so restoring a stored
        // true also sets the field and writes it back.
        findViewById<Switch>(R.id.open_switch).setOnCheckedChangeListener { buttonView, isChecked ->
            isBaseFunOpen = isChecked
            getSharedPreferences("permission_lib", Context.MODE_PRIVATE).edit().putBoolean(
                "base_fun_open",
                isChecked
            ).apply()
        }
        // A Switch toggles before it calls its click listener, so this sees the new state and
        // shows the dialog only when the switch has just been turned on.
        findViewById<Switch>(R.id.open_switch).setOnClickListener {
            if (isBaseFunOpen) {
                showDialog()
            }
        }
        val baseFunctionOpen =
            getSharedPreferences("permission_lib", Context.MODE_PRIVATE).getBoolean(
                "base_fun_open",
                false
            )
        findViewById<Switch>(R.id.open_switch).isChecked = baseFunctionOpen
        // The coloured app name fills both format arguments of the description string.
        val des =
            "<font color='${primaryColor}'>${getString(R.string.app_name)}</font>"
        findViewById<TextView>(R.id.function_des).text =
            Html.fromHtml(getString(R.string.lib_permission_base_fun, des, des))
    }

    // Primary colour as an HTML colour string, alpha channel removed
    private val primaryColor: String
        /**
         * For example, a colour of 0xFF112233 is masked to 0x00112233 and formatted as
         * "#00112233".
         */
        private get() = String.format(
            "#%08x",
            ContextCompat.getColor(this, R.color.colorPrimary) and 0x00ffffff
        )

    private fun showDialog() {
        // A new dialog is built on every call, on first access below.
        val dialog by lazy {
            AppCompatDialog(
                this,
                R.style.permission_custom_dialog
            )
        }
        dialog.setContentView(R.layout.permission_base_fun_dialog_layout)
        dialog.setCancelable(false)
        dialog.findViewById<TextView>(R.id.location_permission_cancel).setOnClickListener {
            findViewById<Switch>(R.id.open_switch).isChecked = true
            getSharedPreferences(
                "permission_lib",
                Context.MODE_PRIVATE
            ).edit().putBoolean("base_fun_open", true).apply()
            dialog.dismiss()
        }
        // Unchecking the switch also fires the checked-change listener, which clears the field
        // that back and the result rely on.
        dialog.findViewById<TextView>(R.id.location_permission_ok).setOnClickListener {
            findViewById<Switch>(R.id.open_switch).isChecked = false
            getSharedPreferences(
                "permission_lib",
                Context.MODE_PRIVATE
            ).edit().putBoolean("base_fun_open", false).apply()
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onBackPressed() {
        getSharedPreferences("permission_lib", Context.MODE_PRIVATE).edit().putBoolean(
            "base_fun_open",
            isBaseFunOpen
        ).apply()
        if (isBaseFunOpen) {
            // Without this call the caller receives the default RESULT_CANCELED.
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    companion object {
        /**
         * Callers should match request code 21 in onActivityResult.
         */
        fun start(activity: Activity, isDerectUse: Boolean = false) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    BaseFunctionActivity::class.java
                ).putExtra("isDerectUse", isDerectUse), 21
            )
        }
    }
}
