/*
 * Shows the extract details (balance, code text and help) from the server config at
 * ILibs.POS00047. onCreate sets the layout, a back link and a footer with two tappable labels,
 * then requests the config. The handle the request returns goes into cancelables from
 * CancelableActivities. The callback closes the screen unless it gets an IpAdConf.Reward.Extract.
 */
package com.quamevo.libs.sdk

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.quamevo.libs.CancelableActivities
import com.quamevo.libs.ILibs
import com.quamevo.libs.Libs
import com.quamevo.libs.api.R
import com.quamevo.libs.api.entities.ips.IpAdConf

class InspireVideoExtractActivity : CancelableActivities() {
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.libs_sdk_inspire_video_extract)
        findViewById<TextView>(R.id.libs_sdk_inspire_video_extract_back_tv).setOnClickListener {
            onBackPressed()
        }

        // Spans cover the first two and the last two characters, which are the two labels; the
        // spaces and bar between them cannot be tapped.
        SpannableString("声明    |    反馈").apply {
            setSpan(ClickableLinkSpan(this@InspireVideoExtractActivity), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ClickableLinkSpan(this@InspireVideoExtractActivity), length - 2, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.libs_sdk_inspire_video_extract_extra_tv).run {
                text = this@apply
            }
        }.apply {
            findViewById<TextView>(R.id.libs_sdk_inspire_video_extract_extra_tv).run {
                // LinkMovementMethod makes the spans respond to taps, and the transparent
                // highlight hides the press colour.
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }
        }

        cancelables.add(Libs.obtain(this).fetchIpAdConf(ILibs.POS00047, { s, t, _ ->
            if (!s || t !is IpAdConf.Reward.Extract) {
                finish()
                return@fetchIpAdConf
            }

            findViewById<TextView>(R.id.libs_sdk_inspire_video_extract_amount_tv).run {
                text = "余额：￥${t.amount}"
            }

            findViewById<TextView>(R.id.libs_sdk_inspire_video_extract_code_tv).run {
                text = t.desc
            }

            findViewById<TextView>(R.id.libs_sdk_inspire_video_extract_help_tv).run {
                // <br> tags become newlines for the TextView, and a null help leaves the view
                // empty.
                text = t.help?.replace("<br>", "\n")
            }
        }))
    }
}
