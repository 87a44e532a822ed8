/*
 * Click handler that flips the float-ball flag and stores the matching switch icon id from
 * iconForSwitch. It then shows that icon on the button image of the ball row and saves the new
 * state through SharedPreferenceHelper.
 */
package app.ui.listener

import android.view.View
import android.widget.ImageView
import com.daldevel.commonlib.SharedPreferenceHelper
import com.daldevel.newclean.R
import com.daldevel.newclean.activity.SettingActivity
import kotlin.jvm.internal.Ref

/**
 * The Ref holders are mutable objects passed in, so anyone holding the same instances sees the new
 * flag and icon id.
 */
class FloatBallToggleClick(
    private val isOpen: Ref.BooleanRef,
    private val switchResId: Ref.IntRef,
    private val self: SettingActivity,
) : (View) -> Unit {

    override fun invoke(view: View) {
            isOpen.element = !isOpen.element
            switchResId.element = self.iconForSwitch(isOpen.element)
            self.findViewById<View>(R.id.activity_setting_item_ball)
                .findViewById<ImageView>(com.zenronix.R.id.clean_fragment_item_button_img)
                .setImageResource(switchResId.element)
            SharedPreferenceHelper.putFloatBallSwitch(isOpen.element)
    }
}
