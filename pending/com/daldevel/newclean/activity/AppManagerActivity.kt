package com.daldevel.newclean.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableLong
import androidx.recyclerview.widget.LinearLayoutManager
import app.clean.main.model.AppInfo
import app.clean.ui.formatSize
import app.ui.listener.AppManagerHideRedpackListener
import app.ui.listener.AppManagerPermissionListener
import app.ui.listener.AppManagerRewardListener
import app.ui.listener.AppManagerUninstallListener
import app.ui.listener.AppSelectToggleClick
import app.ui.listener.DialogConfirmListener
import app.ui.listener.InstalledAppsLoader
import com.daldevel.commonlib.CommonAdapter
import com.daldevel.commonlib.Constants
import com.daldevel.commonlib.SharedPreferenceHelper
import com.daldevel.newclean.R
import com.daldevel.newclean.databinding.ActivityAppManagerBinding
import kotlin.concurrent.thread

class AppManagerActivity : RewardBaseActivity() {
    lateinit var dataBinding: ActivityAppManagerBinding

    lateinit var commonAdapter: CommonAdapter<AppInfo>
    val appList: MutableList<AppInfo> by lazy { arrayListOf<AppInfo>() }
    var loading = ObservableBoolean(false)
    var usedSize = ObservableLong(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_app_manager)

        setupTitleBar(dataBinding.activityAppTitleBar, getString(R.string.app_manage), isTranslucent = false, isLightStatusBar = false)

        dataBinding.uninstallButton.setOnClickListener(AppManagerUninstallListener(this))

        dataBinding.isHighlighted = loading
        dataBinding.appSize = usedSize

        findViewById<ImageView>(R.id.iv_close).setOnClickListener(AppManagerHideRedpackListener(this))
        findViewById<ConstraintLayout>(R.id.ll_redpack).setOnClickListener(AppManagerRewardListener(this))

        // the value is read but not used; coin info is always loaded
        Constants.YD_INSIDE_AD_LIMIT
        loadCoinInfo()


        // The adapter holds the same appList instance, so later clear and add calls on appList
        // show up through this adapter.
        commonAdapter = CommonAdapter<AppInfo>(this, R.layout.app_item_layout, 1, appList, AppSelectToggleClick(this))

        dataBinding.appRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@AppManagerActivity, LinearLayoutManager.VERTICAL, false)
            adapter = commonAdapter
        }
        if (SharedPreferenceHelper.appListPer) {
            // With the app-list permission already granted, installed apps load on a background
            // thread; otherwise the dialog below asks first and the list stays empty until a
            // listener acts.
            thread(block = InstalledAppsLoader(this))
        } else {
            //请求权限弹框
            val dialog = AppCompatDialog(this).apply {
                setContentView(R.layout.dialog_simple_type)
                window?.let {
                    //设置弹框属性
                    it.setGravity(Gravity.CENTER)
                    it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }
            dialog.findViewById<TextView>(R.id.dialog_des)
                ?.setText(java.lang.String.format(getString(R.string.need_app_list_des), "软件管理"))
            dialog.findViewById<View>(R.id.dialog_cancel)
                ?.setOnClickListener(DialogConfirmListener(dialog, this))
            dialog.findViewById<View>(R.id.dialog_ok)
                ?.setOnClickListener(AppManagerPermissionListener(this, dialog))
            dialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume resets the list, size and highlight state before the storage figures are
        // recomputed, so returning from an uninstall starts from empty rather than adding to stale
        // entries.
        appList.clear()
        usedSize.set(0)
        loading.set(false)

        val externalStoragePath = Environment.getExternalStorageDirectory().path
        val rootPath = Environment.getRootDirectory().path
        val externalStorageStatFs = StatFs(externalStoragePath)
        val rootStatFs = StatFs(rootPath)

        val blockSize = externalStorageStatFs.blockSizeLong
        val totalExternalBlocks = externalStorageStatFs.blockCountLong
        val totalRootBlocks = rootStatFs.blockCountLong

        val totalBlocks = totalExternalBlocks + totalRootBlocks
        val availableBlocks = externalStorageStatFs.availableBlocksLong + rootStatFs.availableBlocksLong

        // Block size comes from external storage only and is applied to the root partition's
        // blocks too, so totals are exact only when both file systems share one block size.
        // Example: 1,000,000 external plus 500,000 root blocks at 4096 bytes gives 6,144,000,000
        // bytes.
        val totalSpace = totalBlocks * blockSize
        val freeSpace = availableBlocks * blockSize
        // Used space is the combined total minus the combined available blocks, so it also counts
        // space reserved on both partitions.
        val usedSpace = totalSpace - freeSpace

        dataBinding.usedSpace = usedSpace.formatSize()
        dataBinding.freeSpace = freeSpace.formatSize()
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
