package app.clean.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.strings.StringHelper;

import com.daldevel.clean.FileInfo;
import com.daldevel.cleanuilib.CleaningActivity;
import com.daldevel.cleanuilib.R;
import com.daldevel.cleanuilib.WechatDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class WechatCleanClickListener implements View.OnClickListener {
    public final WechatDetailActivity activity;

    public WechatCleanClickListener(WechatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WechatDetailActivity activity = this.activity;
        int INITIAL_VALUE = WechatDetailActivity.INITIAL_VALUE;
        ArrayList garbageList = new ArrayList();
        long garbageSize = 0;
        Iterator<FileInfo> fileInfoIt = activity.fileInfos.iterator();
        while (fileInfoIt.hasNext()) {
            FileInfo fileInfo = fileInfoIt.next();
            if (fileInfo.isSelect()) {
                garbageList.add(fileInfo);
                garbageSize += fileInfo.getSize();
            }
        }
        if (garbageList.size() <= 0) {
            Toast.makeText(activity, activity.getString(R.string.please_select_file_text), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, CleaningActivity.class);
        GlobalCache cache = GlobalCache.INSTANCE;
        Bundle bundle = StringHelper.newBundleWithList("garbageList", garbageList);
        StringHelper.putFlagsInBundle(garbageSize, bundle, "extra_garbage_size", false, "isCleanNotification", false, "isSpeed", false, "fromCleanGarbage");
        intent.putExtras(bundle);
        intent.addFlags(268435456);
        activity.startActivity(intent);
        activity.finish();
    }
}
