/*
 * Runs a short-video cache scan and shows its result. onCreate starts a swinging icon animation
 * and hands a VideoCacheScanner to ScanManager together with a VideoScanCallback bound to this
 * activity. It then wires the detail text and clean button to listeners that also receive the
 * activity. The activity stays registered on EventBus from onCreate to onDestroy, so a clean
 * message addressed to it can close it. When a result with request code 1 comes back, its reported
 * size replaces garbageSize on screen.
 */
package com.daldevel.cleanuilib

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.clean.scan.ScanManager
import app.clean.scan.VideoCacheScanner
import app.clean.ui.CleanEventbusMsg
import app.clean.ui.VideoScanCallback
import app.clean.ui.VideoScanCleanClickListener
import app.clean.ui.VideoScanDetailClickListener
import com.daldevel.clean.FileInfo
import com.daldevel.commonlib.ADNHelper
import com.daldevel.commonlib.Constants
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoScanActivity : BaseActivity() {
    /**
     * lastRefreshTime, garbageSize and the file collections are filled in by the scan callback and
     * read by the detail and clean listeners.
     */
    @JvmField
    var lastRefreshTime: Long = 0L

    @JvmField
    var garbageSize = 0L
    @JvmField
    var fileList = arrayListOf<FileInfo>()
    @JvmField
    var fileMap = hashMapOf<String,ArrayList<FileInfo>>()
    @JvmField
    val minGarbageSize: Long = 1
    companion object {
        const val NO_RESULT = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 1){
            if(resultCode == RESULT_OK){
                data?.let {
                    // Reads the "cleanSize" extra that TrashDetailActivity sets on back, and keeps
                    // the current garbageSize when the extra is absent.
                    garbageSize = it.getLongExtra("cleanSize", garbageSize)
                    val scanSize = findViewById<TextView>(R.id.cleanuilib_scan_garbage_size)
                    scanSize.text = formatSize(garbageSize)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        setContentView(R.layout.cleanuilib_scan_activity)
        bindTitleBar(findViewById(R.id.cleanuilib_title_bar), getString(R.string.short_video_clean_text))
        // 设置扫描动画
        val swingAnimation = RotateAnimation(
            -20f,
            20f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        swingAnimation.duration = 100
        swingAnimation.repeatCount = Animation.INFINITE
        swingAnimation.repeatMode = Animation.REVERSE
        findViewById<ImageView>(R.id.cleanuilib_scan_garbage_icon).startAnimation(swingAnimation)
        // 开始扫描
        val scanManager = ScanManager.getInstance(this)
        val scanCallback = VideoScanCallback(this)
        scanManager.task = VideoCacheScanner(scanManager.context)
        scanManager.startTask(scanCallback)

        findViewById<TextView>(R.id.cleanuilib_scan_garbage_info).setOnClickListener(VideoScanDetailClickListener(this))
        findViewById<Button>(R.id.cleanuilib_scan_garbage_button).setOnClickListener(VideoScanCleanClickListener(this))
        if(Constants.YD_INSIDE_AD_LIMIT) {
            ADNHelper.showBigImage(findViewById<FrameLayout>(R.id.cleanuilib_scan_finish_adcontiner))
        }
    }

    //  Eventbus
    override fun onDestroy() {
        // This matches the register call in onCreate; a destroyed activity left registered would
        // still receive events.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(cleanEventbusMsg: CleanEventbusMsg) {
        // Only a clean message whose receiverName is exactly "VideoScanActivity" finishes this
        // screen, and all other messages are ignored. MAIN delivery means finish runs on the main
        // thread.
        if (cleanEventbusMsg.isClean) {
            if("VideoScanActivity" == cleanEventbusMsg.receiverName){
                finish()
            }
        }
    }

    /**
     * Follows the same rules as the adapter's formatSize: base 1000 on API 26 and above or 1024
     * below, "0" for non-positive sizes, and "UnKnow" past the TB range. For example, 2,048 bytes
     * below API 26 gives "2 KB".
     */
    private fun formatSize(size: Long): String {
        val unit = if (Build.VERSION.SDK_INT >= 26) 1000 else 1024
        return try {
            if (size <= 0L) {
                "0"
            } else {
                val units = arrayOf("B", "KB", "MB", "GB", "TB")
                val digitGroups = (Math.log10(size.toDouble()) / Math.log10(unit.toDouble())).toInt()
                DecimalFormat("#,##0.#").format(size / Math.pow(unit.toDouble(), digitGroups.toDouble())) +
                        " " + units[digitGroups]
            }
        } catch (e: Exception) {
            "UnKnow"
        }
    }
}
