/*
 * Fetches sign-in info from the API service for this product's string, the device id and the OAID.
 * The data goes to DailySignActivity.updateSignInfo only when the response is non-null and its
 * code is 0.
 */
package app.ui.listener

import com.daldevel.commonlib.BaseApp
import com.daldevel.commonlib.DeviceUtil
import com.daldevel.newclean.R
import com.daldevel.newclean.activity.DailySignActivity
import com.zenronix.http.HttpUtils

class DailySignInfoLoader(private val self: DailySignActivity) {

    suspend fun load() {
        try {
            val deviceId = DeviceUtil.getAid(self)
            val oaid = BaseApp.getInstance().getOAID()
            val response = HttpUtils.getApiService().getSignInInfo(self.getString(R.string.PRODUCT), deviceId, oaid)
            // A null response or any other code leaves the screen unchanged, just as an exception
            // does.
            if (response != null && response.code == 0) {
                DailySignActivity.updateSignInfo(self, response.data)
            }
        } catch (ex: Exception) {
            // failures are ignored silently
        }
    }
}
