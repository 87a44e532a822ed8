/*
 * Shows the About screen: a title bar, the installed version name, and two rows that open the
 * service agreement and privacy policy. The rows and title bar are built with the static helpers
 * in BaseActivity, each driven by a bit mask that picks which arguments fall back to their
 * defaults.
 */
package com.daldevel.newclean.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daldevel.newclean.R;

import app.ui.listener.PrivacyPolicyClick;
import app.ui.listener.ServiceAgreementClick;

import org.jetbrains.annotations.Nullable;

public final class AboutActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_about);
            View item = findViewById(R.id.activity_about_title_bar);
            // Mask 236 sets bits 4, 8, 64 and 128, so the back arrow is shown, the title sits on
            // the left, the background is colorPrimary and there is no right-hand callback.
            setupTitleBar(this, item, getString(R.string.about_text), false, false, false, false, 0, null, 236, null);
            ((TextView) findViewById(R.id.activity_about_app_version)).setText(getString(R.string.activity_about_app_version_text, getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
            View item2 = findViewById(R.id.service_agreement);
            // Mask 1016 sets bits 8 through 512, so the subtitle and button text become empty and
            // both are hidden, leaving only the right-arrow image; the icon argument is kept
            // because bit 2 is clear.
            bindItemView(this, item2, R.mipmap.ic_fuwuxieyi34, getString(R.string.service_agreement_text), null, 0, null, 0, 0, 0, 0, new ServiceAgreementClick(this), 1016, null);
            View item3 = findViewById(R.id.privacy_policy);
            bindItemView(this, item3, R.mipmap.ic_yisnizhenc123, getString(R.string.privacy_policy_text), null, 0, null, 0, 0, 0, 0, new PrivacyPolicyClick(this), 1016, null);
        } catch (Throwable throwable) {
            // The caught throwable leaves unchanged, whether it is checked or unchecked.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from getPackageInfo) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as is and no
        // RuntimeException is ever returned.
        throw (T) thrown;
    }
}
