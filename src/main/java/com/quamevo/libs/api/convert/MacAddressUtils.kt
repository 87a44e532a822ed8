/*
 * Obtains a MAC address in three independent ways: reading the wlan0 sysfs file through a shell
 * command, asking WifiManager for the current connection, or finding the interface that holds the
 * first non-loopback IPv4 address. getLocalMacAddress relies on getLocalInetAddress, while the
 * other two functions stand alone. Failures are mostly reported as null rather than thrown.
 */
package com.quamevo.libs.api.convert

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.text.TextUtils
import java.io.IOException
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration
import java.util.Locale

object MacAddressUtils {
	fun readWlan0Mac(): String? {
		try {
			val runtime = Runtime.getRuntime() //执行命令行指令。
			// Any IOException returns null.
			val process = runtime.exec("cat /sys/class/net/wlan0/address")
			val inputStream = process.inputStream //获取输入流。
			val inputStreamReader = InputStreamReader(inputStream)
			// Only the first line of the command output is used.
			val cache: CharSequence = LineNumberReader(inputStreamReader).readLine()
			// Trim leading and trailing whitespace/control characters
			var start = 0
			var end = cache.length - 1
			var startFound = false
			// start moves right past characters <= ' ' until a visible one is found, then end
			// moves left. For example, "  aa:bb " gives start 2, end 6 and "aa:bb". An all-blank
			// line ends with start = end + 1 and yields an empty string.
			while (start <= end) {
				val char = if (!startFound) cache[start] else cache[end]
				val empty = char <= ' '
				if (!startFound) {
					if (empty) {
						start++
						continue
					} else {
						startFound = true
					}
				} else {
					if (empty) end-- else break
				}
			}
			return cache.subSequence(start, end + 1).toString()
		} catch (exception: IOException) {
			exception.printStackTrace()
			return null
		}
	}

	@SuppressLint("HardwareIds")
	fun getWifiMacAddress(context: Context?): String? {
		// A null context gives an empty string, whereas a missing or failed connection info gives
		// null.
		if (context == null) {
			return ""
		}
	    val wifiManager: WifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
		val wifiInfo = try {
			wifiManager.connectionInfo
		} catch (e: Exception) {
			e.printStackTrace()
			null
		}
		if (wifiInfo == null) return null
		var macAddress: String? = wifiInfo.macAddress
		if (!TextUtils.isEmpty(macAddress)) {
			// Locale.ENGLISH keeps the uppercasing independent of the device locale.
			macAddress = macAddress!!.uppercase(Locale.ENGLISH)
		}
		return macAddress
	}

	fun getLocalMacAddress(): String? {
		try {
			// A null address from getLocalInetAddress, or a null hardware address, ends in an
			// exception that the catch below turns into null.
			val mac = NetworkInterface.getByInetAddress(getLocalInetAddress())
				.hardwareAddress
			val buf = StringBuffer()
			for (element in mac) {
				if (buf.isNotEmpty()) {
					buf.append(':')
				}
				// Masking with 0xFF maps the signed byte to 0..255, and a single digit gets a
				// leading zero. For example, bytes -86 and 5 become "aa" and "05", which are
				// joined and uppercased as AA:05.
				var str = Integer.toHexString(element.toInt() and 0xFF)
				if (str.length == 1) {
					str = "0$str"
				}
				buf.append(str)
			}
			return buf.toString().uppercase(Locale.US)
		} catch (e: Exception) {
		}
		return null
	}

	/**
	 * Returns the first non-loopback address whose text contains no colon, which rules out IPv6.
	 * The result is null when the interfaces cannot be listed or none of them match.
	 */
	private fun getLocalInetAddress(): InetAddress? {
		// 列举
		var enBuff: Enumeration<NetworkInterface>? = null
		try {
			enBuff = NetworkInterface.getNetworkInterfaces()
		} catch (e: SocketException) {
			e.printStackTrace()
		}
		var inetAddress: InetAddress? = null
		while (enBuff!= null && enBuff.hasMoreElements()) {
			val enumIpAddr =
				enBuff.nextElement().inetAddresses
			while (enumIpAddr.hasMoreElements()) {
				val mInetAddress = enumIpAddr.nextElement()
				if (!mInetAddress.isLoopbackAddress && mInetAddress.hostAddress
						.indexOf(":") == -1
				) {
					inetAddress = mInetAddress
					break
				} else inetAddress = null
			}
			if (inetAddress != null) {
				break
			}
		}
		return inetAddress
	}
}
