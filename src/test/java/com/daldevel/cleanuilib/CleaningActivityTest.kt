/*
 * Runs CleaningActivity as launcher.start2 starts it. Three 1000-byte files are written under
 * external storage, and only two of them are handed over as scanned junk. The test waits until
 * those two are deleted and checks that the third remains. It then steps the main looper in 500 ms
 * slices until the screen starts CleanFinishAdActivity with fromCleanGarbage set, and checks that
 * the screen is finishing.
 */
package com.daldevel.cleanuilib

import android.content.Intent
import android.os.Environment
import android.os.Looper
import app.clean.scan.ScanManager
import com.daldevel.clean.FileInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.awaitMain
import java.io.File
import java.time.Duration

/** The cleaning screen as "clean now" opens it: it deletes the selected files, then moves on. */
@RunWith(RobolectricTestRunner::class)
class CleaningActivityTest {
    @Test
    fun deletesTheSelectedFilesThenOpensTheResult() {
        val app = RuntimeEnvironment.getApplication()
        val root = Environment.getExternalStorageDirectory()
        // Each file gets 1000 bytes, so the two junk files add up to the 2000L passed to start2.
        val junk = listOf(File(root, "a/cache.log"), File(root, "b/old.tmp"))
        val kept = File(root, "b/keep.txt")
        (junk + kept).forEach { it.parentFile!!.mkdirs(); it.writeBytes(ByteArray(1000)) }
        // Found by the garbage scan as a log file (6) and a temporary file (5).
        val files = junk.zip(listOf(6, 5)).map { (file, type) ->
            FileInfo().apply { path = file.path; name = file.name; size = file.length(); fileType = type }
        }

        // Resets the scan singleton so that no earlier test's scan state carries over.
        ScanManager.instance = null
        // The test expects fromGarbage = true to come back as the fromCleanGarbage extra on the
        // result screen's intent.
        CleaningActivity.launcher.start2(app, 2000L, files.toMutableList(), fromGarbage = true)
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(CleaningActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(CleaningActivity::class.java, intent).setup().get()

        awaitMain { junk.none { it.exists() } }
        assertTrue(kept.exists())

        // The count-down and the finish animation play, then the result screen opens.
        var next: Intent? = null
        // Allows at most 40 × 500 ms = 20 s of looper time and stops at the first started
        // activity.
        for (i in 0 until 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            next = shadowOf(activity).nextStartedActivity
            if (next != null) break
        }
        assertEquals("com.daldevel.cleanuilib.CleanFinishAdActivity", next!!.component!!.className)
        assertTrue(next.getBooleanExtra("fromCleanGarbage", false))
        assertTrue(activity.isFinishing)
    }
}
