/*
 * Shows one switch restored from the "base_fun_open" flag in the "permission_lib" preferences.
 * When the user backs out, it writes the public baseFunOpen field back to that same flag. The
 * switch and back-button listeners are given this activity, which is how they reach it. If the
 * saved value is true, the caller also receives RESULT_OK.
 */
package com.daldevel.newclean.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.daldevel.newclean.R;

import app.ui.listener.ResetPrivateBackListener;
import app.ui.listener.ResetPrivateClickListener;
import app.ui.listener.ResetPrivateSwitchListener;

import org.jetbrains.annotations.Nullable;

public final class ResetPrivateActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * The value persisted on back. It starts false, and nothing inside this class assigns it.
     */
    public boolean baseFunOpen;

    @Override
    public void onBackPressed() {
        getSharedPreferences("permission_lib", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("base_fun_open", this.baseFunOpen)
                .apply();
        // When the flag is false no result is set, so the caller gets the default RESULT_CANCELED.
        if (this.baseFunOpen) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Portrait is locked on every release except API 26, where the orientation request is
        // skipped.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.permission_reset_private);
        ((ImageView) findViewById(com.daldevel.cleanuilib.R.id.title_left_image)).setOnClickListener(new ResetPrivateBackListener(this));
        Switch openSwitch = (Switch) findViewById(R.id.open_switch);
        openSwitch.setOnCheckedChangeListener(new ResetPrivateSwitchListener(this));
        openSwitch.setOnClickListener(ResetPrivateClickListener.instance);
        // The change listener is attached before setChecked runs. Restoring a stored true
        // therefore fires that listener, because the switch starts unchecked.
        openSwitch.setChecked(getSharedPreferences("permission_lib", Context.MODE_PRIVATE).getBoolean("base_fun_open", false));
    }

}
