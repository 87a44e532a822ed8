/*
 * Opens the video detail screen for a result with request code 1, passing the scan's total size as
 * an extra. The file map goes into GlobalCache under the key videoMap, not into the intent.
 */
package app.clean.ui;

import android.content.Intent;
import android.view.View;

import com.daldevel.cleanuilib.VideoDetailActivity;
import com.daldevel.cleanuilib.VideoScanActivity;

public final class VideoScanDetailClickListener implements View.OnClickListener {
    public final VideoScanActivity activity;

    public VideoScanDetailClickListener(VideoScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra("extra_video_size", activity.garbageSize);
        // Stored before the launch, so the cache already holds the map when the detail screen
        // starts.
        GlobalCache.put("videoMap", activity.fileMap);
        activity.startActivityForResult(intent, 1);
    }
}
