/*
 * Builds the Retrofit setup for the IpApi service. Every outgoing request passes through an
 * interceptor that appends device, package and channel query parameters. Responses for three
 * endpoints are turned into entities by dedicated parsers, each walking a fixed path under the
 * top-level "cnf" object and returning null instead of throwing when the JSON is missing or shaped
 * differently. The channel built through ChannelHolder is cached there after the first call.
 * configure registers the three parsers ahead of the default converter factory.
 */
package com.quamevo.libs.api.convert

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import app.channel.util.ChannelUtils
import com.quamevo.libs.AdKeyStore
import com.quamevo.libs.api.entities.ips.IpAdConf
import com.quamevo.libs.api.entities.ips.IpApk
import com.quamevo.libs.api.entities.ips.IpUpgrade
import com.quamevo.libs.api.network.IpApi
import retrofit2.Retrofit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject

class AdApiFactory(private val context: Context) : BaseApiFactory<IpApi>(IpApi::class.java) {

	/**
	 * Reads only the first entry of cnf.bzy.list and picks the IpAdConf subtype from its
	 * interaction_type. The optString and optLong fields fall back to empty text or 0, while the
	 * getX fields inside each branch are required.
	 */
	class IpAdConfParser(c: Class<*>) : ResponseParser<IpAdConf?>(c) {

		/**
		 * Unlike JsonToNonEmptyStringArray, an empty array gives an empty Array rather than null,
		 * so a report key that is present but empty stays in the map.
		 */
		private object JsonToStringArray : (JSONArray) -> Array<String> {
			override fun invoke(array: JSONArray) = Array(array.length()) {
				array.getString(it)
			}
		}

		override fun parse(rawJson: String?): IpAdConf? {
			rawJson ?: return null
			val ret = try {
				val obj = JSONObject(rawJson).getJSONObject("cnf").getJSONObject("bzy")
						.getJSONArray("list").getJSONObject(0)
				val title = obj.optString("title")
				val desc = obj.optString("desc")
				val down = obj.optString("down_url")
				val icon = obj.optString("icon_img")
				val dur = obj.optLong("s_dur")
				// Absent report arrays are left out of the map.
				val sRpt = obj.optJSONArray("s_rpt")?.let(JsonToStringArray)
				val cRpt = obj.optJSONArray("c_rpt")?.let(JsonToStringArray)
				val dRpt = obj.optJSONArray("d_rpt")?.let(JsonToStringArray)
				val dcRpt = obj.optJSONArray("dc_rpt")?.let(JsonToStringArray)
				val iRpt = obj.optJSONArray("i_rpt")?.let(JsonToStringArray)
				val aRpt = obj.optJSONArray("a_rpt")?.let(JsonToStringArray)
				val succRpt = obj.optJSONArray("succ_rpt")?.let(JsonToStringArray)
				// Dropping null values and then asserting non-null turns this into a Map<String,
				// Array<String>>. For example, if only s_rpt and c_rpt are present, the result is
				// a two-key map.
				val report = mapOf(
						"s_rpt" to sRpt,
						"c_rpt" to cRpt,
						"d_rpt" to dRpt,
						"dc_rpt" to dcRpt,
						"i_rpt" to iRpt,
						"a_rpt" to aRpt,
						"succ_rpt" to succRpt
				).filterValues { it != null }.mapValues { it.value!! }
				// get throws when interaction_type is absent, and an unknown value throws
				// IllegalArgumentException below. Both land in the catch, so the parser returns
				// null.
				val interactionType = obj.get("interaction_type")
				when (interactionType) {
					"sdk" -> {
						val type = IpAdConf.Sdk.Type.from(obj.getString("sdk_co"))
						val posId = obj.getString("sdk_posid")
						IpAdConf.Sdk(type, posId, title, desc, down, icon, dur, report)
					}
					"get_prize" -> {
						// Amounts are read as doubles and narrowed to Float, e.g. 0.3 becomes
						// 0.3f.
						val getPrize = obj.getDouble("get_prize").toFloat()
						val havePrize = obj.getDouble("have_prize").toFloat()
						val cashPoint = obj.getDouble("cash_point").toFloat()
						IpAdConf.Reward.Obtain(getPrize, havePrize, cashPoint, title, desc, down, icon,
								dur, report)
					}
					"get_cash" -> {
						val memo = obj.getString("memo")
						val havePrize = obj.getDouble("have_prize").toFloat()
						IpAdConf.Reward.Extract(memo, havePrize, title, desc, down, icon, dur, report)
					}
					"app" -> {
						IpAdConf.Apk(title, desc, down, icon, dur, report)
					}
					"web", "deeplink" -> {
						IpAdConf.Link(title, desc, down, icon, dur, report)
					}
					else -> {
						throw IllegalArgumentException("Illegal ip advert config type $interactionType")
					}
				}
			} catch (exception: Exception) {
				AdKeyStore.logError("生成 IpAdConf 失败：$exception！！")
				null
			}
			AdKeyStore.logDebug("生成 IpAdConf：$ret 成功。")
			return ret
		}
	}

	/**
	 * All five cmver fields are required, so one missing or mistyped key makes the whole result
	 * null.
	 */
	class IpUpgradeParser(c: Class<*>) : ResponseParser<IpUpgrade?>(c) {
		override fun parse(rawJson: String?): IpUpgrade? {
			rawJson ?: return null
			return try {
				JSONObject(rawJson).getJSONObject("cnf").getJSONObject("cmver").let { obj ->
					val versionCode = obj.getInt("versioncode")
					val versionName = obj.getString("versionname")
					val notice = obj.getString("notice")
					val forceUpgrade = obj.getBoolean("force")
					val uri = obj.getString("uri")
					IpUpgrade(versionCode, versionName, notice, forceUpgrade, uri)
				}
			} catch (throwable: Exception) {
				AdKeyStore.logError("解析 IpUpgrade 源数据 $rawJson 为实体对象失败：$throwable！！")
				null
			}
		}
	}

	/**
	 * toStringArray is supplied by configure. Every field of each entry is required, and a single
	 * bad entry makes the whole list null, not just that entry.
	 */
	class IpApkListParser(private val toStringArray: (array: JSONArray) -> Array<String>?,
						  c: Class<*>) : ResponseParser<Array<IpApk>?>(c) {
		override fun parse(rawJson: String?): Array<IpApk>? {
			rawJson ?: return null
			return try {
				JSONObject(rawJson).getJSONObject("cnf").getJSONObject("bzy").getJSONArray("list").let { arr ->
					if (arr.length() != 0) {
						ArrayList<IpApk>().also { list ->
							(0 until arr.length()).forEach { i ->
								val obj = arr.getJSONObject(i)
								val id = obj.getString("id")
								val icon = obj.getString("icon")
								val packageName = obj.getString("apk")
								val appName = obj.getString("appname")
								val versionCode = obj.getInt("versioncode")
								val versionName = obj.getString("versionname")
								val downloadUri = obj.getString("href_download")
								val description = obj.getString("description")
								// os, size and downcount arrive as strings. toInt and toLong throw
								// NumberFormatException on text such as "12a", and the outer catch
								// turns that into null.
								val os = obj.getString("os").toInt()
								val sizeByte = obj.getString("size").toLong()
								val downCount = obj.getString("downcount").toInt()
								val md5 = obj.getString("apkmd5")
								// Each rpt_* array is required; an empty one maps to null through
								// toStringArray and is left out of the map.
								val report = mapOf(
										"rpt_ss" to toStringArray(obj.getJSONArray("rpt_ss")),
										"rpt_cd" to toStringArray(obj.getJSONArray("rpt_cd")),
										"rpt_dc" to toStringArray(obj.getJSONArray("rpt_dc")),
										"rpt_ic" to toStringArray(obj.getJSONArray("rpt_ic")),
										"rpt_ac" to toStringArray(obj.getJSONArray("rpt_ac"))
								).filterValues { it != null }.mapValues { it.value!! }
								list.add(IpApk(id, icon, packageName, appName, versionCode, versionName,
										downloadUri, description, os, sizeByte, downCount, md5, report))
							}
						}.takeIf {
							it.isNotEmpty()
						}?.toTypedArray()
					} else {
						AdKeyStore.logError("获取到阿里市场空的 APK 列表！！")
						null
					}
				}

			} catch (exception: Exception) {
				AdKeyStore.logError("解析阿里市场数据 $rawJson 失败：$exception！！")
				null
			}
		}
	}

	/**
	 * The raw channel is resolved on every call but only used the first time. Once
	 * ChannelHolder.channel is set, later calls return that cached value unchanged.
	 */
	override fun getChannel(): String? {
		val channel = ChannelUtils.readChannel(context) ?: context.packageManager.let {
			val metadata = it.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
			// Falls back to UMENG_CHANNEL metadata, then to "FA000" when that key or the metadata is absent.
			metadata.metaData?.getString("UMENG_CHANNEL", "FA000") ?: "FA000"
		}
		return ChannelHolder.channel.let {
			if (it == null) {
				ChannelHolder.buildChannel(channel, ChannelHolder.prefix, ChannelHolder.salt, ChannelHolder.key).also {
					ChannelHolder.channel = it
				}
			} else it
		}
	}

	@SuppressLint("HardwareIds")
	override fun createClient(): OkHttpClient {
		// Runs for every request made through this client. It rebuilds the URL with device and app
		// query parameters and keeps the original method and body.
		val interceptor = Interceptor {
			val req = it.request()
			// ANDROID_ID is read on each request rather than cached.
			val url = req.url.let { httpUrl ->
				httpUrl.newBuilder().addQueryParameter("aid",
						Settings.Secure.getString(context.contentResolver, Settings.System.ANDROID_ID))
			}
			url.addQueryParameter("an", context.packageName)
			url.addQueryParameter("brnd", Build.BRAND)
			// Resolves the channel the same way getChannel does, but sends the raw value rather
			// than the ChannelHolder-built one.
			url.addQueryParameter("cp",
					ChannelUtils.readChannel(context) ?: context.packageManager.let { pm ->
						val metadata = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
						metadata.metaData?.getString("UMENG_CHANNEL", "FA000") ?: "FA000"
					})
			// The list is sent as a single comma-joined hst_sdk_info value.
			val ks = listOf("GDTUnionSDK.4.90.960", "JRTUnion-android-query-full.0.26.7", "AliOS")
			url.addQueryParameter("hst_sdk_info", ks.joinToString(","))
			url.addQueryParameter("mdl", Build.MODEL)
			url.addQueryParameter("mfr", Build.MANUFACTURER)
			val request = req.newBuilder().method(
					req.method, req.body
			).url(url.build()).build()
			it.proceed(request)
		}
		// Only the interceptor is added, so timeouts and other settings keep OkHttp defaults.
		return OkHttpClient.Builder().addInterceptor(interceptor).build()
	}

	/**
	 * Retrofit consults converter factories in the order they are added. Each endpoint-specific
	 * parser is therefore tried before DefaultConverterFactory, which is added last.
	 */
	override fun configure(builder: Retrofit.Builder) {
		builder.addConverterFactory(IpAdConfParser(IpApi.AdConfEndpoint::class.java))
		builder.addConverterFactory(IpUpgradeParser(IpApi.UpgradeEndpoint::class.java))
		builder.addConverterFactory(IpApkListParser(JsonToNonEmptyStringArray, IpApi.ApkListEndpoint::class.java))
		builder.addConverterFactory(DefaultConverterFactory())
	}

	/**
	 * Returns null for an empty array, so IpApkListParser leaves that report key out. For example,
	 * [] gives null and ["u"] gives a one-element array.
	 */
	private object JsonToNonEmptyStringArray : (JSONArray) -> Array<String>? {
		override fun invoke(array: JSONArray): Array<String>? = if (array.length() != 0) {
			ArrayList<String>().also { list ->
				(0 until array.length()).forEach { i ->
					array.getString(i)?.let {
						list.add(it)
					}
				}
			}.takeIf {
				it.isNotEmpty()
			}?.toTypedArray()
		} else null
	}
}
