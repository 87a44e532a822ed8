/*
 * Builds the tip view that a guide step shows anchored at the bottom of its target. It is a
 * vertical, centred column of white text above a green, padded button whose click runs the given
 * action. Padding comes from the screen density, so it stays 12 dp on any device.
 */
package app.clean.main.guide

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.binioter.guideview.Component

/**
 * The tip of a first-run guide step: the text, and a button that runs [action].
 */
class PicGuideTip(private val text: String, private val button: String, private val action: () -> Unit) : Component {
    override fun getView(inflater: LayoutInflater): View {
        val context = inflater.context
        val density = context.resources.displayMetrics.density
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // This is 12 dp in pixels. For example, density 2.0 gives 24 px, so the button pads 48
            // px on each side and 12 px above and below.
            val pad = (12 * density).toInt()
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply {
                this.text = this@PicGuideTip.text
                setTextColor(Color.WHITE)
                textSize = 15f
            })
            addView(TextView(context).apply {
                this.text = button
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.parseColor("#FF1BA864"))
                setPadding(pad * 2, pad / 2, pad * 2, pad / 2)
                setOnClickListener { action() }
            })
        }
    }

    override fun getAnchor(): Int = Component.ANCHOR_BOTTOM
}
