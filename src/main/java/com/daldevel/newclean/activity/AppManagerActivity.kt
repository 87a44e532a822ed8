/*
 * Lists the installed apps for management, shows device storage as used and free, and offers an
 * uninstall button and a reward banner whose click handling is done by listener classes that
 * receive this activity. The RecyclerView adapter is built on the same appList object, so a loader
 * that fills appList and then notifies the adapter changes what is shown. onCreate must run first
 * because it creates dataBinding and commonAdapter, which onResume uses. Each resume empties the
 * list, resets the bound flags, starts a background load only if the app-list permission is
 * recorded, and recomputes storage.
 */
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
import app.boot.model.AppInfo
import app.clean.ui.FileSizeFormatter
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
    /**
     * One list instance for the activity's lifetime; the adapter keeps a reference to it, so it is
     * cleared and refilled in place rather than replaced.
     */
    val appList: MutableList<AppInfo> by lazy { arrayListOf<AppInfo>() }
    /**
     * Bound to the layout as the highlighted flag and reset to false on every resume.
     */
    var loading = ObservableBoolean(false)
    /**
     * Bound to the layout as the app size and reset to 0 on every resume.
     */
    var usedSize = ObservableLong(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_app_manager)

        setupTitleBar(this, dataBinding.titleBar, getString(R.string.app_manage), false, false, false, false, 0, null, 204, null)

        dataBinding.removeBtn.setOnClickListener(AppManagerUninstallListener(this))

        dataBinding.setHighlighted(loading)
        dataBinding.setAppSize(usedSize)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener(AppManagerHideRedpackListener(this))
        findViewById<ConstraintLayout>(R.id.ll_redpack).setOnClickListener(AppManagerRewardListener(this))

        // the value is read but not used; coin info is always loaded
        Constants.YD_INSIDE_AD_LIMIT
        loadCoinInfo()


        // The adapter is handed appList itself, so changes to appList become visible once the
        // adapter is notified.
        commonAdapter = CommonAdapter<AppInfo>(this, R.layout.app_item_layout, 1, appList, AppSelectToggleClick(this))

        dataBinding.appRv.apply {
            layoutManager = LinearLayoutManager(this@AppManagerActivity, LinearLayoutManager.VERTICAL, false)
            adapter = commonAdapter
        }
        // With the app-list permission already granted, installed apps load in onResume;
        // otherwise the dialog below asks first and the list stays empty until a listener acts.
        if (!SharedPreferenceHelper.getAppListPer()) {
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
        // Every resume resets the list, size and highlight state and loads the apps again, so
        // returning from an uninstall starts from empty rather than adding to stale entries.
        appList.clear()
        // Notifying right after the clear stops the RecyclerView from keeping rows for entries
        // that no longer exist while the reload runs.
        commonAdapter.notifyDataSetChanged()
        // The loader runs on a new background thread that starts at once, so onResume goes on
        // without waiting for it.
        if (SharedPreferenceHelper.getAppListPer()) thread(block = InstalledAppsLoader(this))
        usedSize.set(0)
        loading.set(false)

        // Storage is summed over the external storage volume and the system root directory.
        val externalStoragePath = Environment.getExternalStorageDirectory().path
        val rootPath = Environment.getRootDirectory().path
        val externalStorageStatFs = StatFs(externalStoragePath)
        val rootStatFs = StatFs(rootPath)

        // Both volumes' block counts are multiplied by the external volume's block size.
        val blockSize = externalStorageStatFs.blockSizeLong
        val totalExternalBlocks = externalStorageStatFs.blockCountLong
        val totalRootBlocks = rootStatFs.blockCountLong

        val totalBlocks = totalExternalBlocks + totalRootBlocks
        val availableBlocks = externalStorageStatFs.availableBlocksLong + rootStatFs.availableBlocksLong

        val totalSpace = totalBlocks * blockSize
        val freeSpace = availableBlocks * blockSize
        // For example, with blockSize 4096, 1000 external blocks of which 400 are free, and 500
        // root blocks of which 100 are free: total is 1500 * 4096, free is 500 * 4096, and used is
        // 1000 * 4096 = 4,096,000 bytes.
        val usedSpace = totalSpace - freeSpace

        dataBinding.setUsedSpace(FileSizeFormatter.formatSize(usedSpace))
        dataBinding.setFreeSpace(FileSizeFormatter.formatSize(freeSpace))
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
