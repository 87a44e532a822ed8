/*
 * Hosts CleanFragment in a bare AppCompatActivity under Robolectric, with LocalServer started
 * first, and drives it through clicks and touch events. One test also adds CommonFragment beside
 * it. The tests cover entry titles and visibility, the coin total taken from a parsed CoinInfo,
 * the scan button's path from scan to clean-now to the cleaning screen, the first-start guide, and
 * the notification-clean tile with and without listener access. Scans read the "GarbageCleaner"
 * fake_time preference and ScanManager.instance. Both are set before any fragment is added.
 */
package com.daldevel.newclean.fragment

import android.Manifest
import android.app.Notification
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.clean.scan.ScanManager
import com.daldevel.clean.CleanNotificationService
import com.daldevel.cleanuilib.CleaningActivity
import androidx.appcompat.app.AppCompatActivity
import com.daldevel.commonlib.SharedPreferenceHelper
import com.daldevel.newclean.R
import com.daldevel.newclean.view.ScanFragmentView
import com.daldevel.newclean.view.ZoomReboundScrollView
import com.google.gson.Gson
import com.zenronix.http.CoinInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import server.LocalServer
import server.awaitMain
import java.io.File
import java.time.Duration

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
        // commitNow attaches the fragment synchronously, so requireView already returns the
        // inflated view.
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        val root = fragment.requireView()

        // Each entry is an included layout that reuses one title id, so the title is looked up
        // inside the entry's own view rather than from the root.
        fun entry(id: Int) = root.findViewById<View>(id)
        fun title(id: Int) = entry(id).findViewById<TextView>(R.id.clean_fragment_item_maintitle).text.toString()
        assertEquals(activity.getString(R.string.clean_pic_title), title(R.id.clean_fragment_item_pic))
        assertEquals(activity.getString(R.string.clean_wechat_title), title(R.id.clean_fragment_item_wechat))
        // The entry whose id says wifi carries the deep-speed title.
        assertEquals(activity.getString(R.string.deep_speed_title), title(R.id.clean_fragment_item_wifi))
        assertEquals(activity.getString(R.string.clean_video_title), title(R.id.clean_fragment_item_clean_video))
        assertEquals(View.VISIBLE, entry(R.id.clean_fragment_item_pic).visibility)
        // The video red-pack entry is bound but hidden.
        assertEquals(activity.getString(R.string.video_redpack_main_title), title(R.id.clean_fragment_item_video))
        assertEquals(View.GONE, entry(R.id.clean_fragment_item_video).visibility)
        assertEquals(activity.getString(R.string.scan_garbage),
            root.findViewById<TextView>(R.id.clean_fragment_garbage_button).text.toString())

        // Of the parsed fields, only total_money (12.8) shows up in the header, followed by the 元
        // suffix. total_coin_num is not part of the expected text.
        fragment.updateCoin(Gson().fromJson("""{"info":{"total_coin_num":1280,"total_money":12.8}}""", CoinInfo::class.java))
        assertEquals("12.8元", root.findViewById<TextView>(R.id.total_coin).text.toString())

        // The WeChat entry opens the WeChat clean screen.
        entry(R.id.clean_fragment_item_wechat).performClick()
        assertEquals("com.daldevel.cleanuilib.WechatDetailActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun scanButtonFindsTheJunkAndCleanNowOpensTheCleaningScreen() {
        LocalServer.start()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // With this grant the scan can walk external storage.
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A batch of invented memory entries was made just now, so this scan makes none.
        activity.getSharedPreferences("GarbageCleaner", 0).edit()
            .putLong("fake_time", System.currentTimeMillis()).commit()
        val root = Environment.getExternalStorageDirectory()
        val junk = listOf(File(root, "logs/app.log"), File(root, "Download/old.tmp"))
        // This writes two files of 3000 and 2000 bytes, 5000 bytes in all. The header is later
        // expected to show 5 with the unit KB.
        junk.zip(listOf(3000, 2000)).forEach { (file, size) ->
            file.parentFile!!.mkdirs()
            file.writeBytes(ByteArray(size))
        }
        // Clearing the singleton makes the scan start from a new ScanManager instead of one left
        // behind by another test.
        ScanManager.instance = null
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = CleanFragment()
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        val view = fragment.requireView()
        val button = view.findViewById<Button>(R.id.clean_fragment_garbage_button)

        button.performClick()
        // Straight after the click, the button offers to stop the scan. Its text comes from the
        // com.zenronix resources.
        assertEquals(activity.getString(com.zenronix.R.string.stop_scan_text), button.text.toString())
        // awaitMain polls until the scan has finished and the button has switched to clean-now.
        awaitMain { button.text.toString() == activity.getString(R.string.clean_at_once_text) }
        assertEquals("5", view.findViewById<TextView>(R.id.clean_fragment_garbage_size).text.toString())
        assertEquals("KB", view.findViewById<TextView>(R.id.clean_fragment_garbage_unit).text.toString())

        // Clean now hands the found files to the cleaning screen and resets the header.
        button.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.daldevel.cleanuilib.CleaningActivity", intent.component!!.className)
        // The extra carries the byte total of the two files, 3000 + 2000 = 5000.
        assertEquals(5000L, intent.getLongExtra("extra_garbage_size", 0L))
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val files = intent.getSerializableExtra("garbageList") as ArrayList<com.daldevel.clean.FileInfo>
        // Both sides are sorted because the order in which the scan lists the files is not
        // checked.
        assertEquals(junk.map { it.path }.sorted(), files.map { it.path }.sorted())
        assertEquals(activity.getString(R.string.scan_garbage), button.text.toString())
    }

    /**
     * Puts each fragment in its own container with a generated id inside one LinearLayout,
     * committing each one at once, so all are laid out when this returns. The storage grant, the
     * fake_time preference and the ScanManager reset are set before the first fragment is added.
     */
    private fun host(vararg fragments: androidx.fragment.app.Fragment): AppCompatActivity {
        LocalServer.start()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A batch of invented memory entries was made just now, so a scan makes none.
        activity.getSharedPreferences("GarbageCleaner", 0).edit()
            .putLong("fake_time", System.currentTimeMillis()).commit()
        ScanManager.instance = null
        val root = android.widget.LinearLayout(activity)
        activity.setContentView(root)
        for (fragment in fragments) {
            val container = FrameLayout(activity).apply { id = View.generateViewId() }
            root.addView(container)
            activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        }
        return activity
    }

    /**
     * Collects the text of every TextView under this view, depth first, so a test can look for a
     * string anywhere in the window's view tree.
     */
    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() }
        else listOfNotNull((this as? TextView)?.text?.toString())

    @Test
    fun firstStartShowsTheScanGuideAndAScanWithoutJunkOpensTheFinishPage() {
        val fragment = CleanFragment()
        val activity = host(fragment)
        // Runs main-looper work scheduled up to two seconds ahead; after that the guide's text is
        // expected in the decor view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.window.decorView.texts().contains(activity.getString(R.string.scan_cover_tip)))
        assertEquals(0, SharedPreferenceHelper.getGuideIndex())

        fragment.requireView().findViewById<Button>(R.id.clean_fragment_garbage_button).performClick()
        // generateSequence drains started activities until none is left, so the finish page is
        // found even if other screens were started before it.
        awaitMain {
            generateSequence { shadowOf(activity).nextStartedActivity }
                .any { it.component?.className == "com.daldevel.cleanuilib.CleanFinishAdActivity" }
        }
        assertEquals(activity.getString(R.string.scan_garbage),
            fragment.requireView().findViewById<Button>(R.id.clean_fragment_garbage_button).text.toString())
    }

    @Test
    fun notificationTileCleansWithAccessAndStopsTheScanElseOpensTheSettings() {
        // The common tab shows how full the storage is.
        for (dir in listOf(Environment.getExternalStorageDirectory(), Environment.getRootDirectory())) {
            ShadowStatFs.registerStats(dir, 1000, 500, 500)
        }
        val clean = CleanFragment()
        val common = CommonFragment()
        val activity = host(clean, common)
        val app = activity.application
        val tile = common.requireView().findViewById<View>(R.id.common_fragment_item_notification_clean)
        // Without notification-listener access, the tile sends the user to the listener settings
        // instead of cleaning.
        tile.performClick()
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // Listing the service's component under enabled_notification_listeners is how the tile
        // finds that access has been given.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            "${app.packageName}/com.daldevel.clean.CleanNotificationService")
        // The system binds the listener, which sees two notifications of another app.
        val service = Robolectric.setupService(CleanNotificationService::class.java).apply { onListenerConnected() }
        (1..2).forEach { shadowOf(service).addActiveNotification("com.example.chat", it, Notification.Builder(app, "chat").build()) }
        val button = clean.requireView().findViewById<Button>(R.id.clean_fragment_garbage_button)
        // The scan is started and the tile is clicked while it runs. That click both opens the
        // cleaning screen and stops the scan.
        button.performClick()
        tile.performClick()
        val cleaning = shadowOf(app).nextStartedActivity
        assertEquals("com.daldevel.cleanuilib.CleaningActivity", cleaning.component!!.className)
        // The stopped scan found nothing: the button is back on scan and no finish page opens.
        awaitMain { button.text.toString() == activity.getString(R.string.scan_garbage) }
        // After the cleaning screen's start has been taken, null means the activity started
        // nothing else.
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        // The clean runs to its result page, and the notifications are gone.
        val screen = Robolectric.buildActivity(CleaningActivity::class.java, cleaning).setup().get()
        // Each poll advances the clock by 500 ms, so the cleaning screen's timed work can move on
        // to its result page.
        awaitMain {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            shadowOf(screen).nextStartedActivity?.component?.className == "com.daldevel.cleanuilib.CleanFinishAdActivity"
        }
        // The two notifications added above are expected to be removed by the clean.
        assertEquals(0, service.activeNotifications.size)
    }

    @Test
    fun aSecondScanHasItsItemsToDraw() {
        val fragment = CleanFragment()
        host(fragment)
        val scan = fragment.requireView().findViewById<ScanFragmentView>(R.id.scan_frag_view)
        // The order is load, stop and clear, then load again. After a stop, the second load must
        // leave no recycled bitmap among those drawn.
        scan.loadBitmaps()
        scan.stopAndClear()
        scan.loadBitmaps()
        assertTrue(scan.bitmaps.none { it.isRecycled })
    }

    @Test
    fun aCancelledPullLetsTheHeaderGo() {
        val fragment = CleanFragment()
        host(fragment)
        val scroll = fragment.requireView().findViewById<ZoomReboundScrollView>(R.id.clean_observer_sv)
        // The events are down, move and cancel at the same point (0, 100), with no ACTION_UP, so
        // the pull state must clear on the cancel alone.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL)) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 100f, 0))
        }
        assertFalse(scroll.isPulling)
    }
}
