/*
 * Runs when the clean button on the detail screen is tapped. It collects each selected file in the
 * activity's fileInfos, sums their sizes, starts the cleaning screen with that list and total, and
 * finishes the detail screen.
 */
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
        // An empty selection stops here with a toast, so the cleaning screen never opens with
        // nothing to do; a selection of only zero-byte files still passes.
        if (garbageList.size() <= 0) {
            Toast.makeText(activity, activity.getString(R.string.please_select_file_text), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, CleaningActivity.class);
        Bundle bundle = StringHelper.newBundleWithList("garbageList", garbageList);
        StringHelper.putFlagsInBundle(garbageSize, bundle, "extra_garbage_size", false, "isCleanNotification", false, "isSpeed", false, "fromCleanGarbage");
        intent.putExtras(bundle);
        // NEW_TASK is added to any flags already set, and the detail screen finishes right after,
        // so going back does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
