/*
 * Flips the checked flag of the app at the clicked index and adds its size to, or takes it from,
 * the activity's usedSize total. It then sets loading to true while any app is still checked.
 */
package app.ui.listener

import android.view.View
import com.daldevel.newclean.activity.AppManagerActivity

class AppSelectToggleClick(private val self: AppManagerActivity) : (View, Int) -> Unit {

    override fun invoke(view: View, index: Int) {
            self.appList.get(index).isChecked.set(!self.appList.get(index).isChecked.get())
            // This reads the flag after the flip, so a newly checked app adds its size and an
            // unchecked one takes it away.
            if (self.appList.get(index).isChecked.get()) {
                self.usedSize.set(self.usedSize.get() + self.appList.get(index).size)
            } else {
                self.usedSize.set(self.usedSize.get() - self.appList.get(index).size)
            }
            // true while at least one app is selected
            val checked = self.appList.fold(false) { acc, a -> acc or a.isChecked.get() }
            self.loading.set(checked)
    }
}
