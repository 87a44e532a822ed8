/*
 * On click, sets up the share manager with the app id and secret from Constants; if that fails, a
 * toast asks the user to install the app, otherwise it shares the launcher icon and reports a coin
 * reward.
 */
package app.ui.listener;

import android.view.View;
import android.widget.Toast;

import com.daldevel.commonlib.Constants;
import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.RewardBaseActivity;
import com.daldevel.newclean.activity.ShareActivity;
import com.zenronix.wxlogin.YWXLoginManager;

public final class ShareWechatListener implements View.OnClickListener {

    public final ShareActivity activity;

    @Override
    public final void onClick(View view) {
        YWXLoginManager manager = YWXLoginManager.INSTANCE;
        Constants constants = Constants.INSTANCE;
        // When init returns false, neither the share nor the reward happens.
        if (!manager.init(activity, constants.getWX_APP_ID(), constants.getWX_APP_SECRET())) {
            Toast.makeText(activity, activity.getString(R.string.please_install_wechat), Toast.LENGTH_SHORT).show();
        } else {
            // com.zenronix.R is written in full because the imported R is com.daldevel.newclean.R.
            manager.share(com.zenronix.R.mipmap.ic_launcher);
            // The reward is granted right after the share call, with type "share".
            activity.reportCoin(null, false, "share");
        }
    }

    public ShareWechatListener(ShareActivity activity) {
        this.activity = activity;
    }
}
