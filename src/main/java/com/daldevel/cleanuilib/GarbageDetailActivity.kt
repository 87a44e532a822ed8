/*
 * Builds the list from the cached scan map, with each category becoming one group and its files
 * becoming that group's rows. While the groups are built it adds up the sizes of the files already
 * selected into cleanSize. The clean button shows that sum. Later selection changes reach
 * GarbageDetailSizeChanged through the adapter's selectionListener.
 */
package com.daldevel.cleanuilib

import android.os.Bundle
import android.widget.Button
import android.widget.ExpandableListView
import app.clean.ui.CleanAllClickListener
import app.clean.ui.GarbageDetailAdapter
import app.clean.ui.GarbageDetailFinishAction
import app.clean.ui.GarbageDetailSizeChanged
import app.clean.ui.GlobalCache
import app.clean.ui.GroupClickListener
import app.clean.ui.GroupInfo
import com.daldevel.clean.FileInfo

/**
 * Garbage detail as an expandable list: one group per category of the scan result in the cache
 * entry "garbageMap", one checkable row per file. Back hands the selected size back as "cleanSize".
 */
class GarbageDetailActivity : BaseDetailAcctivity() {
    companion object {
        const val defaultCount = 0
    }

    /**
     * The system back and the title bar's back run the same GarbageDetailFinishAction.
     */
    override fun onBackPressed() {
        GarbageDetailFinishAction(this).invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_garbage_detail)
        // Without a cache entry the map is empty, so the list has no groups, and cleanSize stays 0
        // while the button is still enabled.
        val map = GlobalCache.get<HashMap<String, ArrayList<FileInfo>>>("garbageMap") ?: HashMap()
        bindTitleBar(
            findViewById(R.id.cleanuilib_title_bar),
            getString(R.string.garbage_detail_text),
            backClick = GarbageDetailFinishAction(this)
        )
        val adapter = GarbageDetailAdapter(this)
        // groups and children are filled in the same pass, so index i of both refers to one
        // category; the order follows HashMap iteration. A group starts checked only when all its
        // files are selected (an empty category counts as checked). For example, a selected 10 KB
        // file and an unselected 5 KB file give an unchecked group and add 10 KB to cleanSize.
        for ((name, files) in map) {
            adapter.groups.add(GroupInfo(name, files.all { it.isSelect }))
            adapter.children.add(files)
            cleanSize += files.filter { it.isSelect }.sumOf { it.size }
        }
        val listView = findViewById<ExpandableListView>(R.id.cleanuilib_garbage_detail_elv)
        listView.setAdapter(adapter)
        listView.setOnGroupClickListener(GroupClickListener(adapter.groups, this))
        adapter.selectionListener = GarbageDetailSizeChanged(this)
        val button = findViewById<Button>(R.id.cleanuilib_garbage_detail_button)
        setSizeText(button, cleanSize)
        // The button gets the very lists the rows edit, so it sees each later selection change.
        button.setOnClickListener(CleanAllClickListener(this, adapter.children))
    }
}
