/*
 * Turns file-scan events into progress and result screens on a CleanFragment, reading and writing
 * its public fields directly. onFileFound adds each file's size to garbageSize and, at most once
 * per 50 ms, shows the current path and, above GUIDE_DELAY, the formatted total. onResult reads
 * that total, so it relies on every find being reported before it runs. A total above GUIDE_DELAY
 * keeps the file map and offers cleaning; a smaller one opens the finish screen and resets. Either
 * way, a one-time guide then highlights the clean button and is stored where the Dismiss* actions
 * can close it.
 */
package app.clean.listeners

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.clean.main.guide.PicGuideTip
import app.clean.scan.FileScanCallback
import com.binioter.guideview.GuideBuilder
import com.quamevo.libs.Libs
import com.daldevel.clean.FileInfo
import com.daldevel.commonlib.Constants
import com.daldevel.commonlib.DisplayUtil
import com.daldevel.commonlib.SharedPreferenceHelper
import com.daldevel.commonlib.scaleAnimation
import com.daldevel.newclean.R
import com.daldevel.newclean.fragment.CleanFragment
import java.text.DecimalFormat

class CleanScanCallback(private val cleanFragment: CleanFragment) :
    FileScanCallback {
    override fun onFileFound(fileInfo: FileInfo) {
        // The size is added on every call, even when the screen update below is skipped, so the
        // shown total catches up on the next update.
        cleanFragment.garbageSize += fileInfo.size
        val thisTime = System.currentTimeMillis()
        // Limits screen updates to one per 50 ms; lastScanUpdateTime holds the time of the last
        // update.
        if (thisTime - cleanFragment.lastScanUpdateTime >= 50) {
            // A detached fragment has no activity, so nothing is drawn but the timestamp still
            // advances.
            val activity = cleanFragment.activity
            if (activity != null) {
                cleanFragment.scanInfoView.setText(
                    activity.getString(
                        com.zenronix.R.string.garbage_scanning_text2,
                        fileInfo.path
                    )
                )
                // The size readout replaces the animated icon only once the total passes
                // GUIDE_DELAY.
                if (cleanFragment.garbageSize > cleanFragment.GUIDE_DELAY) {
                    cleanFragment.view?.findViewById<ImageView>(R.id.clean_fragment_garbage_icon)
                        ?.clearAnimation()
                    cleanFragment.view?.findViewById<ImageView>(R.id.clean_fragment_garbage_icon)
                        ?.setVisibility(View.GONE)
                    // Index 0 holds the formatted number and index 1 the unit.
                    val sizeDetail = getSizeDetail(cleanFragment.garbageSize)
                    // The !! requires the fragment view and this TextView to exist at this point,
                    // or the call throws.
                    cleanFragment.view?.findViewById<TextView>(R.id.clean_fragment_garbage_size)!!
                        .setText(sizeDetail[0])
                    cleanFragment.view?.findViewById<TextView>(R.id.clean_fragment_garbage_unit)!!
                        .setText(sizeDetail[1])
                }
            }
            // The timestamp is taken after the update, so the 50 ms gap counts from when drawing
            // finished.
            cleanFragment.lastScanUpdateTime = System.currentTimeMillis()
        }
    }

    override fun onResult(fileInfoMap: HashMap<String, ArrayList<FileInfo>>) {
        if (cleanFragment.activity != null) {
            // The animation restarts on both branches below.
            cleanFragment.startScanAnimation()
            // A total above GUIDE_DELAY keeps the results and offers cleaning. Otherwise the finish
            // screen opens and the scan info resets.
            if (cleanFragment.garbageSize > cleanFragment.GUIDE_DELAY) {
                val sizeDetail = getSizeDetail(cleanFragment.garbageSize)
                cleanFragment.view?.findViewById<TextView>(R.id.clean_fragment_garbage_size)!!
                    .setText(sizeDetail[0])
                cleanFragment.view?.findViewById<TextView>(R.id.clean_fragment_garbage_unit)!!
                    .setText(sizeDetail[1])
                cleanFragment.view?.findViewById<ImageView>(R.id.clean_fragment_garbage_icon)
                    ?.setVisibility(View.GONE)
                cleanFragment.scanInfoView.setText(cleanFragment.getString(R.string.look_detail_text))
                val cleanButton =
                    cleanFragment.view?.findViewById<Button>(R.id.clean_fragment_garbage_button)
                cleanButton?.text =
                    cleanFragment.activity?.getString(R.string.clean_at_once_text)
                cleanButton?.scaleAnimation()
                // Only this branch stores the map; on the other branch the fragment keeps whatever
                // map it held before.
                cleanFragment.fileInfoMap = fileInfoMap
            } else {
                // No finish screen opens while cleaning is under way, but resetScanInfo below
                // still runs.
                if (!cleanFragment.isCleaning) {
                    val activity = cleanFragment.activity
                    if (activity != null) {
                        val manager =
                            cleanFragment.mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // activeNetworkInfo is null with no network, which leads to the direct
                        // launch in the else branch.
                        val activeNetworkInfo = manager.activeNetworkInfo
                        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable && Constants.YD_INSIDE_AD_LIMIT) {
                            // After the video closes, FullscreenAdAction opens the same finish
                            // screen with fromCleanGarbage true, so both paths end on the same
                            // screen with the same extra.
                            Libs.obtain(cleanFragment.mContext)
                                .launchFullscreenVideo(
                                    activity,
                                    "",
                                    didClosed = FullscreenAdAction(activity, true)
                                )
                        } else {
                            // Opened by class name, as the deep links open screens.
                            cleanFragment.mContext.startActivity(Intent().setClassName(
                                cleanFragment.mContext, "com.daldevel.cleanuilib.CleanFinishAdActivity"
                            ).putExtra("fromCleanGarbage", true))
                        }
                    }
                }
                cleanFragment.resetScanInfo()
            }
            // Index 0 means the guide has not been shown. Writing 1 before building it makes the
            // guide appear only once, even if showing it fails.
            if (SharedPreferenceHelper.getGuideIndex() == 0) {
                SharedPreferenceHelper.putGuideIndex(1)
                val builder = GuideBuilder()
                val cleanButton =
                    cleanFragment.view?.findViewById<Button>(R.id.clean_fragment_garbage_button)
                // The target is null when the fragment view is missing.
                builder.setTargetView(cleanButton)
                builder.d(true)
                builder.c(cleanFragment.GUIDE_CAHNGE_Y)
                builder.e(20)
                // The paddings are given in dp and converted to pixels for this device.
                builder.setHighTargetPaddingTop(DisplayUtil.dp2px(cleanFragment.requireContext(), 230.0f))
                    .setHighTargetPaddingBottom(DisplayUtil.dp2px(cleanFragment.requireContext(), 15.0f))
                    .setHighTargetPaddingLeft(DisplayUtil.dp2px(cleanFragment.requireContext(), 30.0f))
                    .setHighTargetPaddingRight(DisplayUtil.dp2px(cleanFragment.requireContext(), 30.0f))
                builder.f(0)
                builder.setOnVisibilityChangedListener(cleanFragment.guideListener)
                builder.addComponent(
                    PicGuideTip(
                        cleanFragment.getString(R.string.clean_cover_tip),
                        cleanFragment.getString(R.string.clean_now),
                        DismissGuideAction
                    )
                )
                // The controller is kept on the CleanFragment companion, where DismissGuideAction
                // and its siblings close it.
                CleanFragment.guideController = builder.createGuide()
                CleanFragment.guideController!!.show(cleanFragment.activity)
            }
        }
    }
}

// Splits a byte count into a formatted number and its unit; 1000-based from API 26 on, 1024-based before.
private fun getSizeDetail(size: Long): Array<String> {
    // This default is returned unchanged if an exception is swallowed before any assignment.
    val sizeDetail = arrayOf("0", "")
    val decimal = if (Build.VERSION.SDK_INT >= 26) 1000 else 1024
    try {
        // Zero or negative sizes yield "0" with an empty unit, since the logarithm below needs a
        // positive input.
        if (size <= 0) {
            sizeDetail[0] = "0"
            sizeDetail[1] = ""
        } else {
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            // The exponent is the integer part of log base decimal. For example, 1,500,000 bytes
            // on API 26+ gives 6.18/3 = 2, which is MB.
            val digitGroups = (Math.log10(size.toDouble()) / Math.log10(decimal.toDouble())).toInt()
            // Continuing that example: 1,500,000/1000^2 gives "1.5". Before API 26,
            // 1,500,000/1024^2 = 1.43 gives "1.4", with at most one decimal and grouping commas.
            sizeDetail[0] = DecimalFormat("#,##0.#").format(size / Math.pow(decimal.toDouble(), digitGroups.toDouble()))
            sizeDetail[1] = units[digitGroups]
        }
    } catch (e: Exception) {
    }
    return sizeDetail
}
