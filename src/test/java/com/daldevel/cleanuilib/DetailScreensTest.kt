/*
 * Exercises the junk detail screens on real files written to Robolectric's external storage. Data
 * reaches a screen in one of three ways: a CleanFragment, GlobalCache's "garbageMap", or a scan by
 * the screen itself over the files and the MediaStoreTable rows. Each test toggles rows and check
 * boxes and compares the clean button's text with sizeText for the expected total. It then follows
 * the clean into CleaningActivity through cleanFrom and checks which files are gone. The
 * RecyclerView helpers idle the main looper before reading view holders, because binding happens
 * on it.
 */
package com.daldevel.cleanuilib

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.clean.scan.ScanManager
import app.clean.ui.ChildItem
import app.clean.ui.GlobalCache
import app.clean.ui.GroupItem
import com.chad.library.adapter.base.BaseViewHolder
import com.daldevel.clean.FileInfo
import com.daldevel.newclean.fragment.CleanFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.LocalServer
import server.awaitMain
import java.io.File

/** The junk detail lists: check boxes change the size to clean, clean hands on the checked files. */
@RunWith(RobolectricTestRunner::class)
class DetailScreensTest {
    private val root = Environment.getExternalStorageDirectory()

    /** x and y belong to one app, z stands alone; all are selected, as a scan leaves them. */
    private fun junk(): HashMap<String, ArrayList<FileInfo>> {
        // Writes the file with put, so a clean can really delete it. A null belongTo leaves the
        // file outside any app group.
        fun file(path: String, bytes: Int, app: String?) = FileInfo().apply {
            this.path = put(path, bytes).path
            name = File(path).name
            size = bytes.toLong()
            belongTo = app
        }
        // Category log holds x (3000) and y (2000), both of AppX; tmp holds z (1000). All are
        // selected, so the total is 6000.
        return hashMapOf("log" to arrayListOf(file("a/x.log", 3000, "AppX"), file("a/y.log", 2000, "AppX")),
            "tmp" to arrayListOf(file("b/z.tmp", 1000, null)))
    }

    /**
     * Builds the expected button text with the same format string and size formatter, so the
     * assertions do not depend on how sizes are written out.
     */
    private fun sizeText(activity: Activity, bytes: Long) =
        activity.getString(R.string.clean_format_text, app.clean.ui.FileSizeFormatter.formatSize(bytes))

    /**
     * Scrolls first so that the position is laid out. findViewHolderForAdapterPosition returns
     * null for rows that are not laid out, and the !! then throws.
     */
    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun RecyclerView.rowOf(text: String): Int {
        shadowOf(Looper.getMainLooper()).idle()
        // Looks at every position through its view holder, so this only works while the whole list
        // is laid out, as these short lists are.
        return (0 until adapter!!.itemCount).first {
            findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.trash_name)?.text == text
        }
    }

    /** Position of the group or file called name in a RecycleViewAdapter list. */
    private fun RecyclerView.itemOf(name: String) = (adapter as RecycleViewAdapter).data
        .indexOfFirst { (it as? GroupItem)?.title == name || (it as? ChildItem)?.fileInfo?.name == name }

    /**
     * Tries the trash row's check box first and then the detail row's, which covers both row
     * layouts. itemOf searches the adapter data rather than the views, so it also finds rows that
     * are off screen; with no match indexOfFirst gives -1.
     */
    private fun RecyclerView.check(name: String) = row(itemOf(name)).run {
        (findViewById<CheckBox>(R.id.trash_checkbox) ?: findViewById(R.id.item_detail_checkbox)).performClick()
    }

    private fun put(path: String, bytes: Int) =
        File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(bytes)) }

    /**
     * Example: images[1] under Pictures/cache/b.png becomes the authority's
     * /external/Pictures/cache/b.png URI.
     */
    private fun fileUri(file: File) =
        "content://com.safeclean.lsjsqldw.cleanuilib.fileProvider/external/" + file.relativeTo(root).path

    @Before
    fun device() {
        // The media store, where the cleaning screen also deletes the rows of the files.
        Robolectric.setupContentProvider(MediaStoreTable::class.java, "media")
        // FileProvider keeps each authority's roots; each test has its own external storage.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Runs the cleaning screen that clean opened until it has deleted its files. */
    private fun cleanFrom(activity: Activity, vararg gone: File) {
        // Takes the CleaningActivity launch off the queue, so that launch cannot be read a second
        // time.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CleaningActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(CleaningActivity::class.java, intent).setup()
        // Waits only until the files have been deleted; the rest of the cleaning screen's flow is
        // not driven here.
        awaitMain { gone.none { it.exists() } }
    }

    @Test
    fun trashDetailFromTheScanInfo() {
        LocalServer.start()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(host).apply { id = View.generateViewId() }
        host.setContentView(container)
        val fragment = CleanFragment()
        host.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        // The data and the total are set straight on the fragment, so the click on scanInfoView
        // opens TrashDetailActivity with these values.
        fragment.fileInfoMap = junk()
        fragment.garbageSize = 6000
        fragment.scanInfoView.performClick()
        val activity = Robolectric.buildActivity(TrashDetailActivity::class.java,
            shadowOf(host).nextStartedActivity).setup().get()
        val button = activity.findViewById<Button>(R.id.trash_detail_clean_btn)
        assertEquals(sizeText(activity, 6000), button.text.toString())

        // Three levels: the category, the app, its files.
        val list = activity.findViewById<RecyclerView>(R.id.trash_detail_clean_rv)
        // Expanding log shows the AppX row, expanding AppX shows its files, and unchecking y
        // leaves 6000 − 2000 = 4000.
        list.row(list.rowOf("log")).performClick()
        list.row(list.rowOf("AppX")).performClick()
        list.row(list.rowOf("y.log")).findViewById<CheckBox>(R.id.trash_checkbox).performClick()
        assertEquals(sizeText(activity, 4000), button.text.toString())
        // The category is unchecked with y: checking it adds y back, unchecking it takes off both.
        list.row(list.rowOf("log")).findViewById<CheckBox>(R.id.trash_checkbox).performClick()
        // Checking the category again adds y back: 4000 + 2000 = 6000.
        assertEquals(sizeText(activity, 6000), button.text.toString())
        list.row(list.rowOf("log")).findViewById<CheckBox>(R.id.trash_checkbox).performClick()
        // Unchecking the category takes off x (3000) and y (2000), which leaves only z: 1000.
        assertEquals(sizeText(activity, 1000), button.text.toString())

        button.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CleaningActivity::class.java.name, intent.component!!.className)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        assertEquals(listOf("z.tmp"), (intent.getSerializableExtra("garbageList") as List<FileInfo>).map { it.name })
        // Going back returns RESULT_OK with cleanSize set to the size still selected.
        activity.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(1000L, shadowOf(activity).resultIntent.getLongExtra("cleanSize", 0))
    }

    @Test
    fun trashDetailKeepsTheSelectionItArrivesWith() {
        // y is deselected before the screen opens, so the size extra is 3000 + 1000 = 4000. The
        // names are compared as a set, because a HashMap does not fix the order of its categories.
        GlobalCache.put("garbageMap", junk().apply { getValue("log")[1].isSelect = false })
        val activity = Robolectric.buildActivity(TrashDetailActivity::class.java,
            Intent().putExtra("extra_garbage_size", 4000L)).setup().get()
        activity.findViewById<Button>(R.id.trash_detail_clean_btn).performClick()
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        assertEquals(setOf("x.log", "z.tmp"), (shadowOf(activity).nextStartedActivity
            .getSerializableExtra("garbageList") as List<FileInfo>).map { it.name }.toSet())
    }

    /** Binds the row showing from to the item at to, as a recycled holder is, taps it and gives the row count. */
    private fun RecyclerView.recycleAndTap(from: String, to: String): Int {
        // Rebinds the holder that was showing from to the position of to, as RecyclerView does
        // when it reuses a row, then taps it. The returned count shows whether anything folded
        // open or shut.
        val holder = findViewHolderForAdapterPosition(rowOf(from)) as BaseViewHolder
        (adapter as TrashDetailAdapter).onBindViewHolder(holder, rowOf(to))
        holder.itemView.performClick()
        return adapter!!.itemCount
    }

    @Test
    fun aRecycledRowFoldsNoOtherHeaderNorGroup() {
        val memory = RuntimeEnvironment.getApplication().getString(R.string.memory_speed)
        // Adds a third category titled with the memory_speed string, holding one 9-byte file. The
        // list then has three top-level rows: log, tmp and memory.
        GlobalCache.put("garbageMap", junk().apply { put(memory, arrayListOf(FileInfo().apply { name = "m"; size = 9 })) })
        val list = Robolectric.buildActivity(TrashDetailActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.trash_detail_clean_rv)
        // The memory header does not fold.
        assertEquals(3, list.recycleAndTap("log", memory))
        // Nor does a group of one file.
        list.adapter!!.notifyDataSetChanged()
        list.row(list.rowOf("log")).performClick()
        list.row(list.rowOf("tmp")).performClick()
        // After the two expansions the rows are log, AppX, tmp, z.tmp and memory, which makes 5. A
        // count that stays at 5 means AppX did not unfold into x and y (which would give 7) and z
        // did not fold.
        assertEquals(5, list.recycleAndTap("AppX", "z.tmp"))
    }

    @Test
    fun garbageDetailStartedDirectly() {
        GlobalCache.put("garbageMap", junk())
        val activity = Robolectric.buildActivity(GarbageDetailActivity::class.java).setup().get()
        val button = activity.findViewById<Button>(R.id.cleanuilib_garbage_detail_button)
        assertEquals(sizeText(activity, 6000), button.text.toString())
        val list = activity.findViewById<ExpandableListView>(R.id.cleanuilib_garbage_detail_elv)
        val adapter = list.expandableListAdapter
        // The log group is found through its string form, which has to contain name=log.
        val log = (0 until adapter.groupCount).first { adapter.getGroup(it).toString().contains("name=log") }
        list.expandGroup(log)
        val y = (0 until adapter.getChildrenCount(log)).first { (adapter.getChild(log, it) as FileInfo).name == "y.log" }
        // Calls getChildView directly with no convertView, which gives a fresh row whose check box
        // is then clicked.
        adapter.getChildView(log, y, false, null, list).findViewById<CheckBox>(R.id.cb_ev_child).performClick()
        assertEquals(sizeText(activity, 4000), button.text.toString())
        // Fetches a new group view for every click, so each click works on the current state.
        fun group() = adapter.getGroupView(log, true, null, list).findViewById<CheckBox>(R.id.cb_group)
        group().performClick()
        assertEquals(sizeText(activity, 6000), button.text.toString())
        group().performClick()
        assertEquals(sizeText(activity, 1000), button.text.toString())

        button.performClick()
        val cleaning = Robolectric.buildActivity(CleaningActivity::class.java,
            shadowOf(activity).nextStartedActivity).create().get()
        assertEquals(listOf("z.tmp"), cleaning.files.map { it.name })
        assertEquals(1000L, cleaning.garbageSize)
        activity.onBackPressed()
        // As on the trash screen, the result carries the 1000 bytes that are still selected.
        assertEquals(1000L, shadowOf(activity).resultIntent.getLongExtra("cleanSize", 0))
    }

    /** The media store as one table the test fills; the app's queries and deletes run on it. */
    class MediaStoreTable : ContentProvider() {
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("create table media (_id integer primary key, _data text, _display_name text, " +
                "_size integer, date_modified integer, bucket_display_name text)")
        }

        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            db.query("media", projection, selection, args, null, null, sort)
        /**
         * Returns the given URI rather than the new row's URI.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = uri.also { db.insert("media", null, values) }
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete("media", selection, args)
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    @Test
    fun imageCleanShowsPhotosAndCacheOpensAnImageAndCleansTheSelected() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // One photo sits in DCIM/Camera; the two images in Pictures/cache get "cache" as their
        // bucket name.
        val images = listOf(put("DCIM/Camera/a.jpg", 1000), put("Pictures/cache/b.png", 2000), put("Pictures/cache/c.png", 3000))
        images.forEachIndexed { i, file ->
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put("_id", i + 1); put("_data", file.path); put("_display_name", file.name)
                put("_size", file.length()); put("date_modified", 0); put("bucket_display_name", file.parentFile!!.name)
            })
        }
        ScanManager.instance = null
        val activity = Robolectric.buildActivity(ImageDetailActivity::class.java).setup().get()
        val button = activity.findViewById<Button>(R.id.cleanuilib_image_detail_button)
        // The scan runs in the background; the button becomes enabled when it is done. The cache
        // is selected, so the total is b + c = 2000 + 3000 = 5000.
        awaitMain { button.isEnabled }
        // The image cache is selected, the photos are not.
        assertEquals(sizeText(activity, 5000), button.text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.cleanuilib_image_detail_rv)
        // Expands the image cache group. A tap on b.png then starts ACTION_VIEW with b's provider
        // URI.
        list.row(list.itemOf(activity.getString(R.string.cleanlib_img_caches_file))).performClick()
        list.row(list.itemOf("b.png")).performClick()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(fileUri(images[1]), view.data.toString())
        list.check("c.png")
        // Unchecking c leaves only b: 2000.
        assertEquals(sizeText(activity, 2000), button.text.toString())

        button.performClick()
        cleanFrom(activity, images[1])
        assertTrue(images[0].exists() && images[2].exists())
        resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, "_id")!!.use {
            // Reads the _id of each remaining row; b's row, id 2, must be the one deleted.
            assertEquals(listOf(1L, 3L), generateSequence { if (it.moveToNext()) it.getLong(0) else null }.toList())
        }
    }

    @Test
    fun shortVideoScanDetailPlaysAVideoAndCleansTheSelected() {
        LocalServer.start()
        // v1 and v2 lie in two cache folders of one app, and v3 lies elsewhere. The total of 6000
        // bytes is shown as "6 KB".
        val v1 = put("Android/data/com.ss.android.ugc.aweme/cache/cache/v1.mp4", 3000)
        val v2 = put("Android/data/com.ss.android.ugc.aweme/cache/video/cache/v2.mp4", 2000)
        val v3 = put("kugou/mv/cache/v3.mp4", 1000)
        ScanManager.instance = null
        val scan = Robolectric.buildActivity(VideoScanActivity::class.java).setup().get()
        val button = scan.findViewById<Button>(R.id.cleanuilib_scan_garbage_button)
        awaitMain { button.isEnabled }
        val size = scan.findViewById<TextView>(R.id.cleanuilib_scan_garbage_size)
        assertEquals("6 KB", size.text.toString())

        scan.findViewById<View>(R.id.cleanuilib_scan_garbage_info).performClick()
        val detailIntent = shadowOf(scan).nextStartedActivity
        val detail = Robolectric.buildActivity(VideoDetailActivity::class.java, detailIntent).setup().get()
        val list = detail.findViewById<RecyclerView>(R.id.cleanuilib_video_detail_rv)
        // Both folders of one app are one group.
        list.row(list.itemOf("抖音")).performClick()
        // The app's group row holds both folders as its two sub-items.
        assertEquals(2, ((list.adapter as RecycleViewAdapter).data[list.itemOf("抖音")] as GroupItem).subItems.size)
        list.row(list.itemOf("v1.mp4")).performClick()
        val play = shadowOf(detail).nextStartedActivity
        assertEquals(fileUri(v1), play.data.toString())
        assertEquals("video/*", play.type)
        list.check("v2.mp4")
        // Unchecking v2 leaves 6000 − 2000 = 4000.
        assertEquals(sizeText(detail, 4000), detail.findViewById<TextView>(R.id.cleanuilib_video_detail_button).text.toString())
        detail.findViewById<View>(R.id.cleanuilib_title_left_image).performClick()
        // Hands the detail screen's result back to the scan screen, which shows the new selected
        // total of 4 KB.
        shadowOf(scan).receiveResult(detailIntent, Activity.RESULT_OK, shadowOf(detail).resultIntent)
        assertEquals("4 KB", size.text.toString())

        button.performClick()
        // peek leaves the launch in the queue, so cleanFrom can still take it. The size travels as
        // the string "4000".
        assertEquals("4000", shadowOf(scan).peekNextStartedActivity().getStringExtra("extra_garbage_size"))
        cleanFrom(scan, v1, v3)
        assertTrue(v2.exists())
    }

    @Test
    fun wechatCleanShowsEightCategoriesAndCleansTheSelected() {
        // The photo and the voice note lie under an account folder; the received file lies in
        // Download.
        val account = "Tencent/MicroMsg/0123456789abcdef0123456789abcdef"
        val photo = put("$account/image2/p1.jpg", 1000)
        val voice = put("$account/voice2/a.amr", 2000)
        val received = put("Tencent/MicroMsg/Download/doc.pdf", 4000)
        ScanManager.instance = null
        val activity = Robolectric.buildActivity(WechatDetailActivity::class.java).setup().get()
        val button = activity.findViewById<Button>(R.id.cleanuilib_image_detail_button)
        awaitMain { button.isEnabled }
        val list = activity.findViewById<RecyclerView>(R.id.cleanuilib_image_detail_rv)
        // One row per category: eight in all.
        assertEquals(8, list.adapter!!.itemCount)
        // The header shows all 7000 bytes. The button shows 3000 (photo 1000 + voice 2000),
        // because the received file's 4000 starts unselected.
        assertEquals("7 KB", activity.findViewById<TextView>(R.id.cleanuilib_image_detail_size).text.toString())
        // Received files start unselected.
        assertEquals(sizeText(activity, 3000), button.text.toString())
        list.row(list.itemOf(activity.getString(R.string.cleanlib_receiver_file))).performClick()
        list.check("doc.pdf")
        // Checking doc.pdf adds its 4000: 3000 + 4000 = 7000.
        assertEquals(sizeText(activity, 7000), button.text.toString())
        list.check(activity.getString(R.string.cleanlib_audio_file))
        // Clicking the audio category's check box takes off the voice note: 7000 − 2000 = 5000.
        assertEquals(sizeText(activity, 5000), button.text.toString())

        button.performClick()
        cleanFrom(activity, photo, received)
        // Only the photo and the received file were selected, so the voice note must survive.
        assertTrue(voice.exists())
    }
}
