/*
 * Robolectric tests for the consent dialog of PermissionActivity and for BaseFunctionActivity,
 * with results read back from the "permission_lib" shared preferences. consent() opens the dialog
 * with one description extra, and links() returns the exact words each ClickableSpan covers so
 * tests can check which phrases are links. The agree and disagree tests call
 * PermissionHelper.checkPermissions on a throwaway activity before opening the dialog. They then
 * check the stored flags, the requested permission, and the result-code handoff to
 * BaseFunctionActivity.
 */
package com.zenronix.permissionlib

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Switch
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The privacy and permission screen and the basic-function screen. */
@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The assertions read "permission_agree" and "base_fun_open" from this file, so the file name
     * must match the one the screens write to.
     */
    private val prefs = app.getSharedPreferences("permission_lib", Context.MODE_PRIVATE)

    private fun consent(): PermissionActivity {
        // The extra is an ArrayList of strings, and here it holds one description formatted with
        // "x".
        val intent = Intent(app, PermissionActivity::class.java)
            .putExtra("unPermissionsDescriptions", arrayListOf(app.getString(com.daldevel.newclean.R.string.permission_desc_1, "x")))
        return Robolectric.buildActivity(PermissionActivity::class.java, intent).setup().get()
    }

    private fun links(activity: PermissionActivity, id: Int): List<String> {
        // The cast throws ClassCastException if the view's text carries no spans and so is not a
        // Spanned.
        val text = activity.findViewById<TextView>(id).text as Spanned
        // Each span is mapped to the substring between its start and end, so a link over the
        // policy title yields "《隐私政策》" rather than its whole sentence.
        return text.getSpans(0, text.length, ClickableSpan::class.java).map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }
    }

    @Test
    fun policyLinksFallOnTheirWords() {
        val activity = consent()
        assertEquals(listOf("《服务协议》", "《隐私政策》"), links(activity, R.id.lib_permission_dialog_more))
        assertEquals(listOf("《第三方SDK列表》"), links(activity, R.id.lib_permission_dialog_third_sdk))
        assertEquals(listOf("《服务协议》", "《隐私政策》"), links(activity, R.id.lib_permission_dialog_can_read))
        assertEquals(listOf("《隐私政策》"), links(activity, R.id.lib_permission_dialog_pls_read))
    }

    @Test
    fun agreeingStoresConsentAndAsksForStorage() {
        // The callback is ignored; only the call itself matters before the dialog opens.
        PermissionHelper.checkPermissions(Robolectric.buildActivity(android.app.Activity::class.java).setup().get()) { _, _ -> }
        val activity = consent()
        activity.findViewById<View>(R.id.lib_permission_dialog_agree_button).performClick()
        assertTrue(prefs.getBoolean("permission_agree", false))
        // lastRequestedPermission holds the permissions from the latest requestPermissions call,
        // and this one must contain storage alone.
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun disagreeingTwiceLeadsToTheBasicFunctionScreen() {
        PermissionHelper.checkPermissions(Robolectric.buildActivity(android.app.Activity::class.java).setup().get()) { _, _ -> }
        val activity = consent()
        // A first refusal only reveals the sorry panel; the dialog does not leave yet.
        activity.findViewById<View>(R.id.lib_permission_dialog_disagree_button).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lib_permission_sorry_root).visibility)
        activity.findViewById<View>(R.id.lib_permission_sorry_disagree_button).performClick()
        // The basic-function screen is started for a result with request code 21, which is checked
        // below.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BaseFunctionActivity::class.java.name, started.intent.component!!.className)
        assertEquals(21, started.requestCode)

        // The same intent is used to build the screen, so it sees exactly the extras the consent
        // screen sent.
        val basic = Robolectric.buildActivity(BaseFunctionActivity::class.java, started.intent).setup().get()
        // Setting isChecked fires the switch's change listener, which is what writes
        // base_fun_open.
        basic.findViewById<Switch>(R.id.open_switch).isChecked = true
        assertTrue(prefs.getBoolean("base_fun_open", false))
        basic.onBackPressed()
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(basic).resultCode)
    }
}
