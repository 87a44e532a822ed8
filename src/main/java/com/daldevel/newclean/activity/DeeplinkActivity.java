/*
 * Entry point for URI links. It reads the target and isDirectToTarget query parameters, builds an
 * intent for SplashActivity and, when direct opening is requested and the target is listed in
 * TARGETS, redirects the intent to that screen. All query parameters are copied into the intent as
 * string extras. The new screen starts in a fresh task, and this activity finishes at once.
 */
package com.daldevel.newclean.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.daldevel.cleanuilib.CleaningActivity;
import com.daldevel.cleanuilib.NetworkSpeedActivity;

import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.List;

public final class DeeplinkActivity extends AppCompatActivity {
    /** The screens a link may name as its target: those the app's links open (ChargeActivity has no other start). */
    public static final List<String> TARGETS = Arrays.asList(MainActivity.class.getName(),
            CleaningActivity.class.getName(), NetworkSpeedActivity.class.getName(), ChargeActivity.class.getName());

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        boolean isDirectToTarget;
        super.onCreate(bundle);
        Uri data = getIntent().getData();
        // With no URI data there is no target and the splash screen is always opened.
        String target = data == null ? null : data.getQueryParameter("target");
        if (data == null) {
            isDirectToTarget = false;
        } else {
            String directToTarget = data.getQueryParameter("isDirectToTarget");
            // parseBoolean is true only for "true" in any case; "1", "yes" or an empty value give
            // false.
            isDirectToTarget = directToTarget == null ? false : Boolean.parseBoolean(directToTarget);
        }
        Intent intent = new Intent(this, SplashActivity.class);
        // Only names in TARGETS can become the component; any other or missing target leaves the
        // intent pointed at SplashActivity.
        if (isDirectToTarget && TARGETS.contains(target)) {
            intent.setComponent(new ComponentName(getPackageName(), target == null ? SplashActivity.class.getName() : target));
        }
        // The target extra is always put, even when null, so the started screen can read it either
        // way.
        intent.putExtra("target", target);
        // CLEAR_TASK with NEW_TASK removes the existing task, so the opened screen becomes the
        // only one in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (data != null) {
            // Each name gets the first value of that parameter, and a target parameter in the link
            // overwrites the extra set above with the same value.
            for (String name : data.getQueryParameterNames()) {
                intent.putExtra(name, data.getQueryParameter(name));
            }
        }
        startActivity(intent);
        finish();
    }
}
