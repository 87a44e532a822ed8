/*
 * Fetches meal info for this product's string, the device id and the OAID, and stores the data in
 * the activity's mealInfo only when the response code is 0. Any exception is printed and otherwise
 * ignored.
 */
package app.ui.listener

import com.daldevel.commonlib.BaseApp
import com.daldevel.commonlib.DeviceUtil
import com.daldevel.newclean.R
import com.daldevel.newclean.activity.RiceActivity
import com.zenronix.http.HttpUtils

class RiceMealLoader(private val self: RiceActivity) {

    suspend fun load() {
        try {
            val deviceId = DeviceUtil.getAid(self)
            val oaid = BaseApp.getInstance().getOAID()
            val response =
                HttpUtils.getApiService().getMealInfo(self.getString(R.string.PRODUCT), deviceId, oaid)
            if (response.code == 0) {
                self.mealInfo = response.data
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
