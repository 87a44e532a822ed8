/*
 * Flips the checked flag of the clicked item and sets loading to true while any item is still
 * checked. Unlike the app toggle, it keeps no size total.
 */
package app.ui.listener

import android.view.View
import com.daldevel.newclean.activity.ChargeActivity

class ChargeItemToggleClick(private val self: ChargeActivity) : (View, Int) -> Unit {

    override fun invoke(view: View, index: Int) {
            self.appList.get(index).isChecked.set(!self.appList.get(index).isChecked.get())
            // true while at least one item is selected
            val checked = self.appList.fold(false) { acc, a -> acc or a.isChecked.get() }
            self.loading.set(checked)
    }
}
