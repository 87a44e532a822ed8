/*
 * Suspending step that waits one second and then shows the onboarding guide matching the stored
 * guide index. Indexes 2, 3 and 5 defer to the fragment's showPicGuide, showWechatGuide and
 * showWifiGuide. Any other value resets the index to 0 and builds a guide over the garbage button
 * whose tip is wired to DismissGuideSkipAction. The built controller is kept in CleanFragment's
 * static guideController.
 */
package app.clean.listeners

import app.clean.main.guide.PicGuideTip
import com.binioter.guideview.GuideBuilder
import com.daldevel.commonlib.DisplayUtil
import com.daldevel.commonlib.SharedPreferenceHelper
import com.daldevel.newclean.R
import com.daldevel.newclean.fragment.CleanFragment
import kotlinx.coroutines.delay

class GuideShowCoroutine constructor(private val fragment: CleanFragment) {
    suspend fun execute() {
        // Must run inside a coroutine; the delay suspends without blocking the caller's thread.
        delay(1000L)
        when (SharedPreferenceHelper.getGuideIndex()) {
            2 -> fragment.showPicGuide()

            3 -> fragment.showWechatGuide()

            5 -> fragment.showWifiGuide()

            else -> {
                // Every unknown index, including 0, 1 and 4, is written back as 0 before the
                // default guide is built.
                SharedPreferenceHelper.putGuideIndex(0)
                CleanFragment.guideController = GuideBuilder()
                    .also { builder: GuideBuilder ->
                        builder.setTargetView(fragment.view?.findViewById(R.id.clean_fragment_garbage_button))
                        builder.d(true)
                        builder.c(fragment.GUIDE_CAHNGE_Y)
                        builder.e(20)
                        // The dp values are converted to pixels, so the highlighted area reaches
                        // 230 dp above the button, 15 dp below it and 30 dp to each side.
                        builder.setHighTargetPaddingTop(DisplayUtil.dp2px(fragment.requireContext(), 230.0f))
                        builder.setHighTargetPaddingBottom(DisplayUtil.dp2px(fragment.requireContext(), 15.0f))
                        builder.setHighTargetPaddingLeft(DisplayUtil.dp2px(fragment.requireContext(), 30.0f))
                        builder.setHighTargetPaddingRight(DisplayUtil.dp2px(fragment.requireContext(), 30.0f))
                        builder.f(0)
                        builder.addComponent(PicGuideTip(fragment.getString(R.string.scan_cover_tip),
                            fragment.getString(R.string.scan_now),
                            DismissGuideSkipAction))
                        builder.setOnVisibilityChangedListener(fragment.guideListener)
                    }.createGuide()
                // The controller is stored on CleanFragment before it is shown, so it stays
                // reachable after this call returns.
                CleanFragment.guideController?.show(fragment.activity)
            }
        }
    }
}
