/*
 * Keeps app settings, counters and timestamps in one MMKV store opened in multi-process mode.
 * initial(context) must run before anything else: it sets up MMKV and assigns the lateinit store
 * that every other method reads or writes, and any earlier call throws. Getters read a key with a
 * fixed fallback, and setters write the same keys back. Most keys are fixed names, but some
 * methods take the key from the caller, so those share one key space with the fixed names. The
 * timestamp setters that take no argument stamp System.currentTimeMillis() themselves.
 */
package com.daldevel.commonlib

import android.content.Context
import com.tencent.mmkv.MMKV

object SharedPreferenceHelper {
    /**
     * Assigned only in initial; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mmkv: MMKV

    @JvmStatic
    fun getUserJson(): String? {
        // Returns the empty fallback rather than null when no user was stored, so callers must
        // treat that as absent too.
        return mmkv.getString("userJson", "")
    }

    @JvmStatic
    fun putUserJson(user: String?) {
        mmkv.edit().putString("userJson", user).apply()
    }

    fun getAppListPer(): Boolean {
        return mmkv.getBoolean("app_list_per", false)
    }

    /**
     * The package name itself is the key, in the same store as the fixed keys below.
     */
    fun getAppName(pkgName: String): String? {
        return mmkv.getString(pkgName, "")
    }

    fun getCheckInTime(): Long {
        return mmkv.getLong("daily_check_in_time", 0)
    }

    fun getDailyCheckInDay(): Int {
        return mmkv.getInt("daily_check_in_day", 0)
    }

    fun getDailySumMoney(): Float {
        return mmkv.getFloat("daily_sum_money", 0f)
    }

    fun getDailyVideoShowCount(): Int {
        return mmkv.getInt("daily_video_show_count", 0)
    }

    /**
     * The event string is the key; putEventStatus only ever writes true, and no method here sets
     * it back to false.
     */
    fun getEventStatus(event: String): Boolean {
        return mmkv.getBoolean(event, false)
    }

    fun getFirstTime(): Long {
        // The fallback is the current time, so before putFirstTime has run, now minus
        // getFirstTime() comes out as about 0 ms instead of a real age.
        return mmkv.getLong("first_time", System.currentTimeMillis())
    }

    fun getFloatBallSwitch(): Boolean {
        return mmkv.getBoolean("float_ball", true)
    }

    fun getGuideIndex(): Int {
        // -1 marks "never stored", so a stored index of 0 can be told apart from no value.
        return mmkv.getInt("guideIndex", -1)
    }

    fun getLastVersionCode(): Long {
        return mmkv.getLong("version_code", 0)
    }

    fun getLastWallVersionCode(): Long {
        return mmkv.getLong("wall_version_code", 0)
    }

    fun getOnSplashPager(): Boolean {
        return mmkv.getBoolean("on_splash_pager", true)
    }

    /**
     * Callers may pass their own key to keep several independent timestamps; the default key is
     * the shared one that putOutShowTime also defaults to.
     */
    fun getOutShowTime(key: String = "out_show_time"): Long {
        return mmkv.getLong(key, 0)
    }

    fun getOutsideAdSwitch(): Boolean {
        return mmkv.getBoolean("outside_ad_switch", true)
    }

    fun getRedpackTime(): Long {
        return mmkv.getLong("redpack_time", 0L)
    }

    fun getShowWifi(): Boolean {
        return mmkv.getBoolean("showWifi", false)
    }

    fun getTime(key: String): Long {
        return mmkv.getLong(key, 0)
    }

    fun getTodayUnlockShowADCount(): Int {
        return mmkv.getInt("today_unlock_show_ad_count", 0)
    }

    fun getUnlockFullScreenShowTime(): Long {
        return mmkv.getLong("unlock_full_screen_show_time", 0)
    }

    fun getUnlockShowADCount(key: String = "unlock_show_ad_count"): Int {
        return mmkv.getInt(key, 0)
    }

    fun getVideoPlayNum(): Int {
        return mmkv.getInt("video_play_num", 0)
    }

    fun getWifiConnectCount(): Int {
        return mmkv.getInt("wifi_connect_count", 0)
    }

    fun getWifiConnectShowTime(): Long {
        return mmkv.getLong("wifi_connect_show_time", 0L)
    }

    fun initial(context: Context) {
        // MMKV must be initialized before any instance is opened, so this line has to stay first.
        MMKV.initialize(context)
        // The store ID is whatever ProcessUtils.getProcessName() returns, and MULTI_PROCESS_MODE
        // lets several processes open the same ID.
        mmkv = MMKV.mmkvWithID(ProcessUtils.getProcessName(), MMKV.MULTI_PROCESS_MODE)
    }

    /**
     * These is-flags default to true until a setter stores false.
     */
    fun isFirstActive(): Boolean {
        return mmkv.getBoolean("first_active", true)
    }

    fun isFirstClean(): Boolean {
        return mmkv.getBoolean("first_clean", true)
    }

    fun isInApp(): Boolean {
        return mmkv.getBoolean("is_in_app", true)
    }

    fun isNextDayReported(): Boolean {
        return mmkv.getBoolean("is_next_day_reported", false)
    }

    fun putAppName(pkgName: String, name: String) {
        return mmkv.edit().putString(pkgName, name).apply()
    }

    fun putCheckInTime() {
        mmkv.edit().putLong("daily_check_in_time", System.currentTimeMillis()).commit()
    }

    fun putDailyCheckInDay(day: Int) {
        mmkv.edit().putInt("daily_check_in_day", day).apply()
    }

    fun putDailySumMoney(money: Float) {
        mmkv.edit().putFloat("daily_sum_money", money).apply()

    }

    fun putDailyVideoShowCount(count: Int) {
        mmkv.edit().putInt("daily_video_show_count", count).apply()
    }

    fun putEventStatus(event: String) {
        mmkv.edit().putBoolean(event, true).apply()
    }

    fun putFirstTime() {
        // Only the first call writes; later calls leave the original install-time stamp, so it
        // never moves forward.
        if (!mmkv.containsKey("first_time"))
            mmkv.edit().putLong("first_time", System.currentTimeMillis()).commit()
    }

    fun putFloatBallSwitch(switch: Boolean) {
        mmkv.edit().putBoolean("float_ball", switch).apply()
    }

    fun putGuideIndex(index: Int) {
        mmkv.edit().putInt("guideIndex", index).apply()
    }

    fun putLastVersionCode(versionCode: Long) {
        mmkv.edit().putLong("version_code", versionCode).commit()

    }

    fun putLastWallVersionCode(versionCode: Long) {
        mmkv.edit().putLong("wall_version_code", versionCode).commit()

    }

    fun putOnSplashPager(onSplash: Boolean) {
        mmkv.edit().putBoolean("on_splash_pager", onSplash).apply()
    }

    fun putOutShowTime(key: String = "out_show_time", showTime: Long) {
        mmkv.edit().putLong(key, showTime).apply()
    }

    fun putOutsideAdSwitch(switch: Boolean) {
        mmkv.edit().putBoolean("outside_ad_switch", switch).apply()
    }

    fun putRedpackTime() {
        mmkv.edit().putLong("redpack_time", System.currentTimeMillis()).apply()
    }

    fun putShowWifi(showWifi: Boolean) {
        mmkv.edit().putBoolean("showWifi", showWifi).apply()
    }

    /**
     * With no time given it stamps the current millis, pairing with getTime(key) for elapsed-time
     * checks.
     */
    fun putTime(key: String, time: Long = System.currentTimeMillis()) {
        mmkv.edit().putLong(key, time).apply()
    }

    fun putTodayUnlockShowADCount(count: Int) {
        mmkv.edit().putInt("today_unlock_show_ad_count", count).apply()
    }

    fun putUnlockFullScreenShowTime() {
        mmkv.edit().putLong("unlock_full_screen_show_time", System.currentTimeMillis()).commit()
    }

    /**
     * The key must match the one passed to getUnlockShowADCount, or the count is written to a
     * different entry.
     */
    fun putUnlockShowADCount(key: String = "unlock_show_ad_count", count: Int) {
        mmkv.edit().putInt(key, count).apply()
    }

    fun putWifiConnectCount(count: Int) {
        mmkv.edit().putInt("wifi_connect_count", count).apply()
    }

    fun putWifiConnectShowTime() {
        mmkv.edit().putLong("wifi_connect_show_time", System.currentTimeMillis()).commit()
    }

    fun setAppListPer(per: Boolean) {
        // MMKV itself implements SharedPreferences.Editor, so putBoolean is called on the store
        // directly here.
        mmkv.putBoolean("app_list_per", per).apply()
    }

    fun setFirstActive(firstActive: Boolean) {
        mmkv.edit().putBoolean("first_active", firstActive).apply()
    }

    fun setFirstClean(firstClean: Boolean) {
        mmkv.edit().putBoolean("first_clean", firstClean).apply()
    }

    fun setInApp(inApp: Boolean) {
        mmkv.edit().putBoolean("is_in_app", inApp).apply()
    }

    /**
     * Sets the flag true only; nothing in this object clears it.
     */
    fun setNextDayReported() {
        mmkv.edit().putBoolean("is_next_day_reported", true).apply()
    }

    fun setVideoPlayNum(num: Int) {
        mmkv.edit().putInt("video_play_num", num).apply()
    }
}
