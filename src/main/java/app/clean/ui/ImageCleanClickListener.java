/*
 * Starts cleaning of the images the user has selected on the image detail screen. It collects the
 * selected images and their total size. With none selected it shows a prompt, and otherwise it
 * opens the cleaning screen and closes the detail screen.
 */
package app.clean.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.daldevel.clean.FileInfo;
import com.daldevel.cleanuilib.CleaningActivity;
import com.daldevel.cleanuilib.ImageDetailActivity;
import com.daldevel.cleanuilib.R;

import java.util.ArrayList;
import java.util.Iterator;

import app.strings.StringHelper;

public final class ImageCleanClickListener implements View.OnClickListener {

    public final ImageDetailActivity activity;

    public ImageCleanClickListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList selected = new ArrayList();
        long selectedSize = 0;
        // Reads the activity's image list directly, so the selection flags at click time decide
        // what goes in.
        Iterator it = activity.images.iterator();
        while (it.hasNext()) {
            FileInfo fileInfo = (FileInfo) it.next();
            if (fileInfo.isSelect()) {
                selected.add(fileInfo);
                // Example: three selected images of 1000, 2000 and 500 bytes give a total of 3500
                // bytes, passed under "extra_garbage_size".
                selectedSize += fileInfo.getSize();
            }
        }
        // An empty selection keeps the user on the screen, and unlike the garbage screen no event
        // is posted.
        if (selected.size() <= 0) {
            Toast.makeText(activity, activity.getString(R.string.please_select_file_text), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(activity, CleaningActivity.class);
            Bundle bundle = StringHelper.newBundleWithList("garbageList", selected);
            StringHelper.putFlagsInBundle(selectedSize, bundle, "extra_garbage_size", false, "isCleanNotification", false, "isSpeed", false, "fromCleanGarbage");
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            // The detail screen is closed only after the cleaning screen has been started.
            activity.finish();
        }
    }
}
