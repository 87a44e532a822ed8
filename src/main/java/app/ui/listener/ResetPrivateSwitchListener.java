/*
 * Switch handler that keeps the activity's baseFunOpen field and the base_fun_open flag in the
 * permission_lib preferences equal to the switch state.
 */
package app.ui.listener;

import android.content.Context;
import android.widget.CompoundButton;

import com.daldevel.newclean.activity.ResetPrivateActivity;

public final class ResetPrivateSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ResetPrivateActivity activity;

    public ResetPrivateSwitchListener(ResetPrivateActivity resetPrivateActivity) {
        this.activity = resetPrivateActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.baseFunOpen = isChecked;
        // apply writes in the background and reports no failure. The in-memory field is set first,
        // so the activity sees the new value at once.
        activity.getSharedPreferences("permission_lib", Context.MODE_PRIVATE).edit().putBoolean("base_fun_open", isChecked).apply();
    }
}
