package com.daldevel.newclean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daldevel.newclean.R;
import com.zenronix.permissionlib.PermissionHelper;

import app.ui.listener.FixSettingsClickA;
import app.ui.listener.FixSettingsClickB;
import app.ui.listener.FixNotificationClick;
import app.ui.listener.FixSettingsClickC;
import app.ui.listener.FixUsageAccessClick;

import org.jetbrains.annotations.Nullable;

public final class FixActivity extends BaseActivity {
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100) {
            PermissionHelper.INSTANCE.isUsageStatsServiceOpen(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fix);
        View item = findViewById(R.id.activity_fix_title_bar);
        String string = getString(R.string.fix_title_text);
        BaseActivity.setupTitleBar(this, item, string, false, false, false, false, 0, null, 204, null);
        View item2 = findViewById(R.id.activity_fix_item_auto_start);
        String string2 = getString(R.string.miss_auto_clean);
        String string3 = getString(R.string.fix_auto_clean);
        String string4 = getString(R.string.need_fix);
        BaseActivity.bindItemView(this, item2, R.mipmap.ic_qinliauto, string2, string3, 0, string4, 0, 0, 0, 0, new FixSettingsClickA(this), 976, null);
        View item3 = findViewById(R.id.activity_fix_item_clean_ball);
        String string5 = getString(R.string.ball_miss);
        String string6 = getString(R.string.fix_float);
        String string7 = getString(R.string.need_fix);
        BaseActivity.bindItemView(this, item3, R.mipmap.ic_qinlidiabale, string5, string6, 0, string7, 0, 0, 0, 0, new FixSettingsClickB(this), 976, null);
        View item4 = findViewById(R.id.activity_fix_item_notification_clean);
        String string8 = getString(R.string.notify_miss);
        String string9 = getString(R.string.fix_notify);
        String string10 = getString(R.string.need_fix);
        BaseActivity.bindItemView(this, item4, R.mipmap.ic_tixingdisable, string8, string9, 0, string10, 0, 0, 0, 0, new FixSettingsClickC(this), 976, null);
        View item5 = findViewById(R.id.activity_fix_item_usage);
        String string11 = getString(R.string.able_check_use);
        String string12 = getString(R.string.the_permission_of_showball);
        String string13 = getString(R.string.need_fix);
        BaseActivity.bindItemView(this, item5, R.mipmap.ic_chongdianbaohu226, string11, string12, 0, string13, 0, 0, 0, 0, new FixUsageAccessClick(this), 976, null);
        View item6 = findViewById(R.id.activity_fix_item_notification);
        String string14 = getString(R.string.notify_bar);
        String string15 = getString(R.string.the_permission_clean_garbage);
        String string16 = getString(R.string.need_fix);
        BaseActivity.bindItemView(this, item6, R.mipmap.ic_tishenkoo2151, string14, string15, 0, string16, 0, 0, 0, 0, new FixNotificationClick(this), 976, null);
    }
}
