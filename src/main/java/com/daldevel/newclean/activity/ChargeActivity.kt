/*
 * Scans installed apps that are neither system apps nor this app on a background thread. A random
 * subset of them is shown in a RecyclerView through CommonAdapter while a rotating image plays.
 * The adapter shares appList, and every change to appList and to the binding is posted to the UI
 * thread. If the app-list permission is not yet recorded, onCreate shows a dialog instead of
 * scanning, and its buttons are handled by listeners that receive the activity and the dialog. The
 * end-of-scan runnable is posted no sooner than three seconds after the scan began.
 */
package com.daldevel.newclean.activity

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.LinearLayoutManager
import app.boot.model.AppInfo
import app.ui.listener.ChargeAppListClickListener
import app.ui.listener.ChargeDialogCloseListener
import app.ui.listener.ChargeItemToggleClick
import app.ui.listener.ChargeKillClickListener
import app.ui.listener.ChargeNotifyRunnable
import app.ui.listener.ChargeStopAnimRunnable
import com.daldevel.commonlib.CommonAdapter
import com.daldevel.commonlib.SharedPreferenceHelper
import com.daldevel.commonlib.rotateAnimation
import com.daldevel.newclean.R
import com.daldevel.newclean.databinding.ActivityChargeBinding
import java.io.File
import kotlin.concurrent.thread
import kotlin.random.Random

class ChargeActivity : BaseActivity() {

    /**
     * Shared with commonAdapter; it is filled only through runnables posted to the UI thread.
     */
    val appList: MutableList<AppInfo> by lazy { arrayListOf<AppInfo>() }

    lateinit var dataBinding: ActivityChargeBinding

    /**
     * Starts true, so the layout's scanning state is on from the first frame; it is bound as
     * isScanning in onCreate.
     */
    var loading = ObservableBoolean(true)

    lateinit var commonAdapter: CommonAdapter<AppInfo>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_charge)
        dataBinding.setIsScanning(loading)
        commonAdapter = CommonAdapter<AppInfo>(
            this,
            R.layout.app_item_layout2,
            1,
            appList,
            ChargeItemToggleClick(this)
        )
        dataBinding.rv.apply {
            layoutManager = LinearLayoutManager(this@ChargeActivity, LinearLayoutManager.VERTICAL, false)
            adapter = commonAdapter
        }
        setupTitleBar(this, findViewById<View>(R.id.charge_title), getString(R.string.charge_app_main_title), false, false, false, false, 0, null, 204, null)
        findViewById<Button>(R.id.kill_bt).setOnClickListener(ChargeKillClickListener(this))
        if (SharedPreferenceHelper.getAppListPer()) {
            startScan()
        } else {
            //请求权限弹框
            val dialog = AppCompatDialog(this).apply {
                setContentView(R.layout.dialog_simple_type)
                window?.let {
                    //设置弹框属性
                    it.setGravity(Gravity.CENTER)
                    it.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }
            dialog.findViewById<TextView>(R.id.dialog_des)
                ?.setText(java.lang.String.format(getString(R.string.need_app_list_des), "手机省电"))
            dialog.findViewById<View>(R.id.dialog_cancel)
                ?.setOnClickListener(ChargeDialogCloseListener(dialog, this))
            dialog.findViewById<View>(R.id.dialog_ok)
                ?.setOnClickListener(ChargeAppListClickListener(this, dialog))
            dialog.show()
        }
    }

    /**
     * Needs dataBinding and the round_iv view to exist, so it can only be called after onCreate
     * has set the content view.
     */
    @SuppressLint("QueryPermissionsNeeded")
    fun startScan() {
        val rotateView = findViewById<ImageView>(R.id.round_iv)
        rotateView.rotateAnimation() //开始扫描, 有一个动画

        //获取本机应用
        thread {
            val startTime = System.currentTimeMillis()
            packageManager.getInstalledApplications(0)
                .forEach {
                    // (flags and FLAG_SYSTEM) is evaluated before the comparison, so an app is
                    // kept only when its system bit is clear and it is not this app.
                    it.takeIf { info ->
                        info.flags and ApplicationInfo.FLAG_SYSTEM <= 0 && it.packageName != applicationInfo.packageName
                    }?.run {
                       // This is the length of the app's base APK file; File.length returns 0 when
                       // the file is missing or cannot be read.
                       val size = File(sourceDir).length()
                        val name = loadLabel(packageManager).toString()
                        val icon = loadIcon(packageManager)
                        // Every app found starts out selected.
                        val item = AppInfo(packageName, name, size, icon, ObservableBoolean(true))
                        if (Random.nextBoolean()) { //1/2的概率添加到列表
                            // The add and its notify run together on the UI thread, where the
                            // adapter reads appList.
                            runOnUiThread(ChargeNotifyRunnable(this@ChargeActivity, item))
                        }
                    }

                }
            // Handed on to the UI thread after the adds posted in the loop, so the count includes them.
            runOnUiThread { dataBinding.setList(appList) }

            // For example, a scan that takes 1200 ms sleeps for another 1800 ms, while a scan of
            // 3000 ms or more does not sleep.
            val duration = System.currentTimeMillis() - startTime
            if (duration < 3000) {
                SystemClock.sleep(3000 - duration)
            }

            // Because it is posted after the sleep, the animation keeps running for at least three
            // seconds even on a fast scan.
            runOnUiThread(ChargeStopAnimRunnable(this@ChargeActivity))
        }
    }
    companion object{
        const val DEFAULT_VALUE = 0
    }
}
