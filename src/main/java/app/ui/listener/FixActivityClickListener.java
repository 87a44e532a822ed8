/*
 * Opens FixActivity from any BaseActivity with an explicit intent that carries no extras, and does
 * not finish the current activity.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.daldevel.newclean.activity.BaseActivity;
import com.daldevel.newclean.activity.FixActivity;

public final class FixActivityClickListener implements View.OnClickListener {
    
    public final BaseActivity activity;
    
    @Override public final void onClick(View view) {
        activity.startActivity(new Intent(activity, FixActivity.class));
    }
    
    public FixActivityClickListener(BaseActivity activity) {
        super();
        this.activity = activity;
    }
}
