/*
 * Turns each animated Float size into a readable byte label and writes it into the trash view's
 * size text. Units step by 1000 or 1024 depending on SDK level. The base-log of the size picks the
 * unit, and the scaled value shows at most one decimal.
 */
package app.ui.anim

import android.animation.ValueAnimator
import android.os.Build
import com.daldevel.cleanuilib.view.CleanTrashView
import java.text.DecimalFormat

internal class SpeedTextUpdateListener(private val trashView: CleanTrashView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator : ValueAnimator) {
        var lastUpdateTime: Long = 0
        var animatedSize : Float = animator.animatedValue as Float
        var sizeBytes :Long= animatedSize.toLong()
        // Android O and later count sizes in powers of 1000, older versions in powers of 1024
        var base =
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                1000
              } else {
                1024
              }

            var sizeLabel = "UnKnow"
        try {

            // Zero or negative sizes show "0"; if formatting throws, the label stays "UnKnow".
            sizeLabel = if (sizeBytes <= 0){
                "0"
            }else{
                var units: Array<String?> = arrayOf("B", "KB", "MB", "GB", "TB")
                var logSize = Math.log10(sizeBytes.toDouble())
                var logBase=Math.log10(base.toDouble())

                // Example with base 1000 and 1,500,000 bytes: the log ratio is about 2.06, so
                // digitGroups is 2 and the label is "1.5 MB".
                var digitGroups: Int = (logSize / logBase).toInt()
                DecimalFormat("#,##0.#").format(sizeBytes / Math.pow(base.toDouble(), digitGroups.toDouble()))+ " " + units[digitGroups]

            }

        } catch (e: Exception) {
        }

        if (animatedSize == 0.0f || System.currentTimeMillis() - lastUpdateTime > 50L) {
            trashView.sizeText!!.setText(sizeLabel)
        }



    }
}
