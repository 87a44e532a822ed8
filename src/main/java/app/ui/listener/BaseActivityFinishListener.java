/*
 * Click handler that ends the BaseActivity passed in by calling finish on it. The clicked view is
 * not used.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.activity.BaseActivity;

public final class BaseActivityFinishListener implements View.OnClickListener {
    public final BaseActivity activity;

    public BaseActivityFinishListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.finish();
    }
}
