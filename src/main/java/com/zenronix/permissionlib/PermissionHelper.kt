/*
 * Keeps one shared set of runtime permissions and decides whether to ask the user for the ones not
 * yet granted. setupPermissions stores the permissions and their descriptions, matched by
 * position, and must run before any check entry point, since check reads those lateinit lists.
 * check collects the ungranted permissions and the callbacks into object state, then either starts
 * PermissionActivity or reports onResult at once. That activity later calls onAgree, onDisAgree,
 * onBaseFunOpen and onRequestPermissionsResult, which read the same state, so they only work after
 * a check call. The user's agreement is saved in the "permission_agree" preference, and helpers
 * check and open the usage access and notification listener settings.
 */
package com.zenronix.permissionlib

import android.annotation.TargetApi
import android.app.Activity
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat

object PermissionHelper {

    /**
     * Read by index together with totalPermissionsDescriptions, so entry i of each list must
     * describe the same permission.
     */
    private lateinit var totalPermissions: List<String>
    private lateinit var totalPermissionsDescriptions: List<String>

    /**
     * Rebuilt by every check call, cleared after requestPermissions, then refilled with only the
     * denied permissions in onRequestPermissionsResult.
     */
    private lateinit var unPermissions : MutableList<String>
    private lateinit var unPermissionsDescriptions: ArrayList<String>

    private lateinit var mOnResult : (List<String>, Boolean)->Unit
    private lateinit var mOnRefuse : ()->Unit
    private lateinit var mOnClickAgreeBtn : ()->Unit
    /**
     * Only showUseProtocol passes a value here; the other entry points go through check's default
     * and reset it to null.
     */
    private var onBaseFunCall : ((base:Boolean)->Unit)? = null



    /**
     *   permissionsDescriptions 参数： List<权限描述>，对应需要申请的权限，
     *   permissions参数:申请权限需要的权限列表
     *   切记两者的顺续要保持高度的一致性，并且不能少于需要申请的权限！否则后果自负。
     */
    @JvmStatic
    fun setupPermissions(permissionsDescriptions: List<String>, permissions: List<String>) {
        // Lengths are not compared here; a description list shorter than the permission list fails
        // later in check when an ungranted permission's index has no description.
        this.totalPermissionsDescriptions = permissionsDescriptions
        this.totalPermissions = permissions
    }




    /**
     *   直接弹出系统权限申请框。申请完成之后回调 onResult
     */
    @JvmStatic
    fun checkDirectPermission(
        activity: Activity,
        onRefuse: () -> Unit = {},
        onClickAgreeBtn: () -> Unit = {},
        onResult: (List<String>, Boolean)->Unit
    ) {
        // With remindMe true, the page opens whenever any permission is ungranted, even if the
        // user agreed before.
        check(activity,
            remindMe = true,
            useProgrammeDirectly = false,
            readProgrammeAndSet = true,
            onRefuse = onRefuse,
            onClickAgreeBtn = onClickAgreeBtn,
            onResult = onResult)
    }

    /**
     *   如果已经选择并且同意了，就直接请求权限。
     *   如果没有已经同意，就弹出询问框，先询问同意之后，在申请权限。
     */
    @JvmStatic
    fun checkPermissions(
        activity: Activity,
        remindMe: Boolean = false,
        useProgrammeDirectly: Boolean = true,
        onRefuse: () -> Unit = {},
        onClickAgreeBtn: () -> Unit = {},
        onResult: (List<String>, Boolean)->Unit
    ) {
        check(activity,
            remindMe = remindMe,
            useProgrammeDirectly = useProgrammeDirectly,
            readProgrammeAndSet = true,
            onRefuse = onRefuse,
            onClickAgreeBtn = onClickAgreeBtn,
            onResult = onResult)
    }

    /**
     *   显示使用了，但是没有申请权限，只显示使用协议。
     *   用户选择了某个权限决定选择都默认选择已经同意过了
     */
    @JvmStatic
    fun showUseProtocol(
        activity: Activity,
        remindMe: Boolean = false,
        readProgrammeAndSet: Boolean = true,
        onRefuse: () -> Unit = {},
        onClickAgreeBtn: () -> Unit = {},
        onResult: (List<String>, Boolean)->Unit,
        onBaseFunCall: ((base:Boolean)->Unit)? = null
    ) {
        // With readProgrammeAndSet false, useProgrammeDirectly true makes check open
        // PermissionActivity even when every permission is already granted.
        check(activity,
            remindMe = remindMe,
            useProgrammeDirectly = true,
            readProgrammeAndSet = readProgrammeAndSet,
            onRefuse = onRefuse,
            onClickAgreeBtn = onClickAgreeBtn,
            onResult = onResult,
            onBaseFunCall = onBaseFunCall)
    }




    /**
     *   检查需要申请的权限列表中没有在totalPermissions的权限是否都选择同意了。
     *
     *   检查一个知晓用户使用协议相关内容：
     *   1.如果之前选择过【是】，并且remindMe 是false，就直接申请权限。
     *   2.如果之前选择过【是】，并且remindMe 是true，就继续弹出对应权限内容。
     *   3.如果之前选择过【否】，就继续弹出对应权限内容（无论remindMe 是什么值）
     *
     *   remindMe值：如果没有传递，就默认当做【否】处理。
     */
    private fun check(
        activity: Activity,
        remindMe: Boolean = false,
        useProgrammeDirectly: Boolean = true,
        readProgrammeAndSet: Boolean = true,
        onRefuse: () -> Unit = {},
        onClickAgreeBtn: () -> Unit = {},
        onResult: (List<String>, Boolean)->Unit,
        onBaseFunCall: ((base:Boolean)->Unit)? = null
    ) {
        // New lists on each call, so nothing from an earlier request reaches the page or the
        // result.
        unPermissions =  ArrayList()
        unPermissionsDescriptions =  ArrayList()

        this.mOnResult = onResult
        this.mOnClickAgreeBtn = onClickAgreeBtn
        this.mOnRefuse = onRefuse
        this.onBaseFunCall = onBaseFunCall

        totalPermissions.forEach {
            // Below API M nothing is added, so the list stays empty and onResult gets an empty
            // list unless the protocol-only case forces the page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED) {
                unPermissions.add(it)
                // indexOf finds the first match, so a repeated permission always gets the
                // description of its first position.
                unPermissionsDescriptions.add(totalPermissionsDescriptions[totalPermissions.indexOf(it)])
            }
        }

        val sharedPreferences = activity.getSharedPreferences("permission_lib", Context.MODE_PRIVATE)
        var agree = sharedPreferences.getBoolean("permission_agree", false)

        // Example: two ungranted permissions, agree already true, remindMe false,
        // readProgrammeAndSet true gives false here, so onResult gets those two with false and no
        // page or dialog is shown.
        if ((unPermissions.size > 0 && (!agree || remindMe)) || (!readProgrammeAndSet && useProgrammeDirectly)) {
            PermissionActivity.start(activity, remindMe, useProgrammeDirectly, readProgrammeAndSet, unPermissionsDescriptions)
        } else {
            onResult(unPermissions, false)
        }
    }


    /**
     *   是否存在申请 Usage Access 权限的系统 Activity
     */
    fun hasUsageAccessSettingsOption(context: Context): Boolean {
        val packageManager = context.packageManager
        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
        val list = packageManager?.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        // The !! throws if packageManager was null; otherwise true means at least one activity
        // handles the settings intent.
        return list!!.size > 0
    }

    /**
     *   是否有通知权限
     */
    fun isNotificationListenerEnabled(context: Context) : Boolean {
        val sets = NotificationManagerCompat.getEnabledListenerPackages(context)
        return sets.contains(context.packageName)
    }


    /**
     *   是否有访问历史使用应用记录
     */
    fun isUsageStatsServiceOpen(context: Context) : Boolean {
        var usageStatsList: MutableList<UsageStats>? = null
        val mUsageStatsManager: UsageStatsManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            mUsageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
            // Asks for stats from time 0 until now; a null or empty result below is treated as the
            // access being off.
            usageStatsList = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0,
                    System.currentTimeMillis())
        }

        if (usageStatsList == null || usageStatsList.isEmpty()) return false
        else return true
    }


    /**
     *   点击了【同意】或者完成设置之后之后
     */
    fun onAgree(
        activity: Activity,
        requestCode: Int,
        closePage: Boolean = true,
        setTips : Boolean = false
    ) {
        val sharedPreferences = activity.getSharedPreferences("permission_lib", Context.MODE_PRIVATE)
        // Saved before the callbacks, so a later check with remindMe false skips the page if
        // permissions are still missing.
        sharedPreferences.edit().putBoolean("permission_agree", true).apply()
        mOnClickAgreeBtn()
        if (closePage) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (setTips) {
                    var s = ""
                    // Joins the descriptions into one text, each followed by a newline.
                    unPermissionsDescriptions.forEach { s = s + it + "\n" }
                    val view = activity.findViewById<TextView>(R.id.permission_des)
                    view.text = s
                }

                // Only requestCode 2457 is handled in onRequestPermissionsResult; clearing
                // afterwards lets that method rebuild the lists from the denied results only.
                activity.requestPermissions(unPermissions.toTypedArray(), requestCode)
                unPermissions.clear()
                unPermissionsDescriptions.clear()
            } else {
                mOnResult(unPermissions, false)
            }
        } else {
            // With closePage false the page finishes and the current ungranted list is reported
            // without requesting anything.
            activity.finish()
            mOnResult(unPermissions, false)
        }
    }


    /**
     *   点击了【完成设置】按钮（特殊权限）。
     */
    fun onBaseFunOpen(isOpen: Boolean) {
        // Does nothing when no onBaseFunCall was passed to showUseProtocol.
        onBaseFunCall?.invoke(isOpen)
    }


    /**
     *   点击了【拒绝】。
     */
    fun onDisAgree() {
        // mOnRefuse is set by check, so calling this before any check throws on the uninitialized
        // property.
        mOnRefuse()
    }



    /**
     *   申请权限回调
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun onRequestPermissionsResult(
            activity: Activity,
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray) {
        // request code used when asking for the permissions
        if (requestCode == 2457) {
            // Stays true only while every denied permission still has
            // shouldShowRequestPermissionRationale true; one denied permission with false makes
            // the result flag below true, and no denials leave it false.
            var neverAsk = true
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    neverAsk = neverAsk && activity.shouldShowRequestPermissionRationale(permissions[i])
                    val index = totalPermissions.indexOf(permissions[i])
                    // If the returned name is not in totalPermissions, the entry at the same
                    // result position i in the configured lists is used instead.
                    unPermissions.add(if (index >= 0) permissions[i] else totalPermissions[i])
                    unPermissionsDescriptions.add(totalPermissionsDescriptions[if (index >= 0) index else i])
                }
            }

            // Since onAgree cleared the list before requesting, it now holds just the permissions
            // denied in this answer.
            mOnResult(unPermissions, !neverAsk)
        }
    }

    /**
     *   打开 Usage Access 权限申请系统 Activity
     */
    fun startUsageAccessSettingsActivity(activity: Activity, requestCode: Int) {
        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
        // The user's choice comes back through the activity's onActivityResult with this
        // requestCode.
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     *   打开 NotificationListenerEnabled 权限申请系统 Activity
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    fun openNotificationListenSettings(context: Context) {
        val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
        // No result is returned; callers can check isNotificationListenerEnabled afterwards.
        context.startActivity(intent)
    }
}
