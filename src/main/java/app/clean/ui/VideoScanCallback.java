/*
 * Receives progress and the final result of the video scan for the scan activity. Each found file
 * adds to the activity's garbage total, and the size label is shown once that total passes the
 * activity's minimum, no more than every 50 ms. At the end, a total above the minimum stops the
 * icon animation, shows the size and detail text, enables the button and stores the map on the
 * activity. Otherwise a finish runnable runs after 1.5 seconds.
 */
package app.clean.ui;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daldevel.clean.FileInfo;
import com.daldevel.cleanuilib.R;
import com.daldevel.cleanuilib.VideoScanActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.clean.scan.FileScanCallback;
import kotlin.jvm.internal.Intrinsics;

public final class VideoScanCallback implements FileScanCallback {
    public final VideoScanActivity activity;

    public VideoScanCallback(VideoScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileFound(@org.jetbrains.annotations.NotNull FileInfo fileInfo) {
        Intrinsics.checkNotNullParameter(fileInfo, "");
        activity.garbageSize += fileInfo.getSize();
        long now = System.currentTimeMillis();
        // Refresh the size label at most every 50 ms
        if (now - activity.lastRefreshTime >= 50) {
            // The comparison is strict, so a total equal to minGarbageSize leaves the icon
            // animating and the label untouched.
            if (this.activity.garbageSize > activity.minGarbageSize) {
                this.activity.findViewById(R.id.cleanuilib_scan_garbage_icon).clearAnimation();
                this.activity.findViewById(R.id.cleanuilib_scan_garbage_icon).setVisibility(View.GONE);
                ((TextView) this.activity.findViewById(R.id.cleanuilib_scan_garbage_size)).setText(FileSizeFormatter.formatSize(this.activity.garbageSize));
            }
            this.activity.lastRefreshTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onResult(@org.jetbrains.annotations.NotNull HashMap<String, ArrayList<FileInfo>> hashMap) {
        Intrinsics.checkNotNullParameter(hashMap, "map");
        // Cleared before the branch, so the animation stops whether or not anything is shown.
        this.activity.findViewById(R.id.cleanuilib_scan_garbage_icon).clearAnimation();

        if (activity.garbageSize > activity.minGarbageSize) {
            this.activity.findViewById(R.id.cleanuilib_scan_garbage_icon).setVisibility(View.GONE);
            ((TextView) this.activity.findViewById(R.id.cleanuilib_scan_garbage_size)).setText(FileSizeFormatter.formatSize(this.activity.garbageSize));
            ((TextView) this.activity.findViewById(R.id.cleanuilib_scan_garbage_info)).setText(this.activity.getString(R.string.look_detail_text));
            ((Button) this.activity.findViewById(R.id.cleanuilib_scan_garbage_button)).setText(this.activity.getString(R.string.clean_at_once_text));
            ((Button) this.activity.findViewById(R.id.cleanuilib_scan_garbage_button)).setEnabled(true);
            ((Button) this.activity.findViewById(R.id.cleanuilib_scan_garbage_button)).setTextColor(this.activity.getResources().getColor(R.color.colorPrimary));
            // Stored only in this branch; a total at or below the minimum leaves fileMap as it
            // was.
            this.activity.fileMap = hashMap;
        } else {
            // Posted after 1500 ms on a Handler bound to the current thread's looper.
            new Handler().postDelayed(new VideoScanFinishRunnable(activity), 1500);
        }
    }
}
