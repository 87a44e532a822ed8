/*
 * Suspend block that waits five seconds, stops the circle animation and shows the finished image.
 * It then runs a three-second countdown on the speed text and clicks that text when the countdown
 * ends. The timer is also stored in the activity's countDownTimer field.
 */
package app.ui.listener

import android.os.CountDownTimer
import app.strings.StringHelper
import com.daldevel.newclean.R
import com.daldevel.newclean.activity.OutMemoryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class OutMemoryFinishCoroutine(private val self: OutMemoryActivity) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(5_000L)
        self.dataBinding.ivCircle.clearAnimation()
        self.dataBinding.flowerImage.setImageResource(R.drawable.out_memory_wancheng)
        // Counts down three seconds, then clicks the finish button by itself
        object : CountDownTimer(3_000L, 1_000L) {
            override fun onFinish() {
                self.dataBinding.speedText.text = "加速完成"
                self.dataBinding.speedText.performClick()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 2,400 ms left shows as 2s.
                self.dataBinding.speedText.text =
                    StringHelper.newBuilderWith("加速完成(").append(millisUntilFinished / 1_000L)
                        .append("s)").toString()
            }
        }.also { self.countDownTimer = it }.start()
    }
}
