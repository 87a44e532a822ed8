package com.daldevel.newclean.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.daldevel.newclean.R
import com.google.gson.Gson
import com.zenronix.http.CoinInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.LocalServer

/** The clean tab as MainActivity hosts it: header and entries. */
@RunWith(RobolectricTestRunner::class)
class CleanFragmentTest {
    @Test
    fun showsItsEntriesWithTheirTitles() {
        LocalServer.start()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = CleanFragment()
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        val root = fragment.requireView()

        fun entry(id: Int) = root.findViewById<View>(id)
        fun title(id: Int) = entry(id).findViewById<TextView>(R.id.clean_fragment_item_maintitle).text.toString()
        assertEquals(activity.getString(R.string.clean_pic_title), title(R.id.clean_fragment_item_pic))
        assertEquals(activity.getString(R.string.clean_wechat_title), title(R.id.clean_fragment_item_wechat))
        assertEquals(activity.getString(R.string.deep_speed_title), title(R.id.clean_fragment_item_wifi))
        assertEquals(activity.getString(R.string.clean_video_title), title(R.id.clean_fragment_item_clean_video))
        assertEquals(View.VISIBLE, entry(R.id.clean_fragment_item_pic).visibility)
        // The video red-pack entry is bound but hidden.
        assertEquals(activity.getString(R.string.video_redpack_main_title), title(R.id.clean_fragment_item_video))
        assertEquals(View.GONE, entry(R.id.clean_fragment_item_video).visibility)
        assertEquals(activity.getString(R.string.scan_garbage),
            root.findViewById<TextView>(R.id.clean_fragment_garbage_button).text.toString())

        fragment.updateCoin(Gson().fromJson("""{"info":{"total_coin_num":1280,"total_money":12.8}}""", CoinInfo::class.java))
        assertEquals("12.8元", root.findViewById<TextView>(R.id.total_coin).text.toString())

        // The WeChat entry opens the WeChat clean screen.
        entry(R.id.clean_fragment_item_wechat).performClick()
        assertEquals("com.daldevel.cleanuilib.WechatDetailActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
