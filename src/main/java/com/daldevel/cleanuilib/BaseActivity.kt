/*
 * Provides shared screen setup for activities that extend it: onCreate makes the status bar
 * transparent and lets content draw under it, and two helpers fill inflated layouts found by fixed
 * child ids. Subclasses call setContentView after super.onCreate, then pass the views they find to
 * bindItemView and bindTitleBar.
 */
package com.daldevel.cleanuilib

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.clean.ui.ActionClickListener
import app.clean.ui.ViewClickListener

open class BaseActivity : AppCompatActivity() {

    /**
     * Visibility of the row's children is only ever set to GONE here, never restored. A blank
     * subTitle hides the subtitle. A non-blank buttonText shows the text button and hides the
     * right image, while a blank one hides the text button and keeps the image.
     */
    fun bindItemView(
        item: View,
        iconId: Int,
        mainTitle: String,
        subTitle: String = "",
        rightId: Int = R.mipmap.arow_right145253,
        buttonText: String = "",
        subTextColor: Int = R.color.colorGray,
        defVisibility: Int = View.VISIBLE,
        onItemClick: (v: View) -> Unit
    ) {
        item.visibility = defVisibility
        item.findViewById<ImageView>(R.id.clean_fragment_item_icon).setImageResource(iconId)
        item.findViewById<TextView>(R.id.clean_fragment_item_maintitle).text = mainTitle
        item.findViewById<TextView>(R.id.clean_fragment_item_subtitle).text = subTitle
        // resources.getColor looks up a color resource, so subTextColor must be an R.color id, not
        // an ARGB value.
        item.findViewById<TextView>(R.id.clean_fragment_item_subtitle)
            .setTextColor(resources.getColor(subTextColor))
        item.findViewById<TextView>(R.id.clean_fragment_item_button).text = buttonText
        if (TextUtils.isEmpty(subTitle)) {
            item.findViewById<TextView>(R.id.clean_fragment_item_subtitle).visibility = View.GONE
        }
        if (TextUtils.isEmpty(buttonText)) {
            item.findViewById<TextView>(R.id.clean_fragment_item_button).visibility = View.GONE
        } else {
            item.findViewById<ImageView>(R.id.clean_fragment_item_button_img).visibility =
                View.GONE
        }
        // rightId is applied even when the image was hidden just above.
        item.findViewById<ImageView>(R.id.clean_fragment_item_button_img)
            .setImageResource(rightId)
        // The click is set on the whole row, not on the button or image.
        item.setOnClickListener(ViewClickListener(onItemClick))
    }

    @JvmOverloads
    fun bindTitleBar(
        view: View,
        title: String,
        defH: Boolean = true,
        bgColor: Int = R.color.colorPrimary,
        backClick: () -> Unit = { finish() }
    ) {
        view.setBackgroundResource(bgColor)
        view.findViewById<ImageView>(R.id.cleanuilib_title_left_image).visibility =
            if (defH) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.cleanuilib_title_left_text).text = title
        view.findViewById<ImageView>(R.id.cleanuilib_title_left_image)
            .setOnClickListener(ActionClickListener(backClick))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the translucent flags and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
        // the transparent statusBarColor below take effect, while the layout flags draw content
        // behind the bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }
}
