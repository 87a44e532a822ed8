/*
 * Acts on the out-memory page's speed button by its label. The first text starts the circle
 * rotation, relabels the button and launches OutMemoryFinishCoroutine in lifecycleScope; the
 * second clicks closeButton if it is set.
 */
package app.ui.listener

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.daldevel.commonlib.rotateAnimation
import com.daldevel.newclean.activity.OutMemoryActivity
import kotlinx.coroutines.launch

class OutMemoryClickListener(private val activity: OutMemoryActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.apply {
            dataBinding.apply {
                val speedText = speedText.text
                if (speedText.contains("立即加速")) {
                    val circleImage = ivCircle
                    circleImage.rotateAnimation()
                    this.speedText.text = "手机加速中"
                    lifecycleScope.launch(block = OutMemoryFinishCoroutine(activity))
                } else if (speedText.contains("加速完成")) {
                    // Any other label, such as the one set just above, makes the click do nothing.
                    closeButton?.performClick()
                }
            }
        }
    }
}
