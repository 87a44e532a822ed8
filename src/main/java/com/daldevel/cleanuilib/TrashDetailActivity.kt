/*
 * Builds the selected-garbage list from the category map that GlobalCache holds under
 * "garbageMap". Each category becomes a header, and its files are grouped by owner into
 * second-level rows. A group with more than one file also gets one third-level row per file. The
 * finished list goes to TrashDetailAdapter, and the adapter callback and the clean button listener
 * both receive this activity. cleanSize starts from the "extra_garbage_size" extra and goes back
 * to the caller as the "cleanSize" result on back, which VideoScanActivity reads in
 * onActivityResult.
 */
package com.daldevel.cleanuilib

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clean.ui.CleanGarbageClickListener
import app.clean.ui.GlobalCache
import app.clean.ui.TrashDetailFinishAction
import app.clean.ui.TrashDetailSizeChanged
import app.clean.ui.TrashHeaderItem
import app.clean.ui.TrashOneLevelItem
import app.clean.ui.TrashTwoLevelItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.daldevel.clean.FileInfo
import com.daldevel.commonlib.LogUtils

/**
 * 垃圾详情界面
 */
class TrashDetailActivity : BaseDetailAcctivity() {

    /**
     * onCreate appends every file of every category whose list is not null, in the map's iteration
     * order.
     */
    @JvmField
    var allFiles = ArrayList<FileInfo>()
    companion object {
        const val NO_SELECTION = 0
    }

    override fun onBackPressed() {
        // The result is set before super is called, because super.onBackPressed finishes the
        // activity and a result set after that would not reach the caller.
        setResult(RESULT_OK, Intent().putExtra("cleanSize", cleanSize))
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trash_detail)

        var all = 0L
        cleanSize = intent.getLongExtra("extra_garbage_size", 0)
        // A missing cache entry becomes an empty map, so the screen opens with no rows instead of
        // failing.
        var garbageForCleanList = GlobalCache.get<HashMap<String, ArrayList<FileInfo>>>("garbageMap")
        if (garbageForCleanList == null) {
            garbageForCleanList = HashMap<String, ArrayList<FileInfo>>()
        }

        bindTitleBar(
            findViewById(R.id.cleanuilib_title_bar),
            getString(R.string.selected_garbage_text),
            backClick = TrashDetailFinishAction(this)
        )

        setSizeText(findViewById(R.id.trash_detail_clean_btn), cleanSize)

        val headList: MutableList<MultiItemEntity> = ArrayList()
        // HashMap iteration order decides the order of the headers, not the order in which
        // categories were added.
        for (outMapKey: String? in garbageForCleanList.keys) {
            val itemList = garbageForCleanList[outMapKey]
            // The header is built before the null check, but a category whose list is null is
            // skipped and its header is never added.
            val header = TrashHeaderItem(outMapKey!!, 0, 2)
            if (itemList == null) {
                continue
            }

            allFiles.addAll(itemList)
            LogUtils.d(msg = "outMapKey: $outMapKey")
            val itemMap = HashMap<String, ArrayList<FileInfo>>()
            for (fileInfo in itemList) {
                LogUtils.d(msg = "mapKey: " + outMapKey +
                            "; name: " + fileInfo.name +
                            "; appName: " + fileInfo.appName +
                            "; pkgName: " + fileInfo.packageName +
                            "; belongTo: " + fileInfo.belongTo +
                            "; source:" + fileInfo.source +
                            "; size: " + fileInfo.size)
                // The owner key falls back in order from belongTo to appName to the file name. For
                // example, a file with an empty belongTo and appName A lands in group A.
                var belongTo = fileInfo.belongTo
                if (belongTo == null) {
                    belongTo = ""
                }
                if (TextUtils.isEmpty(belongTo)) {
                    belongTo = fileInfo.appName
                }
                if (TextUtils.isEmpty(belongTo)) {
                    belongTo = fileInfo.name
                }

                // An owner seen before reuses its existing list, so all files of one owner end up
                // in one group.
                var ownerFiles = ArrayList<FileInfo>()
                if (itemMap.keys.contains(belongTo)) {
                    ownerFiles = itemMap[belongTo]!!
                }
                ownerFiles.add(fileInfo)
                itemMap[belongTo!!] = ownerFiles
                if(fileInfo.isSelect)
                    // This adds up the sizes of the items selected on arrival.
                    all += fileInfo.size
            }

            for (innerMapKey: String? in itemMap.keys) {
                val groupFiles = itemMap[innerMapKey]
                val oneLevelItem = TrashOneLevelItem(innerMapKey!!, 0, "", 6)
                var groupSize: Long = 0
                if (groupFiles != null) {
                    for (item in groupFiles) {
                        // This is overwritten for every file, so the group keeps the path of its
                        // last file. The adapter uses that path to look for a package icon.
                        oneLevelItem.path = item.path
                        // Each item keeps the selection it arrived with; an unselected one unchecks
                        // its group and the header, whose checkboxes stand for all of their items.
                        if (!item.isSelect) {
                            oneLevelItem.selected = false
                            header.selected = false
                        }

                        oneLevelItem.children.add(item)
                        // A single-file group gets no third-level rows, so the adapter shows it as
                        // a leaf with no expand listener.
                        if (groupFiles.size != 1) {
                            val twoLevelItem = TrashTwoLevelItem(item)
                            oneLevelItem.addSubItem(twoLevelItem)
                        }
                        // The group size counts all of its items, which its checkbox adds or
                        // takes off.
                        groupSize += item.size
                        header.files.add(item)
                    }
                }
                oneLevelItem.size = groupSize
                header.addSubItem(oneLevelItem)
            }
            // The header shows the selected total gathered in the loop above. That total is reset so
            // the next category starts from zero.
            header.size = all
            all = 0
            headList.add(header)
        }
        val adapter: TrashDetailAdapter = TrashDetailAdapter(headList, this)
        findViewById<RecyclerView>(R.id.trash_detail_clean_rv).setLayoutManager(
            LinearLayoutManager(
                this
            )
        )
        findViewById<RecyclerView>(R.id.trash_detail_clean_rv).setAdapter(adapter)

        adapter.onCheckboxClick = TrashDetailSizeChanged(this)
        // 清理垃圾按钮
        findViewById<Button>(R.id.trash_detail_clean_btn).setOnClickListener(
            CleanGarbageClickListener(this)
        )
    }
}
