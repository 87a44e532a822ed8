/*
 * Displays a profile passed in through intent extras: nickname, avatar URL, city and a numeric sex
 * code. It sets up the title bar, fills the text views, loads the avatar with Glide and wires the
 * logout text to its listener.
 */
package com.daldevel.newclean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevel.newclean.R;

import app.ui.listener.UserInfoLogoutListener;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class UserInfoActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        Intent intent = getIntent();
        // Missing string extras come back null, and setText shows them as empty text.
        String nickName = intent.getStringExtra("nickname");
        String headImgUrl = intent.getStringExtra("headimgurl");
        String city = intent.getStringExtra("city");
        // Only the value 1 maps to 男. Any other value, including the -1 default for a missing
        // extra, shows 女.
        String sex = intent.getIntExtra("sex", -1) == 1 ? "男" : "女";
        View titleBar = this.findViewById(R.id.userinfo_bar);
        // Throws a NullPointerException naming "userinfo_bar" if the layout lacks the title bar
        // view.
        Intrinsics.checkNotNullExpressionValue(titleBar, "userinfo_bar");
        String title = this.getString(R.string.user_profile);
        BaseActivity.setupTitleBar(this, titleBar, title, false, false, false, false, 0, null, 204, null);
        ((TextView) this.findViewById(R.id.userinfo_nick)).setText(nickName);
        ((TextView) this.findViewById(R.id.userinfo_sex)).setText(sex);
        ((TextView) this.findViewById(R.id.userinfo_location)).setText(city);

        // A failure while starting the image load is swallowed. The avatar keeps its layout image,
        // and the logout listener below is still attached.
        try {
            Glide.with(this).load(headImgUrl).into((ImageView) this.findViewById(R.id.userinfo_icon));
        } catch (Exception e) {
        }

        ((TextView) this.findViewById(R.id.userinfo_logout)).setOnClickListener(new UserInfoLogoutListener(this));

    }
}
