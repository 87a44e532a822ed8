/*
 * Checks the garbage scan by writing files under Robolectric's external storage and running a
 * GarbageTask through a fresh ScanManager. The scan helper waits on the main looper until onResult
 * delivers the map of groups, which is keyed by the localized group names. Meanwhile, onFileFound
 * feeds a running total of the sizes found.
 */
package app.clean.scan

import android.os.Environment
import com.daldevel.clean.FileInfo
import com.daldevel.clean.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.awaitMain
import java.io.File

/** The garbage scan over external storage, as the clean tab's scan button starts it. */
@RunWith(RobolectricTestRunner::class)
class GarbageTaskTest {
    @Test
    fun findsTheJunkFilesAndReportsTheirSize() {
        // A batch of memory entries was made just now, so this scan makes none.
        app.getSharedPreferences("GarbageCleaner", 0).edit()
            .putLong("fake_time", System.currentTimeMillis()).commit()
        val root = Environment.getExternalStorageDirectory()
        fun put(path: String, bytes: Int) = File(root, path).apply {
            parentFile!!.mkdirs()
            writeBytes(ByteArray(bytes))
        }
        // The files cover one kind each: a log, a tmp file, an empty file, a photo that is not
        // junk, a WeChat folder and an app cache file.
        put("logs/app.log", 3000)
        put("Download/old.tmp", 2000)
        put("empty.txt", 0)
        put("DCIM/photo.jpg", 5000)
        // A WeChat log folder the asset database knows, and an app's cache under Android/data.
        put("tencent/MicroMsg/xlog", 4000)
        put("Android/data/com.example.app/cache/img.bin", 6000)

        var total = 0L
        val result = scan(found = { total += it.size })

        // The photo is no junk; the empty file counts as one byte.
        assertEquals(3000L + 2000L + 1L + 4000L + 6000L, total)
        fun group(name: Int) = result[app.getString(name)]!!.map { it.path }
        assertEquals(listOf(File(root, "logs/app.log").path), group(R.string.cleanlib_log_file))
        assertEquals(listOf(File(root, "Download/old.tmp").path), group(R.string.cleanlib_tmp_file))
        assertEquals(listOf(File(root, "empty.txt").path), group(R.string.cleanlib_empty_file))
        assertEquals(emptyList<String>(), group(R.string.memory_speed))
        assertEquals(listOf(File(root, "Android/data/com.example.app/cache/img.bin").path), group(R.string.cleanlib_cache_file))
        // single() also proves the leftover group holds exactly this one entry.
        val leftover = result[app.getString(R.string.cleanlib_uninstall_left)]!!.single()
        assertEquals(File(root, "tencent/MicroMsg/xlog").path, leftover.path)
        assertEquals("微信", leftover.belongTo)
        assertEquals(9, leftover.fileType)
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun scan(vararg paths: String, found: (FileInfo) -> Unit = {}): HashMap<String, ArrayList<FileInfo>> {
        // Each extra path gets 100 bytes, with its parent folders created first.
        paths.forEach { File(Environment.getExternalStorageDirectory(), it).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(100)) } }
        // Clearing the singleton and setting the task builds a new manager on each call, so
        // earlier scans leave no state behind.
        ScanManager.instance = null
        val manager = ScanManager.getInstance(app)
        manager.task = GarbageTask(manager.context)
        var result: HashMap<String, ArrayList<FileInfo>>? = null
        manager.startTask(object : FileScanCallback {
            override fun onFileFound(file: FileInfo) = found(file)
            override fun onResult(map: HashMap<String, ArrayList<FileInfo>>) { result = map }
        })
        awaitMain { result != null }
        return result!!
    }

    @Test
    fun firstScanReportsNoMemoryEntryWithoutAFile() {
        assertEquals(emptyList<FileInfo>(), scan()[app.getString(R.string.memory_speed)])
    }

    @Test
    fun appDataOutsideTheCacheFolderIsNoCache() {
        // Only the file under the cache folder lands in the cache group; the files folder is left
        // out.
        val cache = scan("Android/data/com.example.app/files/save.dat", "Android/data/com.example.app/cache/a.bin")
        assertEquals(listOf("a.bin"), cache[app.getString(R.string.cleanlib_cache_file)]!!.map { it.name })
    }

    @Test
    fun scanGoesOnWhenTheDatabaseCannotBeCopied() {
        // A directory at the database's file name makes copying the database fail, yet the log
        // file is still found.
        File(app.filesDir, "zenronix_clean_db.db").mkdirs()
        assertEquals(1, scan("logs/app.log")[app.getString(R.string.cleanlib_log_file)]!!.size)
    }
}
