/*
 * Shows the WeChat cache screen on the image-detail layout and starts a WeChat cache scan through
 * the shared ScanManager. Results go to a callback that holds this activity. The clean button
 * starts out disabled and with an empty size, and its click listener also receives the activity.
 */
package com.daldevel.cleanuilib;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daldevel.clean.FileInfo;

import app.clean.scan.ScanManager;
import app.clean.scan.WeChatCacheScanner;
import app.clean.ui.WechatCleanClickListener;
import app.clean.ui.WechatDetailCallback;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WechatDetailActivity extends BaseDetailAcctivity {

    public static final int INITIAL_VALUE = 0;
    public long foundSize;
    @NotNull
    public ArrayList<FileInfo> fileInfos;
    public long lastRefreshTime;

    public WechatDetailActivity() {
        this.fileInfos = new ArrayList();
        new HashMap();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_image_detail);
        View titleBar = this.findViewById(R.id.cleanuilib_title_bar);
        String title = this.getString(R.string.wechat_clean_text);
        bindTitleBar(titleBar, title);
        TextView cleanButton = this.findViewById(R.id.cleanuilib_image_detail_button);
        // The size slot of the format string is filled with an empty string until a size is known.
        cleanButton.setText(this.getString(R.string.clean_format_text, ""));
        cleanButton.setEnabled(false);

        // 微信缓存扫描的回调
        WechatDetailCallback callback = new WechatDetailCallback(this);
        ScanManager manager = ScanManager.getInstance(this);

        // 使用微信缓存扫描器开始扫描
        manager.task = new WeChatCacheScanner(manager.context);
        manager.startTask(callback);


        cleanButton.setOnClickListener(new WechatCleanClickListener(this));
    }
}
