package app.clean.ui;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clean.scan.FileScanCallback;

import com.daldevel.clean.FileInfo;
import com.daldevel.cleanuilib.R;
import com.daldevel.cleanuilib.RecycleViewAdapter;
import com.daldevel.cleanuilib.WechatDetailActivity;
import com.daldevel.cleanuilib.WechatDetailActivitySetupDataClosure;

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
        int INITIAL_VALUE = WechatDetailActivity.INITIAL_VALUE;
        ArrayList groupAr = new ArrayList<>();
        int index = 0;
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String vGroupName = iterator.next();
            ArrayList<FileInfo> vGroupFileList = map.get(vGroupName);
            GroupItem dataItem = new GroupItem(vGroupName);
            if (activity.getString(R.string.cleanlib_receiver_file).equals(vGroupName)) {
                dataItem.selected = false;
            }
            activity.fileInfos.addAll(vGroupFileList);
            Iterator<FileInfo> vTempIterator = vGroupFileList.iterator();
            while (vTempIterator.hasNext()) {
                FileInfo vFileInfo = vTempIterator.next();
                vFileInfo.setSelect(dataItem.selected);
                ChildItem vChildItem = new ChildItem(vFileInfo, index, 8, 3);
                dataItem.addSubItem(vChildItem);
                if (vFileInfo.isSelect()) {
                    activity.cleanSize += vFileInfo.getSize();
                }
            }
            groupAr.add(dataItem);
            index += vGroupFileList.size() + 1;
        }
        if (activity.cleanSize2 > 0L) {
            ((ImageView) activity.findViewById(R.id.cleanuilib_image_detail_icon)).setVisibility(View.GONE);
            TextView sizeView = (TextView) activity.findViewById(R.id.cleanuilib_image_detail_size);
            long cleanSize2 = activity.cleanSize2;
            // Size units are 1000-based from Android O on, 1024-based before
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
            TextView cleanButton = (TextView) activity.findViewById(R.id.cleanuilib_image_detail_button);
            activity.setSizeText(cleanButton, activity.cleanSize);
        } else {
            new Handler().postDelayed(new WechatResultRunnable(activity), 1500L);
        }
        RecycleViewAdapter adapter = new RecycleViewAdapter(groupAr, activity);
        int cleanuilib_image_detail_rv = R.id.cleanuilib_image_detail_rv;
        ((RecyclerView) activity.findViewById(cleanuilib_image_detail_rv)).setAdapter(adapter);
        GridLayoutManager mm = new GridLayoutManager(activity, 4);
        mm.setSpanSizeLookup(new WechatDetailActivitySetupDataClosure(adapter, mm));
        ((RecyclerView) activity.findViewById(cleanuilib_image_detail_rv)).setLayoutManager(mm);
        adapter.setOnCheckboxClickListener(new WechatItemClickListener(activity));
    }

    @Override
    public void onFileFound(@NotNull FileInfo pfileInfo) {
        activity.cleanSize2 += pfileInfo.getSize();
        long vCurTime = System.currentTimeMillis();
        // Refresh the shown size at most every 50 ms
        if (vCurTime - activity.totalSize >= 50L) {
            if (activity.cleanSize2 > 0L) {
                ((ImageView) activity.findViewById(R.id.cleanuilib_image_detail_icon)).setVisibility(View.GONE);
                TextView sizeView = (TextView) activity.findViewById(R.id.cleanuilib_image_detail_size);
                long cleanSize2 = activity.cleanSize2;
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
            activity.totalSize = System.currentTimeMillis();
        }
    }

}
