package app.clean.main.listeners

import android.content.Intent
import android.view.View
import app.clean.ui.GlobalCache
import com.daldevel.newclean.fragment.CleanFragment

/**
 * Once a scan has found garbage, opens its detail list; the size cleaned there comes back to
 * CleanFragment.onActivityResult under request code 1.
 */
class ScanInfoClickListener(private val fragment: CleanFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = fragment.context ?: return
        // An empty map means no scan result yet, so the click is ignored.
        if (fragment.fileInfoMap.isEmpty()) return
        // TrashDetailActivity reads the scan result from the cache under "garbageMap".
        GlobalCache.put("garbageMap", fragment.fileInfoMap)
        val intent = Intent().setClassName(context, "com.daldevel.cleanuilib.TrashDetailActivity")
            .putExtra("extra_garbage_size", fragment.garbageSize)
        // Request code 1 must match the check in CleanFragment.onActivityResult.
        fragment.startActivityForResult(intent, 1)
    }
}
