package com.quamevo.libs.api.convert

import com.quamevo.libs.api.entities.ips.IpAdConf
import com.quamevo.libs.api.entities.ips.IpApk
import com.quamevo.libs.api.entities.ips.IpUpgrade
import com.quamevo.libs.api.entities.key.AdKey
import com.quamevo.libs.api.entities.ytcm.YiTiCMWeather
import kotlinx.coroutines.Job
import java.io.File

/** Whether the call succeeded, its data and the failure. */
typealias ApiCallback<T> = (Boolean, T?, Exception?) -> Unit

/** Ad configuration, APK list, popup config and upgrade notice of the ad-config server. */
interface AdKeyProvider {
    /**
     * The suspend form returns the config itself, while the callback overload returns a Job the
     * caller can cancel.
     */
    suspend fun obtainIpAdConf(position: String): IpAdConf?

    fun obtainIpAdConf(position: String, callback: ApiCallback<IpAdConf?>): Job

    suspend fun obtainIpApks(position: String, pkgs: Array<String>): Array<IpApk>?

    suspend fun doSyncIpQdyy()

    /**
     * The outcome arrives through the callback, and the returned Job lets the caller stop the
     * request early.
     */
    fun obtainIpUpgrade(callback: ApiCallback<IpUpgrade?>): Job

    fun shouldShowPopup(pid: String): Boolean
}

/** The SDK keys of the ad positions. */
interface AdKeyApi {
    suspend fun doSyncPosKeys(posId: String)

    fun getPosKey(posId: String): AdKey?
}

interface ApkDownloader {
    suspend fun download(url: String, fileName: String?): File?
}

/** The server's switches and the weather. */
interface LimitsRepository {
    fun getSwitch(sid: String): Boolean

    /**
     * onDone may be null when the caller needs no notice of completion.
     */
    suspend fun doSyncYiTiCMSwitches(id: String, pid: String, list: String, onDone: (() -> Unit)?)

    suspend fun doSyncYiTiCMWeather()

    fun getWeather(): YiTiCMWeather?
}
