/*
 * Starts AppManagerActivity on click, using the fragment's activity as the intent context and the
 * fragment to launch it.
 */
package app.clean.listeners

import android.content.Intent
import android.view.View
import com.daldevel.newclean.activity.AppManagerActivity
import com.daldevel.newclean.fragment.CommonFragment

class OpenAppManagerClickAction(private val fragment: CommonFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val appManagerIntent = Intent(fragment.activity, AppManagerActivity::class.java)
        fragment.startActivity(appManagerIntent)
    }
}
