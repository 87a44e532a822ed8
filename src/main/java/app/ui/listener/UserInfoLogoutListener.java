/*
 * Logs out from the user info screen: posts an event, clears the stored user JSON, then closes the
 * screen.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.commonlib.EventbusMsg;
import com.daldevel.commonlib.SharedPreferenceHelper;
import com.daldevel.newclean.activity.UserInfoActivity;
import org.greenrobot.eventbus.EventBus;

public final class UserInfoLogoutListener implements View.OnClickListener {

    public final UserInfoActivity activity;

    @Override
    public final void onClick(View view) {
        // The EventbusMsg carries 0 and the MineFragment class name, and it is posted on the
        // default EventBus before the user data changes.
        EventBus.getDefault().post(new EventbusMsg(0, "com.daldevel.newclean.fragment.MineFragment"));
        SharedPreferenceHelper.putUserJson(null);
        activity.finish();
    }

    public UserInfoLogoutListener(UserInfoActivity activity) {
        this.activity = activity;
    }
}
