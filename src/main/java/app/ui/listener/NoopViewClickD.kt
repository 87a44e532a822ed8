/*
 * Click handler object that returns Unit and ignores the given view.
 */
package app.ui.listener

import android.view.View

object NoopViewClickD : (View) -> Unit {
    override fun invoke(_it: View) = Unit
}
