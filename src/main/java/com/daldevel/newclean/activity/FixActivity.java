/*
 * Lists five permission fixes: auto start, floating ball, notification cleaning, usage access and
 * notification bar. Each is a row with its own click handler. Rows and title bar are built with
 * BaseActivity's mask-driven helpers. Returning from request code 100 triggers a check of the
 * usage stats service through PermissionHelper.
 */
package com.daldevel.newclean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daldevel.newclean.R;
import com.zenronix.permissionlib.PermissionHelper;

import app.ui.listener.FixAutoStartClick;
import app.ui.listener.FixFloatBallClick;
import app.ui.listener.FixNotificationClick;
import app.ui.listener.FixNotificationCleanClick;
import app.ui.listener.FixUsageAccessClick;

import org.jetbrains.annotations.Nullable;

public final class FixActivity extends BaseActivity {
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 100 is the only code handled; other results just go to super.
        if (requestCode == 100) {
            PermissionHelper.INSTANCE.isUsageStatsServiceOpen(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fix);
        View item = findViewById(R.id.activity_fix_title_bar);
        // Mask 204 gives a back arrow, a left-aligned title, the colorPrimary background and no
        // right-hand callback.
        BaseActivity.setupTitleBar(this, item, getString(R.string.fix_title_text), false, false, false, false, 0, null, 204, null);
        View item2 = findViewById(R.id.activity_fix_item_auto_start);
        // Mask 976 sets bits 16, 64, 128, 256 and 512 and keeps the given icon, subtitle and "need
        // fix" text. The button text is non-empty, so it shows and the arrow image is hidden.
        BaseActivity.bindItemView(this, item2, R.mipmap.ic_qinliauto, getString(R.string.miss_auto_clean), getString(R.string.fix_auto_clean), 0, getString(R.string.need_fix), 0, 0, 0, 0, new FixAutoStartClick(this), 976, null);
        View item3 = findViewById(R.id.activity_fix_item_clean_ball);
        BaseActivity.bindItemView(this, item3, R.mipmap.ic_qinlidiabale, getString(R.string.ball_miss), getString(R.string.fix_float), 0, getString(R.string.need_fix), 0, 0, 0, 0, new FixFloatBallClick(this), 976, null);
        View item4 = findViewById(R.id.activity_fix_item_notification_clean);
        BaseActivity.bindItemView(this, item4, R.mipmap.ic_tixingdisable, getString(R.string.notify_miss), getString(R.string.fix_notify), 0, getString(R.string.need_fix), 0, 0, 0, 0, new FixNotificationCleanClick(this), 976, null);
        View item5 = findViewById(R.id.activity_fix_item_usage);
        // The usage access row also carries mask 976, so it looks like the others and differs only
        // in its strings, icon and FixUsageAccessClick handler.
        BaseActivity.bindItemView(this, item5, R.mipmap.ic_chongdianbaohu226, getString(R.string.able_check_use), getString(R.string.the_permission_of_showball), 0, getString(R.string.need_fix), 0, 0, 0, 0, new FixUsageAccessClick(this), 976, null);
        View item6 = findViewById(R.id.activity_fix_item_notification);
        BaseActivity.bindItemView(this, item6, R.mipmap.ic_tishenkoo2151, getString(R.string.notify_bar), getString(R.string.the_permission_clean_garbage), 0, getString(R.string.need_fix), 0, 0, 0, 0, new FixNotificationClick(this), 976, null);
    }
}
