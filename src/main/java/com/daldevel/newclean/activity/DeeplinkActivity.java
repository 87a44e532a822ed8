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
    /** The screens a link may name as its target: those the app's own links open. */
    public static final List<String> TARGETS = Arrays.asList(MainActivity.class.getName(),
            CleaningActivity.class.getName(), NetworkSpeedActivity.class.getName());

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        boolean parseBoolean;
        super.onCreate(bundle);
        Uri data = getIntent().getData();
        String queryParameter = data == null ? null : data.getQueryParameter("target");
        if (data == null) {
            parseBoolean = false;
        } else {
            String queryParameter2 = data.getQueryParameter("isDirectToTarget");
            parseBoolean = queryParameter2 == null ? false : Boolean.parseBoolean(queryParameter2);
        }
        Intent intent = new Intent(this, SplashActivity.class);
        if (parseBoolean && TARGETS.contains(queryParameter)) {
            intent.setComponent(new ComponentName(getPackageName(), queryParameter == null ? SplashActivity.class.getName() : queryParameter));
        }
        intent.putExtra("target", queryParameter);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (data != null) {
            for (String str : data.getQueryParameterNames()) {
                intent.putExtra(str, data.getQueryParameter(str));
            }
        }
        startActivity(intent);
        finish();
    }
}
