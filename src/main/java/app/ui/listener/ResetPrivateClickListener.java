/*
 * Click handler that does nothing, so a view given it swallows taps.
 */
package app.ui.listener;

import android.view.View;

public final class ResetPrivateClickListener implements View.OnClickListener {

    /**
     * One shared instance is enough since the handler holds no state.
     */
    public static final ResetPrivateClickListener instance = new ResetPrivateClickListener();

    @Override
    public final void onClick(View view) {
        // Clicks are consumed without any action.
    }
}
