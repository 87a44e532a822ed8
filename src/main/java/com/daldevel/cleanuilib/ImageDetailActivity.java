package com.daldevel.cleanuilib;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daldevel.clean.FileInfo;

import app.clean.scan.ImageScanTask;
import app.clean.scan.ScanManager;
import app.clean.ui.ImageCleanClickListener;
import app.clean.ui.ImageScanCallback;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Screen that scans the images of the media store, shows camera photos and image cache in groups,
 * and cleans the selected ones.
 */
public final class ImageDetailActivity extends BaseDetailAcctivity {

    public static final int defaultCount = 0;
    /** Size of every image found. */
    public long totalSize;
    /** Time of the last size refresh during the scan. */
    public long lastRefreshTime;
    @NotNull
    public ArrayList<FileInfo> images = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_image_detail);
        View titleBar = this.findViewById(R.id.cleanuilib_title_bar);
        bindTitleBar(titleBar, this.getString(R.string.image_clean_text));
        TextView cleanButton = this.findViewById(R.id.cleanuilib_image_detail_button);
        // The button shows no size and stays off until setSizeText enables it.
        cleanButton.setText(this.getString(R.string.clean_format_text, ""));
        cleanButton.setEnabled(false);

        // Results come back through ImageScanCallback, which builds the list.
        ScanManager manager = ScanManager.getInstance(this);
        // Replaces whatever task the shared manager held, then starts it.
        manager.task = new ImageScanTask(manager.context);
        manager.startTask(new ImageScanCallback(this));

        // Set now, but the button takes taps only once it is enabled.
        cleanButton.setOnClickListener(new ImageCleanClickListener(this));
    }
}
