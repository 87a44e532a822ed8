/*
 * Reports the Heytap push register id through PushUtils.reportPushId, tagged "OP", but only when
 * onRegister reports code 0 with a non-null id; every other callback is ignored.
 */
package app.boot

import android.content.Context
import com.heytap.msp.push.callback.ICallBackResultService
import com.daldevel.commonlib.PushUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class HeytapPushCallback(private val context: Context) : ICallBackResultService {

    override fun onRegister(code: Int, registerId: String?) {
        // code 为 0 说明注册成功，其他表示失败
        if (code == 0 && registerId != null) {
            MainScope().launch {
                // A failed report is only printed, so it is not retried here.
                try {
                    PushUtils.reportPushId(context, registerId, "OP")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onUnRegister(code: Int) {}
    override fun onGetPushStatus(code: Int, status: Int) {}
    override fun onSetPushTime(code: Int, pushTime: String?) {}
    override fun onGetNotificationStatus(code: Int, status: Int) {
    }

}
