package app.deviceid

import android.Manifest
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.MatrixCursor
import android.net.Uri
import android.net.wifi.WifiManager
import android.provider.Settings
import app.action.report.ActionReporter
import app.action.report.ActionStore
import app.hash.Md5Util
import com.daldevel.commonlib.BaseApp
import com.daldevel.newclean.activity.SplashActivity
import oaid.DeviceOaidService
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import server.LocalServer
import server.awaitMain
import java.time.Duration

/** Device ids: the OAID service, the WAID provider, and the hashed ids of the upload's info block. */
@RunWith(RobolectricTestRunner::class)
class DeviceIdsTest {
    /**
     * Each test instance starts its own server; actionUploads collects the bodies that the
     * reporter posts.
     */
    private val server = LocalServer.start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The preference file in which the collector stores native_oaid and is_oaid_track_limited.
     */
    private val ids = app.getSharedPreferences("com.qq.gdt.action.DeviceIdPref", Context.MODE_PRIVATE)

    /** WeChat's WAID provider on this device. */
    class WaidProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("appWaid")).apply { addRow(arrayOf("waid-42")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Before
    fun updatersStartAnew() {
        // mainHandler lives on the DeviceInfoHelper object and outlives the test instance, so it
        // is cleared here so that each test starts the updaters again.
        DeviceInfoHelper.mainHandler = null
    }

    @Test
    fun theOaidServicesIdReachesBaseAppAfterConsent() {
        val component = ComponentName("com.example.deviceid", "com.example.deviceid.OaidService")
        // Declares a service that answers the OPENIDS_SERVICE action in that package, and has
        // Robolectric return DeviceOaidService when an intent for it is bound.
        shadowOf(app.packageManager).addServiceIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForService(component, IntentFilter("com.uodis.opendevice.OPENIDS_SERVICE"))
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.example.deviceid"), component, DeviceOaidService())
        // Marks the permission agreement as given before the splash screen is built, which is the
        // consent the test name refers to.
        app.getSharedPreferences("permission_lib", Context.MODE_PRIVATE).edit().putBoolean("permission_agree", true).commit()

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        awaitMain { BaseApp.instance.OAID == DeviceOaidService.OAID }
        assertEquals(DeviceOaidService.OAID, ids.getString("native_oaid", null))
        // The limit-tracking flag is stored as the string "false", not as a boolean.
        assertEquals("false", ids.getString("is_oaid_track_limited", null))
        // it fetches again after SdkConfig's interval
        assertTrue(shadowOf(DeviceInfoHelper.delayHandler.looper).nextScheduledTaskTime > Duration.ZERO)
    }

    @Test
    fun collectedIdsAreCachedAndHashedIntoTheUploadsInfoBlock() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
        // A fixed android id, so that its cache entry and its hash can be compared exactly.
        val androidId = "5e1f2a3b4c5d6e7f"
        // a phone answers the android id under System too (it moved to Secure); Robolectric does not
        Settings.System.putString(app.contentResolver, "android_id", androidId)
        val wifi = app.getSystemService(WifiManager::class.java)
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setBSSID("0a:1b:2c:3d:4e:5f") })
        // Registers WaidProvider under the authority that the helper queries. It answers every
        // query with one row whose appWaid is "waid-42".
        Robolectric.buildContentProvider(WaidProvider::class.java).create("com.tencent.mm.ad.waid")
        DeviceIdCache.androidId = null
        DeviceInfoHelper.start(app)
        awaitMain { DeviceInfoHelper.getWaidInfo(app).appWaid == "waid-42" }

        // Drops the reporter and store singletons so that getInstance builds new ones for this app
        // and this server.
        ActionReporter.instance = null
        ActionStore.instance = null
        ActionReporter.getInstance(app).logAction("REGISTER", null)
        // Both strings are required, so the upload examined is one that already carries the WAID.
        awaitMain { server.actionUploads.any { "REGISTER" in it && "waid-42" in it } }
        // Of the REGISTER uploads the last one is parsed; its info object holds the hashed ids.
        val info = JSONObject(server.actionUploads.last { "REGISTER" in it }).getJSONObject("info")
        assertEquals(androidId, DeviceIdCache.androidId)
        assertEquals(Md5Util.md5String(androidId), info.getString("hash_android_id"))
        assertEquals(Md5Util.md5String("0A1B2C3D4E5F"), info.getString("hash_bssid"))

        // the placeholder a phone reports without a real access point is not an id
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setBSSID("02:00:00:00:00:00") })
        // Calls the collector directly with the placeholder BSSID in place. Its hash must be null,
        // not the md5 of those digits.
        assertNull(DeviceInfoHelper.collectDeviceInfo(app, false).bssidHash)
    }
}
