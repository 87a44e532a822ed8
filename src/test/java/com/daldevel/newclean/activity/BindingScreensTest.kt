/*
 * Builds DailySignActivity and AppManagerActivity with Robolectric and checks what their data
 * bindings show. The sign-in test seeds LocalServer.signIns under the device aid with ISO date
 * strings. It waits with awaitMain for a view state the activity reaches only after the server
 * answers, then calls frame() so that pending binding updates reach the views before their texts
 * are read. The app-manager test installs packages through the package-manager shadow, accepts the
 * permission dialog, and follows a row click through to the uninstall intent.
 */
package com.daldevel.newclean.activity

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daldevel.commonlib.DeviceUtil
import com.daldevel.newclean.R
import com.daldevel.newclean.databinding.ActivityDailysignBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.LocalServer
import server.awaitMain
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import java.time.LocalDate

/** The two data-binding screens: daily sign-in against the replacement coin server, and the app manager. */
@RunWith(RobolectricTestRunner::class)
class BindingScreensTest {
    private val server = LocalServer.start()
    private val app = RuntimeEnvironment.getApplication()

    /** Runs the main looper far enough for the bindings' frame callbacks. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun dailySignShowsTheDayCardsOfTheServersStreak() {
        // The streak is built from LocalDate.now(), so it is always the two days before today,
        // whatever date the test runs on.
        val today = LocalDate.now()
        val days = listOf(today.minusDays(2), today.minusDays(1)).map { it.toString() }
        // Reads the title of each of the six day cards, in card order.
        fun titles(binding: ActivityDailysignBinding) =
            listOf(binding.day1Binding, binding.day2Binding, binding.day3Binding, binding.day4Binding, binding.day5Binding, binding.day6Binding)
                .map { it.titleView.text.toString() }
        // Not signed yet today: today's card is the third and shows today's coins.
        server.signIns[DeviceUtil.getAid(app)] = days.toMutableList()
        // The first visit sees only the two past days, so today's card is still unsigned.
        val unsigned = Robolectric.buildActivity(DailySignActivity::class.java).setup().get().dataBinding
        // A listener on the video reward button shows the activity has handled the server's reply.
        awaitMain { unsigned.videoRewardButton.hasOnClickListeners() }
        frame()
        assertEquals(listOf("已签到", "已签到", "300", "现金币"), titles(unsigned).take(4))

        // Adding today gives a three-day streak, so the second visit should show today signed and
        // the third card selected.
        server.signIns[DeviceUtil.getAid(app)] = (days + today.toString()).toMutableList()
        val sign = Robolectric.buildActivity(DailySignActivity::class.java).setup().get()
        val binding = sign.dataBinding

        awaitMain { binding.todaySignText.visibility == View.VISIBLE }
        frame()
        assertEquals("再看一个获得金币", binding.videoRewardText.text.toString())
        assertEquals(listOf("已签到", "已签到", "300", "现金币", "现金币", "现金币"), titles(binding))
        assertEquals("第3天", binding.day3Binding.subtitleView.text.toString())
        assertTrue(binding.day3Binding.mSelected)
    }

    @Test
    fun appManagerListsTheInstalledAppsAndUninstallsTheSelectedOne() {
        // Both apps point at this 2,500,000-byte file, so each lists as "2.5 MB" (2,500,000 /
        // 1,000,000), and selecting one labels the button "卸载2.5 MB".
        val apk = File.createTempFile("demo", ".apk").apply { RandomAccessFile(this, "rw").use { it.setLength(2_500_000) } }
        listOf("com.example.demo" to "示例应用", "com.example.other" to "另一应用").forEach { (pkg, label) ->
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply {
                    packageName = pkg
                    nonLocalizedLabel = label
                    sourceDir = apk.path
                }
            })
        }
        val manager = Robolectric.buildActivity(AppManagerActivity::class.java).setup().get()

        // First visit: the app-list permission is asked for, then the apps load.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_ok).performClick()
        // containsAll is used because other packages installed on the device may also be listed.
        awaitMain { manager.appList.map { it.packageName }.containsAll(listOf("com.example.demo", "com.example.other")) }
        frame()
        val list = manager.findViewById<RecyclerView>(R.id.app_rv)
        // The list order is not fixed by the test, so the demo app's row is found by package name.
        val index = manager.appList.indexOfFirst { it.packageName == "com.example.demo" }
        // A view holder exists only for a laid-out row, which is why frame() runs first.
        val row = list.findViewHolderForAdapterPosition(index)!!.itemView
        assertEquals("示例应用", row.findViewById<android.widget.TextView>(R.id.app_item_title).text.toString())
        assertEquals("应用大小:2.5 MB", row.findViewById<android.widget.TextView>(R.id.app_item_size).text.toString())

        // Selecting the row sets the remove button to that app's size; frame() lets the binding
        // write it.
        row.performClick()
        frame()
        assertEquals("卸载2.5 MB", manager.dataBinding.removeBtn.text.toString())
        manager.dataBinding.removeBtn.performClick()
        // The remove button starts a system delete request whose data is the selected app's
        // package URI.
        val delete = shadowOf(manager).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, delete.action)
        assertEquals(Uri.parse("package:com.example.demo"), delete.data)
    }
}
