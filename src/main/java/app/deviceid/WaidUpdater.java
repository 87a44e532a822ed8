/*
 * Periodic task on the main thread. It queries a fixed content provider for an appWaid column and
 * stores a non-empty first-row value under app_waid in the shared preferences file. It then
 * re-posts itself after waidRefreshInterval, whatever the outcome.
 */
package app.deviceid;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.SdkConfig;

public final class WaidUpdater implements Runnable {

    public final Context context;

    public WaidUpdater(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        String.format("updateForAppWaid");

        Cursor cursor = null;
        try {
            Uri uri = Uri.parse("content://com.tencent.mm.ad.waid/appWaid");
            // A missing provider gives a null cursor or an exception; either way the stored value
            // stays unchanged.
            cursor = this.context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Only the first row is read. If the column is absent, getColumnIndex returns -1,
                // and the resulting getString error is caught below.
                String appWaid = cursor.getString(cursor.getColumnIndex("appWaid"));
                if (!TextUtils.isEmpty(appWaid)) {
                    SharedPreferences.Editor edit = this.context.getSharedPreferences("com.qq.gdt.action.DeviceIdPref", Context.MODE_PRIVATE).edit();
                    edit.putString("app_waid", appWaid);
                    edit.apply();
                }
                cursor.close();
            }

        } catch (Throwable e) {
            e.getMessage();

        } finally {
            // The finally block closes the cursor on paths that skip the close above, such as an
            // exception thrown after the query.
            if (cursor != null) {
                cursor.close();
            }
        }

        // The reschedule sits outside the try, so a failed query still keeps the loop going.
        DeviceInfoHelper.mainHandler.postDelayed(this,
                SdkConfig.getInstance(this.context).waidRefreshInterval);

    }
}
