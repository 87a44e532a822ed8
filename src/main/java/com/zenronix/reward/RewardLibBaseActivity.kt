/*
 * Base activity that makes the status bar transparent during onCreate and offers a helper to
 * configure a shared title bar layout. Subclasses pass the inflated bar view to setupTitleBar, so
 * it has to be called after setContentView.
 */
package com.zenronix.reward

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenronix.R

open class RewardLibBaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation; subclasses can override setStatusBarTranslation to change or
        // skip this.
        setStatusBarTranslation()
    }

    /**
     * 状态栏设置透明
     */
    open fun setStatusBarTranslation() {
        window.run {
            // The translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added so
            // that statusBarColor takes effect, while the layout flags let content draw behind the
            // bar.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }
    }
    /**
     * 标题栏相关设置
     * @param view 标题栏布局
     * @param title 标题内容
     * @param backgroundColor 标题栏背景资源ID（默认colorPrimary）
     * @param showLeftImage 是否显示左边返回箭头（默认显示）
     * @param useCenterText 是否隐藏中间文字（默认隐藏中间文字，否则隐藏左边文字）
     * @param onLeftClick 左边点击事件回调（默认关闭当前页面）
     */
    fun setupTitleBar(
        view: View, title: String, showLeftImage: Boolean = true, useCenterText: Boolean = true,
        backgroundColor: Int=R.color.colorPrimary, onLeftClick: (() -> Unit)? = {finish()}
    ) {
        view.setBackgroundResource(backgroundColor)
        //左边箭头
        view.findViewById<ImageView>(R.id.title_left_image).visibility =
            if (showLeftImage) View.VISIBLE else View.GONE
        //左边文字
        view.findViewById<TextView>(R.id.title_left_text).text = title
        //点击事件
        view.findViewById<ImageView>(R.id.title_left_image).setOnClickListener {
            // Passing null for onLeftClick leaves the arrow clickable but doing nothing.
            onLeftClick?.invoke()
        }
        //隐藏中或左文字
        if (useCenterText) {
            // With the default useCenterText = true the title shows only in the left text; with
            // false it moves to the center text and the left text is hidden.
            view.findViewById<TextView>(R.id.title_center_text).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.title_center_text).text = title
            view.findViewById<TextView>(R.id.title_left_text).visibility = View.GONE
        }
    }
}
