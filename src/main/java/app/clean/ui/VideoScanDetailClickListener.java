package app.clean.ui;

import android.content.Intent;
import android.view.View;

import com.daldevel.clean.FileInfo;
import com.daldevel.cleanuilib.VideoDetailActivity;
import com.daldevel.cleanuilib.VideoScanActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class VideoScanDetailClickListener implements View.OnClickListener {
    public final VideoScanActivity activity;

    public VideoScanDetailClickListener(VideoScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoScanActivity activity = this.activity;
        int NO_RESULT = VideoScanActivity.NO_RESULT;
        long garbageSize = this.activity.garbageSize;
        HashMap<String, ArrayList<FileInfo>> videoMap = this.activity.fileMap;
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra("extra_video_size", garbageSize);
        GlobalCache.INSTANCE.put("videoMap", videoMap);
        activity.startActivityForResult(intent, 1);
    }
}
