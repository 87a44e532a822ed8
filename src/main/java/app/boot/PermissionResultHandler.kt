/*
 * Handles a permission result. It calls onGranted when no permission is left ungranted and
 * PermissionUtils.handlePermissionDenied when some are permanently denied; otherwise it does
 * nothing.
 */
package app.boot

import android.app.Activity
import app.common.util.PermissionUtils

internal class PermissionResultHandler(val onGranted: () -> Unit, val activity: Activity) : (List<String>, Boolean) -> Unit {
  override fun invoke(
    unPermissions: List<String>,
    alwaysDenied: Boolean
  ) {
    if(unPermissions.size==0){
      onGranted()
    }else if(alwaysDenied){
      PermissionUtils.handlePermissionDenied(this.activity)
    }

  }


}
