/*
 * Receives the results of a file scan for the detail screen and builds its grouped grid. During
 * the scan, onFileFound adds each file's size to the activity's foundSize and refreshes the shown
 * total at most every 50 ms. onResult then turns each map entry into a group of child items,
 * preselects every group except the received-files one, and sums the selected sizes into
 * cleanSize. When nothing was found, it schedules WechatResultRunnable for 1.5 s later instead of
 * showing sizes.
 */
package app.clean.ui;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clean.scan.FileScanCallback;

import com.daldevel.clean.FileInfo;
import com.daldevel.cleanuilib.R;
import com.daldevel.cleanuilib.RecycleViewAdapter;
import com.daldevel.cleanuilib.WechatDetailActivity;
import com.daldevel.cleanuilib.FileGridSpanLookup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class WechatDetailCallback implements FileScanCallback {
    public final WechatDetailActivity activity;

    public WechatDetailCallback(WechatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(@NotNull HashMap<String, ArrayList<FileInfo>> map) {
        ArrayList groups = new ArrayList<>();
        // index is the row where each group begins, since a group takes one header row plus one
        // per file: with a first group of 3 files the second group starts at 4, and every child of
        // a group gets its group's index.
        int index = 0;
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String groupName = iterator.next();
            ArrayList<FileInfo> groupFiles = map.get(groupName);
            GroupItem group = new GroupItem(groupName);
            // The received-files group starts unselected; every other group keeps GroupItem's
            // default selection.
            if (activity.getString(R.string.cleanlib_receiver_file).equals(groupName)) {
                group.selected = false;
            }
            // Every file goes into fileInfos, selected or not; the clean button later picks the
            // selected ones out of this list.
            activity.fileInfos.addAll(groupFiles);
            Iterator<FileInfo> fileIterator = groupFiles.iterator();
            while (fileIterator.hasNext()) {
                FileInfo fileInfo = fileIterator.next();
                // Each file takes its group's selection and loses whatever it had, so only files
                // in selected groups add to cleanSize.
                fileInfo.setSelect(group.selected);
                group.addSubItem(new ChildItem(fileInfo, index, View.GONE, 3));
                if (fileInfo.isSelect()) {
                    activity.cleanSize += fileInfo.getSize();
                }
            }
            groups.add(group);
            index += groupFiles.size() + 1;
        }
        // foundSize is built up by onFileFound, so a scan that reported no bytes takes the else
        // branch.
        if (activity.foundSize > 0L) {
            activity.findViewById(R.id.cleanuilib_image_detail_icon).setVisibility(View.GONE);
            TextView sizeView = (TextView) activity.findViewById(R.id.cleanuilib_image_detail_size);
            long cleanSize2 = activity.foundSize;
            // Size units are 1000-based from Android O on, 1024-based before
            int base = Build.VERSION.SDK_INT >= 26 ? 1000 : 1024;
            String sizeText = "";
            try {
                if (cleanSize2 <= 0L) {
                    sizeText = "";
                } else {
                    String[] units = {"B", "KB", "MB", "GB", "TB"};
                    // With base 1024, 3,145,728 gives 6.498 / 3.010 = 2.16, so index 2, and
                    // 3,145,728 / 1024^2 = 3 shows as "3 MB".
                    int digitGroups = (int) (Math.log10((double) cleanSize2) / Math.log10((double) base));
                    sizeText = new DecimalFormat("#,##0.#").format(((double) cleanSize2) / Math.pow((double) base, (double) digitGroups)) + " " + units[digitGroups];
                }
            } catch (Exception ignored) {
            }
            sizeView.setText(sizeText);
            TextView cleanButton = (TextView) activity.findViewById(R.id.cleanuilib_image_detail_button);
            // The button shows cleanSize, the selected total, while the size view above shows
            // everything found.
            activity.setSizeText(cleanButton, activity.cleanSize);
        } else {
            // The Handler is bound to the calling thread's looper, and the runnable runs there
            // after 1.5 s.
            new Handler().postDelayed(new WechatResultRunnable(activity), 1500L);
        }
        RecycleViewAdapter adapter = new RecycleViewAdapter(groups, activity);
        ((RecyclerView) activity.findViewById(R.id.cleanuilib_image_detail_rv)).setAdapter(adapter);
        // Four columns; the span lookup reads the adapter to set how many of them each position
        // takes.
        GridLayoutManager manager = new GridLayoutManager(activity, 4);
        manager.setSpanSizeLookup(new FileGridSpanLookup(adapter, manager));
        ((RecyclerView) activity.findViewById(R.id.cleanuilib_image_detail_rv)).setLayoutManager(manager);
        adapter.setOnCheckboxClickListener(new WechatItemClickListener(activity));
    }

    @Override
    public void onFileFound(@NotNull FileInfo fileInfo) {
        // Every file's size is added before the throttle check, so no bytes are lost between
        // refreshes; only the text update is skipped.
        activity.foundSize += fileInfo.getSize();
        long now = System.currentTimeMillis();
        // Refresh the shown size at most every 50 ms
        if (now - activity.lastRefreshTime >= 50L) {
            if (activity.foundSize > 0L) {
                activity.findViewById(R.id.cleanuilib_image_detail_icon).setVisibility(View.GONE);
                TextView sizeView = (TextView) activity.findViewById(R.id.cleanuilib_image_detail_size);
                long cleanSize2 = activity.foundSize;
                int base = Build.VERSION.SDK_INT >= 26 ? 1000 : 1024;
                String sizeText = "";
                try {
                    if (cleanSize2 <= 0L) {
                        sizeText = "";
                    } else {
                        String[] units = {"B", "KB", "MB", "GB", "TB"};
                        int digitGroups = (int) (Math.log10((double) cleanSize2) / Math.log10((double) base));
                        sizeText = new DecimalFormat("#,##0.#").format(((double) cleanSize2) / Math.pow((double) base, (double) digitGroups)) + " " + units[digitGroups];
                    }
                } catch (Exception ignored) {
                }
                sizeView.setText(sizeText);
            }
            // Files that arrive within 50 ms of a refresh leave the text stale until a later file,
            // or onResult, redraws it.
            activity.lastRefreshTime = System.currentTimeMillis();
        }
    }

}
