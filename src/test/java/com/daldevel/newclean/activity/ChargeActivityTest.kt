package com.daldevel.newclean.activity

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daldevel.cleanuilib.CleanFinishAdActivity
import com.daldevel.newclean.R
import com.daldevel.newclean.databinding.ActivityChargeBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.awaitMain

/** The power-saving app killer: scans the user apps, kills the selected ones, then shows the result page. */
@RunWith(RobolectricTestRunner::class)
class ChargeActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Only the flags tell a user app from a system one; the label is the package name and
     * sourceDir points at no file.
     */
    private fun install(pkg: String, flags: Int) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = pkg
        applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = pkg; this.flags = flags; sourceDir = "/none" }
    })

    @Test
    fun listsOnlyUserAppsAndKillsTheSelectedOnes() {
        // Half of the user apps are listed, at random; twenty make an empty list unlikely.
        (1..20).forEach { install("com.example.user$it", 0) }
        // This system app must never be listed; the check that every listed name starts with
        // "com.example.user" enforces it.
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM)
        // The app opens the charge screen only from its link, the direct form here.
        val link = Uri.parse("wifi://com.safeclean.lsjsqldw/DeeplinkActivity?target=${ChargeActivity::class.java.name}&isDirectToTarget=true")
        // The deep-link screen does not show the charge screen itself; it starts it, and that
        // intent is handed on unchanged.
        val deeplink = Robolectric.buildActivity(DeeplinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        val opened = shadowOf(deeplink).nextStartedActivity
        assertEquals(ChargeActivity::class.java.name, opened.component!!.className)
        val charge = Robolectric.buildActivity(ChargeActivity::class.java, opened).setup().get()
        // The dialog shown on launch must be confirmed before the scan finishes and its layout is
        // hidden.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_ok).performClick()
        awaitMain { charge.findViewById<View>(R.id.scan_layout).visibility == View.GONE }
        charge.dataBinding.executePendingBindings() // the frame the binding waits for

        val listed = charge.appList.map { it.packageName }
        // At least two entries are needed because rows 0 and 1 are clicked next.
        assertTrue(listed.size >= 2 && listed.all { it.startsWith("com.example.user") })
        val list = charge.findViewById<RecyclerView>(R.id.app_rv)
        assertEquals(listed.size, list.adapter!!.itemCount)
        assertEquals("${listed.size}款", (charge.dataBinding as ActivityChargeBindingImpl).countText.text.toString())
        // Two rows are unselected, then one of them again selected.
        val rows = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        // Each click toggles its row, so both end unchecked and the click below re-checks only the
        // first.
        rows.forEach { it.performClick() }
        rows[0].performClick()
        assertEquals(listOf(true, false), charge.appList.take(2).map { it.isChecked.get() })

        charge.findViewById<View>(R.id.kill_bt).performClick()
        assertEquals(View.VISIBLE, charge.findViewById<View>(R.id.kill_layout).visibility)
        awaitMain { charge.isFinishing }
        charge.dataBinding.executePendingBindings() // the frame that writes the count set by the kill button
        // One row is unchecked, so the count is the listed size minus one: 10 listed gives "9款".
        assertEquals("${listed.size - 1}款", charge.dataBinding.tvChargeAnim.text.toString())
        val result = shadowOf(charge).nextStartedActivity
        assertEquals(CleanFinishAdActivity::class.java.name, result.component!!.className)
        assertTrue(result.getBooleanExtra("fromCharge", false))
        // The screen must still resolve from an explicit intent, not only from the link.
        assertTrue(app.packageManager.resolveActivity(Intent(app, ChargeActivity::class.java), 0) != null)
    }
}
