/*
 * Runs a cooling screen that blocks the back button and animates the brush image. It reads the
 * temperature, charging state and battery level from string intent extras, using defaults when an
 * extra is missing. It then computes a higher starting temperature and hands everything to
 * TempDownCountdown inside the lifecycle scope.
 */
package com.daldevel.cleanuilib

import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.clean.ui.TempDownCountdown
import com.daldevel.commonlib.upDownAnimation
import kotlinx.coroutines.launch
import java.util.Random
import kotlin.jvm.internal.Ref

class TempDownActivity : BaseActivity() {

    /**
     * Left empty so the user cannot leave while the countdown runs.
     */
    override fun onBackPressed() {
        // do nothing
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_temp_down)
        // 设置图片显示
        this.findViewById<ImageView>(R.id.activity_temp_scan_brush).upDownAnimation()
        // 1 获取intent传递过来的参数
        //   1.1 温度
        var temp = intent.getStringExtra("temp")?.toFloat()
        // Only a missing extra gets the 30.0 default. A present but non-numeric string makes
        // toFloat throw.
        if (temp == null) {
            temp = 30.0f
        }
        //   1.2 充电状态
        var status = intent.getStringExtra("status")?.toBoolean()
        if (status == null) {
            status = false
        }

        //   1.3 电量
        var power = intent.getStringExtra("power")?.toInt()
        if (power == null) {
            power = 100
        }
        // 计算下降温度
        val downTemp = Ref.FloatRef()
        // Starts 5 to 9 degrees above the current temperature, for example 30.0 becomes
        // 35.0..39.0. It is held in a FloatRef so the countdown receives a mutable holder.
        downTemp.element = temp + Random().nextInt(5) + 5
        // 模拟数字跳动
        lifecycleScope.launch{
           TempDownCountdown(downTemp,temp,this@TempDownActivity,status,power).countDown()
        }
    }
}
