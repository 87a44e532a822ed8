/*
 * Runs the home cleaning screen: it binds five feature entries and the scan button, shows a
 * step-by-step guide whose position is saved through SharedPreferenceHelper, and shows the size
 * reported by a finished clean. onActivityCreated registers the fragment with EventBus and a
 * battery receiver, and onDestroy undoes both. Listener and action objects receive this fragment
 * and share its public state, such as garbageSize, isCleaning and scanInfoView. EventBus messages
 * reset the scan info or stop a running scan. startScanAnimation seeds the ScanFragmentView with
 * ten moving items before the scan starts.
 */
package com.daldevel.newclean.fragment

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.UiThread
import androidx.lifecycle.lifecycleScope
import app.clean.ui.CleanEventbusMsg
import app.clean.main.guide.PicGuideTip
import app.clean.main.listeners.CleanPicListener
import app.clean.main.listeners.CleanWechatListener
import app.clean.main.listeners.CleanWifiListener
import app.clean.main.listeners.CleanVideoListener
import app.clean.listeners.CleanRewardClickAction
import app.clean.listeners.GarbageButtonAction
import app.clean.listeners.CleanScanClickAction
import app.clean.listeners.GuideShowCoroutine
import app.clean.scan.ScanEvent
import app.clean.listeners.DismissGuideCloseAction
import app.clean.listeners.DismissGuideNextAction
import app.clean.listeners.DismissGuideRetryAction
import app.clean.main.listeners.MoneyLayoutClickListener
import app.clean.main.listeners.ScanInfoClickListener
import app.clean.main.listeners.ScrollPostRunnable
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.daldevel.clean.FileInfo
import com.daldevel.commonlib.ADNHelper
import com.daldevel.commonlib.BatteryReceiver
import com.daldevel.commonlib.Constants
import com.daldevel.commonlib.DisplayUtil
import com.daldevel.commonlib.SharedPreferenceHelper
import com.daldevel.commonlib.VersionUtil
import com.daldevel.commonlib.scaleAnimation
import com.daldevel.newclean.R
import com.daldevel.newclean.activity.MainActivity
import com.daldevel.newclean.view.ScanFragmentView
import com.daldevel.newclean.view.ZoomReboundScrollView
import com.zenronix.http.CoinInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import java.text.DecimalFormat
import kotlin.math.cos
import kotlin.math.sin

/**
 * The fields below are public so the listener and action classes built with this fragment can read
 * and change them.
 */
class CleanFragment : BaseFragment() {
    var lastScanUpdateTime = 0L
    var garbageSize = 0L
    var isCleaning = false
    lateinit var scanInfoView: TextView
    var fileInfos: ArrayList<FileInfo> = ArrayList()
    var fileInfoMap: HashMap<String, ArrayList<FileInfo>> = HashMap()
    var guideShown = true
    /**
     * Passed to delay, so the guide waits 1 ms and opens in a later dispatch on the main thread
     * instead of inside onActivityCreated.
     */
    val GUIDE_DELAY = 1L
    val mBatteryReceiver = BatteryReceiver()
    /**
     * Passed to each GuideBuilder's c(...) call, so the three guide steps share one value.
     */
    val GUIDE_CAHNGE_Y = 180
    /**
     * Shared by all three guide steps.
     */
    val guideListener = object : GuideBuilder.OnVisibilityChangedListener {
        override fun onShown() {

        }

        override fun onDismiss() {
            // Each dismissal starts GuideSequenceCoroutine with this fragment in the fragment's
            // lifecycle scope, so it is cancelled with that lifecycle.
            lifecycleScope.launch(block = GuideSequenceCoroutine(this@CleanFragment))
        }
    }
    /**
     * The FrameLayout is built on first access with requireContext(), so that access must happen
     * while the fragment is attached.
     */
    val frameLayoutLazy =
        lazy { FrameLayout(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null root, so the layout's root parameters are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_clean_layout, null)
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on each resume; a host that is not MainActivity gives null, which updateCoin
        // shows as zero.
        updateCoin((requireActivity() as? MainActivity)?.coinInfo)
    }

    override fun onDestroy() {
        // Pairs with the registrations in onActivityCreated; without this the fragment would go on
        // receiving events and battery broadcasts after it is destroyed.
        EventBus.getDefault().unregister(this)
        activity?.unregisterReceiver(mBatteryReceiver)
        // The ?. chain does nothing when the fragment no longer has a view at this point.
        view?.findViewById<ScanFragmentView>(R.id.scan_frag_view)?.stopAndClear()
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registration is what lets both onEvent methods below receive messages.
        EventBus.getDefault().register(this)
        activity?.registerReceiver(mBatteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // Looked up through the activity, not the fragment's view, and cast to TextView for later
        // text updates.
        scanInfoView = activity?.findViewById<View>(R.id.clean_fragment_garbage_info) as TextView

        ADNHelper.preloadInspireVideo(requireActivity())
        Constants.YD_INSIDE_AD_LIMIT
        // Each entry gets its own icon, title, description and click listener; the reward entry
        // below is the only one that passes View.GONE and 0x70 where the others pass 0 and 0xF0.
        bindItem(
            this, requireView().findViewById(R.id.clean_fragment_item_pic),
            R.mipmap.tupianzhuangqing,
            getString(R.string.clean_pic_title),
            getString(R.string.clean_pic_des),
            0, null, 0, 0, CleanPicListener(this), 0xF0, null
        )
        bindItem(
            this, requireView().findViewById(R.id.clean_fragment_item_wechat),
            R.mipmap.weixinzhuanqing,
            getString(R.string.clean_wechat_title),
            getString(R.string.clean_wechat_des),
            0, null, 0, 0, CleanWechatListener(this), 0xF0, null
        )
        bindItem(
            this, requireView().findViewById(R.id.clean_fragment_item_wifi),
            R.mipmap.shenduceshi,
            getString(R.string.deep_speed_title),
            getString(R.string.deep_speed_des),
            0, null, 0, 0, CleanWifiListener(this), 0xF0, null
        )

        bindItem(
            this, requireView().findViewById(R.id.clean_fragment_item_clean_video),
            R.mipmap.shipinzhuangqing,
            getString(R.string.clean_video_title),
            getString(R.string.clean_video_des),
            0, null, 0, 0, CleanVideoListener(this), 0xF0, null
        )
        bindItem(
            this, requireView().findViewById(R.id.clean_fragment_item_video),
            R.mipmap.kanshipinlinghongbao,
            getString(R.string.video_redpack_main_title),
            getString(R.string.video_redpack_sub_title),
            0, null, 0, View.GONE, CleanRewardClickAction(this), 0x70, null
        )
        scanInfoView.setOnClickListener(ScanInfoClickListener(this))
        val scanButton = requireView().findViewById<View>(R.id.clean_fragment_garbage_button)
        // The same button is looked up again below as a Button to attach its click action.
        scanButton.scaleAnimation()

        requireView().findViewById<Button>(R.id.clean_fragment_garbage_button).setOnClickListener(
            CleanScanClickAction(this)
        )
        // Guide index 99 means the guide sequence is finished; any other value resumes at the step
        // stored: 1, 2 and 3 open their guide here, the others go through GuideShowCoroutine.
        if (SharedPreferenceHelper.getGuideIndex() != 99) {
            // Records the installed version code on each start while the guide is unfinished.
            SharedPreferenceHelper.putLastVersionCode(VersionUtil.getVersionCode(requireContext()))
            lifecycleScope.launch {
                delay(GUIDE_DELAY)
                // The index is read again after the delay, so a value changed in the meantime
                // decides which step opens.
                if (SharedPreferenceHelper.getGuideIndex() == 1) {
                    showPicGuide()
                } else if (SharedPreferenceHelper.getGuideIndex() == 2) {
                    showWechatGuide()
                } else if (SharedPreferenceHelper.getGuideIndex() == 3) {
                    showWifiGuide()
                } else {
                    // A first start (no step saved yet) begins with the guide on the scan button.
                    GuideShowCoroutine(this@CleanFragment).execute()
                }
            }
        }
        // The header layout is passed to the scroll view before the runnable below is posted.
        view?.findViewById<ZoomReboundScrollView>(R.id.clean_observer_sv)
            ?.setDropRlView(view?.findViewById(R.id.clean_head_layout))
        // View.post runs ScrollPostRunnable later on the UI thread, after this method has
        // returned.
        view?.findViewById<ZoomReboundScrollView>(R.id.clean_observer_sv)?.post(
            ScrollPostRunnable(
                this
            )
        )

        requireView().findViewById<LinearLayout>(R.id.get_money_layout)
            .setOnClickListener(MoneyLayoutClickListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 1 are read; a missing "cleanSize" extra keeps the current
        // garbageSize.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                garbageSize = data.getLongExtra("cleanSize", garbageSize)
                // 把清理大小格式化为数值和单位
                val arr: Array<String> = arrayOf("0", "")
                // Android O and later use base 1000 for sizes, older versions 1024, so the same
                // byte count can show different figures.
                val decimal = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) 1000 else 1024
                try {
                    // Zero or a negative size shows "0" with no unit.
                    if (garbageSize <= 0L) {
                        arr[0] = "0"
                        arr[1] = ""
                    } else {
                        val units = arrayOf("B", "KB", "MB", "GB", "TB")
                        val size = garbageSize.toDouble()
                        // Example: 1,500,000 bytes with base 1000 gives log10 6.18 / 3 = 2.06,
                        // truncated to 2, so "MB" and 1.5; with base 1024 it gives 2 and 1,500,000
                        // / 1,048,576, shown as "1.4".
                        val digitGroups = (Math.log10(size) / Math.log10(decimal.toDouble())).toInt()
                        arr[0] = DecimalFormat("#,##0.#").format(
                            size / Math.pow(decimal.toDouble(), digitGroups.toDouble())
                        )
                        // A size of base^5 or more gives an index past "TB"; the catch then leaves
                        // the number set and the unit at "".
                        arr[1] = units[digitGroups]
                    }
                } catch (e: Exception) {
                }
                requireView().findViewById<TextView>(R.id.clean_fragment_garbage_size).text = arr[0]
                requireView().findViewById<TextView>(R.id.clean_fragment_garbage_unit).text = arr[1]
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(cleanEventbusMsg: CleanEventbusMsg) {
        // Messages meant for other receivers, or that do not report a clean, are ignored.
        if (cleanEventbusMsg.isClean && cleanEventbusMsg.receiverName == "CleanFragment") {
            resetScanInfo()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(scanEvent: ScanEvent) {
        // Another clean stopped the scan (code 0): the scan button's stop branch runs, so the
        // scan's last result shows what was found.
        val button = view?.findViewById<Button>(R.id.clean_fragment_garbage_button) ?: return
        // The text is compared with a string from com.zenronix.R, so the button must show that
        // exact resource text for this branch to run.
        if (scanEvent.code == 0 && button.text == getString(com.zenronix.R.string.stop_scan_text)) {
            GarbageButtonAction(this).invoke()
        }
    }

    internal fun showPicGuide() {
        // The next step is saved before the guide opens, so a restart while this guide is showing
        // resumes at the WeChat guide.
        SharedPreferenceHelper.putGuideIndex(2)
        val builder =
            GuideBuilder()
                .setTargetView(requireView().findViewById(R.id.clean_fragment_item_pic))
                .d(true)
                .c(GUIDE_CAHNGE_Y)
                .e(20)
                .g(DisplayUtil.dp2px(requireContext(), 4f))
                .f(0)
                .setOnVisibilityChangedListener(guideListener)
                .addComponent(
                    PicGuideTip(getString(R.string.pic_guide_tip), getString(R.string.speed_now),
                        DismissGuideRetryAction
                    )
                )
        // Stored in the companion, so the last guide shown can be reached without this fragment
        // instance.
        guideController = builder.createGuide()
        guideController?.show(activity)
    }

    internal fun showWechatGuide() {
        // Saving 3 makes a restart resume at the Wi-Fi guide.
        SharedPreferenceHelper.putGuideIndex(3)
        val builder =
            GuideBuilder()
                .setTargetView(requireView().findViewById(R.id.clean_fragment_item_wechat))
                .d(true)
                .c(GUIDE_CAHNGE_Y)
                .e(20)
                .g(DisplayUtil.dp2px(requireContext(), 4f))
                .f(0)
                .setOnVisibilityChangedListener(guideListener)
                .addComponent(
                    PicGuideTip(getString(R.string.wechat_cover_tip), getString(R.string.clean_now),
                        DismissGuideCloseAction
                    )
                )
        guideController = builder.createGuide()
        guideController?.show(activity)
    }

    internal fun showWifiGuide() {
        // Index 5 is not one of 1, 2 or 3, so a later start goes through GuideShowCoroutine rather
        // than reopening a step here.
        SharedPreferenceHelper.putGuideIndex(5)
        val builder =
            GuideBuilder()
                .setTargetView(requireView().findViewById(R.id.clean_fragment_item_wifi))
                .d(true)
                .c(GUIDE_CAHNGE_Y)
                .e(20)
                .g(DisplayUtil.dp2px(requireContext(), 4f))
                .f(0)
                .setOnVisibilityChangedListener(guideListener)
                .addComponent(
                    PicGuideTip(getString(R.string.deep_speed_guide_tip), getString(R.string.speed_now),
                        DismissGuideNextAction
                    )
                )
        guideController = builder.createGuide()
        guideController?.show(activity)
    }

    /**
     * Returns the header to its unscanned state and clears garbageSize and isCleaning together, so
     * the size and flag stay in step with the screen.
     */
    fun resetScanInfo() {
        scanInfoView.text = getString(R.string.look_garbage)
        requireView().findViewById<Button>(R.id.clean_fragment_garbage_button)
            .setText(getString(R.string.scan_garbage))
        requireView().findViewById<TextView>(R.id.clean_fragment_garbage_size).text = ""
        requireView().findViewById<TextView>(R.id.clean_fragment_garbage_unit).text = ""
        requireView().findViewById<ImageView>(R.id.clean_fragment_garbage_icon).visibility =
            View.VISIBLE
        garbageSize = 0L
        isCleaning = false
    }

    fun startScanAnimation() {
        // Animations left from an earlier run are cleared before new items are set up.
        view?.findViewById<ImageView>(R.id.clean_fragment_garbage_icon)?.clearAnimation()
        view?.findViewById<ImageView>(R.id.clean_fragment_clean_ball)?.clearAnimation()
        view?.findViewById<ImageView>(R.id.clean_fragment_swing_icon)?.clearAnimation()

        requireView().findViewById<ScanFragmentView>(R.id.scan_frag_view).apply {
            // Bitmaps must be loaded and non-empty before the loop, since nextInt needs a positive
            // bound and each item indexes into them.
            loadBitmaps()

            // Ten items: 0 and 5 sit in the middle at 0°, items 1–4 get 15° and items 6–9 get 30°,
            // because i / 5 is integer division.
            for (i in 0..9) {
                // apply方法会立即执行传入的{}方法，并且返回该引用自己。
                // apply方法适合用来"对某类型的实例进行相同的属性设置"，比如初始化时
                val finishItem = FinishItem().apply {
                    alpha = 255
                    bitmapIndex = random.nextInt(bitmaps.size)
                    bitmapOrange = bitmaps[bitmapIndex]
                    bitmapDegrees = random.nextInt(360)
                    if ((i == 0) || (i == 5)) {
                        degrees = 0f
                        // 位于中间，放大
                        scale = 1.3f
                    } else {
                        // Example: 15° gives scale cos(19.5°) × 1.3 ≈ 1.23 and 30° gives cos(39°)
                        // × 1.3 ≈ 1.01, both below the middle items' 1.3.
                        degrees = 15 + (i / 5) * 15f
                        // 位于边界，缩放为 cos(degrees*1.3)*1.3
                        scale = (cos(Math.toRadians((degrees * 1.3f).toDouble())) * 1.3f).toFloat()
                    }
                    // 根据度数来确定所在位置
                    left = cos(Math.toRadians(degrees.toDouble())).toFloat() * (halfWidth / 3) - offset / 2
                    // Only indices 0 to 5 set the two direction flags; items 6 to 9 keep the
                    // values they start with.
                    when (i) {
                        0 -> {
                            leftOrRight = true
                            topOrBottom = true
                        }
                        1 -> {
                            topOrBottom = true
                            leftOrRight = true
                        }
                        2 -> {
                            topOrBottom = false
                            leftOrRight = true
                        }
                        3 -> {
                            topOrBottom = false
                            leftOrRight = false
                        }
                        4 -> {
                            topOrBottom = true
                            leftOrRight = false
                        }
                        5 -> {
                            leftOrRight = false
                            topOrBottom = true
                        }
                    }
                    // Per-step horizontal change: speed × cos(1.5 × degrees), so speed for 0°,
                    // about 0.92 × speed for 15° and 0.71 × speed for 30°.
                    leftDecrement = (cos(Math.toRadians(degrees * 1.5)) * speed).toFloat()
                    if (!(i == 0 || i == 5)) {
                        top = (sin(Math.toRadians(degrees.toDouble())) * (halfWidth / 3)).toFloat()
                        // Scaling by top / left keeps each item's vertical and horizontal steps in
                        // the same ratio as its start position, so it moves along that line.
                        topDecrement = top / left * leftDecrement
                    }
                }
                finishItems.add(finishItem)
            }
            // Set only after all ten items are queued, with the finished count restarted at zero.
            scanning = true
            finishedCount = 0
        }


    }


    @UiThread
    fun updateCoin(coinInfo: CoinInfo?) {
        // With no coin info yet, the text shows "0元".
        view?.findViewById<TextView>(R.id.total_coin)?.text = "${coinInfo?.info?.total_money ?: 0}元"
    }

    companion object {
        /**
         * One static slot shared by all instances; each guide step replaces the previous
         * controller.
         */
        @JvmField
        var guideController: Guide? = null
    }
}
