/*
 * Drives the clean fragment's main button as a three-way switch chosen by its current label: start
 * a scan, stop it, or clean. Starting animates the icons, reseeds the scan view, restarts its
 * infinite animator, relabels the button and gives the shared ScanManager a new GarbageTask that
 * reports to CleanScanCallback. Stopping clears the running flag of the current task and detaches
 * it. Cleaning collects the selected files from the fragment's map and opens CleaningActivity.
 * Only the label picks the branch, so the texts set elsewhere must match the resources compared
 * here.
 */
package app.clean.listeners

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import app.boot.view.ScanUpdateListener
import app.clean.scan.GarbageTask
import app.clean.scan.ScanManager
import com.daldevel.cleanuilib.CleaningActivity
import com.daldevel.commonlib.rotateAnimation
import com.daldevel.newclean.R
import com.daldevel.newclean.fragment.CleanFragment
import com.daldevel.newclean.view.ScanFragmentView

class GarbageButtonAction constructor(private val fragment: CleanFragment) : () -> Unit {
    override fun invoke() {
        val buttonText =
            fragment.view!!.findViewById<Button>(R.id.clean_fragment_garbage_button).text
        // The label is compared with string resources, so a label matching none of the three
        // branches makes the click do nothing.
        if (buttonText == fragment.getString(R.string.scan_garbage)) {
            // Rocks the garbage icon between -20 and 20 degrees around its centre; with 100 ms per
            // pass, reverse mode and infinite repeats, it swings until its animation is cleared.
            val animation = RotateAnimation(-20.0f, 20.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
            animation.duration = 100L
            animation.repeatCount = Animation.INFINITE
            animation.repeatMode = Animation.REVERSE
            fragment.view!!.findViewById<ImageView>(R.id.clean_fragment_garbage_icon)
                .startAnimation(animation)
            fragment.view?.findViewById<ImageView>(R.id.clean_fragment_swing_icon)
                ?.post(SwingIconRunnable(fragment))
            val scanView = fragment.view!!.findViewById<ScanFragmentView>(R.id.scan_frag_view)
            // The view's count, flag and item list are reset before reseeding, so a new scan does
            // not inherit items from an earlier one.
            scanView.smoothFinishedCount = 0
            scanView.scanning = false
            scanView.scanItems.clear()
            scanView.loadBitmaps()
            // seed the scan view with ten randomly chosen icons
            for (i in 0 until 10) {
                val item = scanView.ScanItem()
                item.alpha = 50
                // The angle below runs 0 to 359.
                item.bitmapIndex = scanView.random.nextInt(scanView.bitmaps.size)
                item.bitmapOrange = scanView.bitmaps[item.bitmapIndex]
                item.bitmapDegrees = scanView.random.nextInt(360)
                scanView.respawnItem(item)
                scanView.scanItems.add(item)
            }
            // The old animator is cancelled before it is replaced, so repeated scans never leave
            // two infinite animators driving the same view.
            scanView.animator?.cancel()
            // Counts 1 to 1000 over one second and restarts forever, and each frame goes to a
            // ScanUpdateListener for this view.
            scanView.animator = ValueAnimator.ofInt(1, 1000)
            scanView.animator?.duration = 1000L
            scanView.animator?.repeatMode = ValueAnimator.RESTART
            scanView.animator?.repeatCount = ValueAnimator.INFINITE
            scanView.animator?.addUpdateListener(ScanUpdateListener(scanView))
            scanView.animator?.start()
            // The stop text on the button is what sends the next click into the stop branch.
            fragment.view?.findViewById<Button>(R.id.clean_fragment_garbage_button)!!.text =
                fragment.getString(com.zenronix.R.string.stop_scan_text)
            fragment.scanInfoView.text = fragment.getString(com.zenronix.R.string.garbage_scanning_text)
            val scanManager = ScanManager.getInstance(fragment.requireContext())
            // A new GarbageTask replaces whatever task the singleton manager held before it is
            // started.
            scanManager.task = GarbageTask(scanManager.context)
            scanManager.startTask(CleanScanCallback(fragment))
            fragment.view?.findViewById<Button>(R.id.clean_fragment_garbage_button)
                ?.clearAnimation()
            fragment.view?.findViewById<View>(R.id.clean_fragment_clean_ball)!!
                .rotateAnimation()
        } else if (buttonText == fragment.getString(com.zenronix.R.string.stop_scan_text)) {
            // Stop branch: the fragment is marked as cleaning, the running task is told to stop,
            // and the manager drops it so it is not reused.
            fragment.isCleaning = true
            val scanManager = ScanManager.getInstance(fragment.requireContext())
            scanManager.task?.running = false
            scanManager.task = null
            fragment.startScanAnimation()
            fragment.view?.findViewById<ImageView>(R.id.clean_fragment_clean_ball)
                ?.clearAnimation()
        } else if (buttonText == fragment.getString(R.string.clean_at_once_text)) {
            // Only selected entries are added; keys whose list is null are skipped. The files of
            // an earlier clean are dropped first.
            fragment.fileInfos.clear()
            for (key in fragment.fileInfoMap.keys) {
                val fileInfos = fragment.fileInfoMap[key]
                if (fileInfos != null) {
                    for (fileInfo in fileInfos) {
                        if (fileInfo.isSelect()) {
                            fragment.fileInfos.add(fileInfo)
                        }
                    }
                }
            }
            // The scan's total garbage size and the newly collected list are passed with
            // fromGarbage set, and the fragment's scan info is reset afterwards.
            CleaningActivity.launcher.start2(fragment.requireContext(),
                fragment.garbageSize, fragment.fileInfos, fromGarbage = true)
            fragment.resetScanInfo()
        }
    }
}
