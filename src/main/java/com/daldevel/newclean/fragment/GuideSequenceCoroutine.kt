/*
 * Reads the saved guide step and, for steps 0, 1, 2, 3 and 5, performs a click on the matching
 * entry in the fragment's view. For steps 1 to 3 it then waits two seconds and asks the fragment
 * to show the next guide. It is a suspend function type taking a CoroutineScope, so it can be
 * handed to a coroutine launcher. Step 4 and any other value do nothing.
 */
package com.daldevel.newclean.fragment

import android.view.View
import android.widget.Button
import com.daldevel.commonlib.DisplayUtil
import com.daldevel.commonlib.SharedPreferenceHelper
import com.daldevel.newclean.R
import com.daldevel.newclean.view.ZoomReboundScrollView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// 按当前引导进度模拟点击对应的功能入口，并在延时后展示下一步引导
class GuideSequenceCoroutine(private val fragment: CleanFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val index = SharedPreferenceHelper.getGuideIndex()
        // Step 0 only clicks the garbage entry and shows no follow-up guide.
        if (index == 0){
            fragment.view!!.findViewById<Button>(R.id.clean_fragment_garbage_button).performClick()
        }else if (index == 1){
            fragment.view!!.findViewById<Button>(R.id.clean_fragment_garbage_button).performClick()
            // The fragment's view must still exist after this pause, because the `!!` below throws
            // if it is null.
            delay(2000)

            fragment.showPicGuide()
        }else if (index == 2){
            fragment.view!!.findViewById<View>(R.id.clean_fragment_item_pic).performClick()
            delay(2000)

            fragment.showWechatGuide()
        }else if (index == 3){
            fragment.view!!.findViewById<View>(R.id.clean_fragment_item_wechat).performClick()
            // The scroll runs right after the click and before the pause, so the next guide
            // appears on the scrolled view.
            fragment.view!!.findViewById<ZoomReboundScrollView>(R.id.clean_observer_sv)
                .scrollTo(0, DisplayUtil.screenHeight)
            delay(2000)

            fragment.showWifiGuide()

        }else if (index == 5){
            fragment.view!!.findViewById<View>(R.id.clean_fragment_item_wifi).performClick()

            // Step 99 matches no branch, so later runs do nothing and the sequence ends here.
            SharedPreferenceHelper.putGuideIndex(99)
        }
    }
}
