/*
 * Inflates the app-list row through DataBindingUtil and binds an AppInfo into it, then checks the
 * title and size text it shows. It then sets the AppInfo's isChecked observable and checks that
 * the binding is marked pending and that executing it swaps the drawable of the check image. Last,
 * it inflates a common-library title bar binding directly.
 */
package com.daldevel.newclean.databinding

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.boot.model.AppInfo
import com.daldevel.commonlib.databinding.LibTitleBarLayoutBinding
import com.daldevel.newclean.R
import androidx.databinding.DataBindingUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The hand-written mappers resolve layouts to their bindings, and a variable re-binds the row. */
@RunWith(RobolectricTestRunner::class)
class DataBindingLayerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(app)

    @Test
    fun appRowShowsItsAppAndFollowsTheCheckMark() {
        val row = DataBindingUtil.inflate<AppItemLayoutBinding>(inflater, R.layout.app_item_layout, FrameLayout(app), false)
        // 1_500_000 bytes must read as "1.5 MB" below, which matches dividing by 1_000_000;
        // 1024-based units would give about 1.43.
        val info = AppInfo("com.example.demo", "示例应用", 1_500_000L, ColorDrawable(0))

        // Values reach the views only when executePendingBindings runs, so the text checks must
        // come after it.
        row.setVariable(1, info)
        row.executePendingBindings()
        assertEquals("示例应用", row.titleView.text.toString())
        assertEquals("应用大小:1.5 MB", row.sizeView.text.toString())
        val check = (row as AppItemLayoutBindingImpl).mboundView4
        // The drawable is kept before the change so that assertNotSame can tell that a different
        // drawable object was set.
        val unchecked = check.drawable

        // Setting the observable only marks the binding dirty, so the views keep the old image
        // until executePendingBindings runs again.
        info.isChecked.set(true)
        assertTrue(row.hasPendingBindings())
        row.executePendingBindings()
        assertNotSame(unchecked, check.drawable)

        // The common library's mapper is reached through the app's one.
        val title = LibTitleBarLayoutBinding.inflate(inflater)
        assertEquals(R.id.title_center_text, title.titleCenterText.id)
    }
}
