/*
 * Exercises the Libs facade against LocalServer. The server's maps (switches, adKeys, apks,
 * popups) decide what each endpoint returns, and its reports list records what was sent. Each call
 * is asynchronous and answers through a callback, so a test sets a field in the callback and
 * awaitMain polls for it. The tests cover limit switches and the constant they update, ad
 * configuration by position, position keys, the APK list, upgrade and download, the popup quota,
 * and the overrides file that AdKeyStore reads.
 */
package com.quamevo.libs

import android.Manifest
import android.os.Environment
import com.daldevel.commonlib.Constants
import com.quamevo.libs.api.convert.DlApiRetrofitImpl
import com.quamevo.libs.api.entities.ips.IpAdConf
import com.quamevo.libs.api.entities.ips.IpApk
import com.quamevo.libs.api.entities.ips.IpUpgrade
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.LocalServer
import server.awaitMain
import java.io.File

/** The library's server jobs: switches, ad configuration, keys, APKs, popups and overrides. */
@RunWith(RobolectricTestRunner::class)
class LibsTest {
    private val server = LocalServer.start()
    private val app = RuntimeEnvironment.getApplication()
    private val libs = Libs.obtain(app)

    /**
     * Blocks until the sync's completion callback has run, so switch values read afterwards are
     * the server's current ones.
     */
    private fun syncLimits() {
        var done = false
        libs.doSyncLimitsWithParam("oaid-1", "imei-1", Constants.PRODUCT) { done = true }
        awaitMain { done }
    }

    @Test
    fun limitsFollowTheServersSwitches() {
        server.switches["yd_inside_ad"] = false
        syncLimits()
        assertFalse(libs.isLimitsAllow(null, Constants.YD_INSIDE_AD))
        // Besides answering isLimitsAllow, the sync writes the yd_inside_ad switch into
        // Constants.YD_INSIDE_AD_LIMIT.
        assertFalse(Constants.YD_INSIDE_AD_LIMIT)
        // The last report carries the oaid, imei and product that were passed to the sync.
        assertTrue(server.reports.last().contains("id=oaid-1, pid=imei-1, list=${Constants.PRODUCT}"))

        server.switches["yd_inside_ad"] = true
        syncLimits()
        assertTrue(Constants.YD_INSIDE_AD_LIMIT)
        // A switch the server never sent reads as not allowed.
        assertFalse(libs.isLimitsAllow(null, "no_such_switch"))
        // The weather is polled rather than read once, because it may arrive after the sync has
        // finished.
        awaitMain { libs.fetchYiTiCMWeather() != null }
        assertEquals("深圳", libs.fetchYiTiCMWeather()!!.cityCN)
    }

    @Test
    fun adConfigurationByPosition() {
        var conf: IpAdConf? = null
        libs.fetchIpAdConf(ILibs.POS00046, { conf = it })
        awaitMain { conf != null }
        // The cast fails the test unless POS00046 comes back as the Reward.Obtain kind.
        val obtain = conf as IpAdConf.Reward.Obtain
        assertEquals(0.3f, obtain.price)
        assertEquals(20f, obtain.threshold)

        var answer: Triple<Boolean, IpAdConf?, Exception?>? = null
        // The three-argument callback reports success, config and error. An unknown position gives
        // false and no config.
        libs.fetchIpAdConf("POS_UNKNOWN") { s, c, e -> answer = Triple(s, c, e) }
        awaitMain { answer != null }
        assertFalse(answer!!.first)
        assertNull(answer!!.second)
    }

    @Test
    fun positionKeysAreSyncedThenRead() {
        server.adKeys["102451001"] =
            """{"ad_name":"大图","adcp":"gromore","adkey":"946001","pos_id":"102451001","product_id":"1001"}"""
        libs.doSyncPosKeys("102451001")
        awaitMain { libs.getPosKey("102451001") != null }
        assertEquals("946001", libs.getPosKey("102451001")!!.adkey)
        assertTrue(libs.getPosKey("102451001")!!.isMBKey())
    }

    @Test
    fun apkListUpgradeAndDownload() {
        val apk = """{"id":"%s","icon":"i","apk":"%s","appname":"a","versioncode":1,"versionname":"1","href_download":"d",
            |"description":"x","os":"1","size":"10","downcount":"5","apkmd5":"m","rpt_ss":["s"],"rpt_cd":[],"rpt_dc":[],"rpt_ic":[],"rpt_ac":[]}""".trimMargin()
        server.apks["com.example.game"] = apk.format("1", "com.example.game")
        server.apks["com.example.tool"] = apk.format("2", "com.example.tool")
        var apks: Array<IpApk>? = null
        // The package passed in the array is left out of the result, so only the game remains.
        libs.fetchIpApks("POS00045", arrayOf("com.example.tool"), { apks = it })
        awaitMain { apks != null }
        assertEquals(listOf("com.example.game"), apks!!.map { it.pkg })
        // Only rpt_ss has an entry, so the empty report arrays do not show up as keys.
        assertEquals(setOf("rpt_ss"), apks!![0].reports.keys)

        var upgrade: IpUpgrade? = null
        libs.fetchIpUpgrade { _, u, _ -> upgrade = u }
        awaitMain { upgrade != null }
        assertEquals(114, upgrade!!.vc)

        // download suspends, so runBlocking waits for the file. The server's body names the
        // requested path.
        val file = runBlocking { DlApiRetrofitImpl(app).download(upgrade!!.url, "upgrade.apk") }
        assertEquals("APK /apk/upgrade.apk", file!!.readText())
    }

    @Test
    fun popupsKeepToTheirDailyQuota() {
        // Clearing the prefs removes popup counts recorded by earlier tests.
        AppPrefs.obtain(app).prefs.edit().clear().commit()
        server.popups["P1"] = """{"mdc":2,"st":-1,"et":24,"itv":0}"""
        syncLimits()
        val popups = (libs as Libs).ipConfigRepository
        // The first true answer from awaitMain uses up one showing. The next call is also allowed,
        // the third is refused, and a position the server never sent is refused.
        awaitMain { popups.shouldShowPopup("P1") }
        Thread.sleep(2)
        assertTrue(popups.shouldShowPopup("P1"))
        Thread.sleep(2)
        assertFalse(popups.shouldShowPopup("P1"))
        assertFalse(popups.shouldShowPopup("P2"))
    }

    @Test
    fun overridesFileIsRead() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The file holds one key=value line and one line without '='. Only the key=value line
        // yields a setting.
        File(Environment.getExternalStorageDirectory(), "DADDIES.txt").writeText("ADV_TMP_KEY_TTT=945777\nbroken line\n")
        // init reads the file, so it must run after the file is written.
        AdKeyStore.init(app)
        assertEquals("945777", AdKeyStore.getSetting("ADV_TMP_KEY_TTT"))
        assertNull(AdKeyStore.getSetting("broken line"))
    }
}
