/*
 * Binds the three-level trash list built by TrashDetailActivity. View type 0 is a category header,
 * 1 is an owner group and 2 is a single file. All three use the same row layout and are told apart
 * in convert by margins, icon visibility and the listeners attached. convert only reads expand
 * state and sub-items from the entities, and it replaces the row and checkbox listeners on every
 * bind because rows are recycled. updateHeaderSelect recomputes a header's checkbox from its
 * groups, and formatSize renders byte counts for all three row types.
 */
package com.daldevel.cleanuilib

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import app.clean.ui.ExpandCollapseListener
import app.clean.ui.HeaderCheckListener
import app.clean.ui.TrashChildClickListener
import app.clean.ui.TrashDetailClickListener
import app.clean.ui.TrashGroupClickListener
import app.clean.ui.TrashHeaderItem
import app.clean.ui.TrashOneLevelItem
import app.clean.ui.TrashTwoLevelItem
import com.daldevel.commonlib.DisplayUtil
import com.daldevel.commonlib.LogUtils
import java.text.DecimalFormat

/**
 * 垃圾清理详情页adapter
 */
class TrashDetailAdapter(dataList: List<MultiItemEntity>, mActivity: Activity) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(dataList) {
    /**
     * TrashDetailActivity assigns this after creating the adapter, and it stays null until then.
     */
    var onCheckboxClick: ((size: Long, checked: Boolean) -> Unit)? = null

    init {
        // These numbers must match the types the entities report, because convert casts type 0 to
        // a header, 1 to a group and 2 to a file.
        addItemType(0, R.layout.item_list_trash)
        addItemType(1, R.layout.item_list_trash)
        addItemType(2, R.layout.item_list_trash)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            0 -> {
                val header = item as TrashHeaderItem
                holder.setText(R.id.trash_name, header.title)

                holder.setText(R.id.trash_size, formatSize(header.size))
                // The header checkbox reflects the selected flag. Folding is tracked separately by
                // isExpanded.
                holder.setChecked(R.id.trash_checkbox, header.selected)

                val iconView = holder.getView<ImageView>(R.id.trash_icon)
                iconView.visibility = View.VISIBLE
                // The arrow is rotated 90 degrees when expanded and 0 when folded, and the
                // rotation is written only when it differs.
                if (header.isExpanded) {
                    if (iconView.rotation != 90f) {
                        iconView.rotation = 90f
                    }
                } else {
                    if (iconView.rotation != 0f) {
                        iconView.rotation = 0f
                    }
                }

                val checkBox = holder.getView<CheckBox>(R.id.trash_checkbox)
                checkBox!!.setOnClickListener(HeaderCheckListener(header, this))
                // The header titled memory_speed gets no row click listener (a recycled row's is
                // cleared), so it cannot be folded or unfolded.
                if (mContext.getString(R.string.memory_speed) != header.title) {
                    holder.itemView.setOnClickListener(
                        TrashDetailClickListener(this, header, holder))
                } else {
                    holder.itemView.setOnClickListener(null)
                }
            }
            1 -> {
                val oneLevelItem = item as TrashOneLevelItem
                holder.setText(R.id.trash_name, oneLevelItem.title)
                holder.setText(R.id.trash_size, formatSize(oneLevelItem.size))
                holder.setChecked(R.id.trash_checkbox, oneLevelItem.selected)

                val iconView = holder.getView<ImageView>(R.id.trash_icon)
                val path = oneLevelItem.path
                // 读取安装包图标，不是安装包时为空
                val packageManager = mContext.packageManager
                val packageInfo: PackageInfo? =
                    packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
                // getPackageArchiveInfo returns null for anything that is not a package archive,
                // so such paths get no icon. sourceDir and publicSourceDir are pointed at the
                // archive so that loadIcon reads the icon from the archive itself.
                val iconDraw: Drawable? = if (packageInfo != null) {
                    val appInfo = packageInfo.applicationInfo
                    appInfo.sourceDir = path
                    appInfo.publicSourceDir = path
                    appInfo.loadIcon(packageManager)
                } else {
                    null
                }
                LogUtils.d(msg = "itemPath: $path ; iconDraw: $iconDraw")
                val lp = iconView.layoutParams as RelativeLayout.LayoutParams
                lp.leftMargin = DisplayUtil.dp2px(mContext, 27f)
                iconView.visibility = View.VISIBLE
                // Without a package icon the folder image is used. A group with no sub rows hides
                // the icon and drops the margin to 0, so it lines up as a leaf.
                if (iconDraw == null) {
                    iconView.setImageDrawable(mContext.resources.getDrawable(R.mipmap.default_folder))
                    if (!oneLevelItem.hasSubItem()) {
                        lp.leftMargin = DisplayUtil.dp2px(mContext, 0f)
                        iconView.visibility = View.INVISIBLE
                    }
                } else {
                    iconView.setImageDrawable(iconDraw)
                }

                val checkBox = holder.getView<CheckBox>(R.id.trash_checkbox)
                checkBox!!.setOnClickListener(
                    TrashGroupClickListener(
                        oneLevelItem,
                        this
                    )
                )

                // Only groups with third-level rows get an expand listener. Otherwise the row
                // listener is cleared, so a recycled row does not keep an old one.
                if (oneLevelItem.hasSubItem()) {
                    holder.itemView.setOnClickListener(
                        ExpandCollapseListener(
                            holder,
                            this,
                            oneLevelItem
                        )
                    )
                } else {
                    holder.itemView.setOnClickListener(null)
                }
            }
            2 -> {
                val twoLevelItem = item as TrashTwoLevelItem
                val trashName = holder.getView<TextView>(R.id.trash_name)
                trashName!!.setText(twoLevelItem.fileInfo.name)

                holder.setText(R.id.trash_size, formatSize(twoLevelItem.fileInfo.size))
                // This mirrors the FileInfo's own isSelect. The activity puts the same object into
                // the group's children, the header's files and this row.
                holder.setChecked(R.id.trash_checkbox, twoLevelItem.fileInfo.isSelect)
                val iconView = holder.getView<ImageView>(R.id.trash_icon)
                iconView.visibility = View.INVISIBLE
                val lp = trashName!!.layoutParams as RelativeLayout.LayoutParams
                lp.leftMargin = DisplayUtil.dp2px(mContext, 14f)

                val checkBox = holder.getView<CheckBox>(R.id.trash_checkbox)
                checkBox!!.setOnClickListener(
                    TrashChildClickListener(
                        twoLevelItem,
                        this
                    )
                )
            }
        }
    }

    /**
     * Finds the group's header by walking back from the group's position to the nearest
     * TrashHeaderItem, which relies on sub rows sitting after their header in mData. A group that
     * is not in mData leaves header null, and nothing happens. When the group is selected, the
     * header is checked only if every group under it is selected; with A selected and B not, the
     * header stays unchecked. An unselected group always unchecks the header and refreshes the
     * whole list.
     */
    fun updateHeaderSelect(group: TrashOneLevelItem) {
        var index = mData.indexOf(group)
        var header: TrashHeaderItem? = null
        if (index >= 0) {
            do {
                if (mData[index] is TrashHeaderItem) {
                    header = mData[index] as TrashHeaderItem
                    break
                } else {
                    index--
                }
            } while (index >= 0)

        }

        header?.let {
            val pos = mData.indexOf(it)
            if (group.selected) {
                var isSelectAll = true
                for (secondItem in it.subItems) {
                    if (!secondItem.selected)
                        isSelectAll = false
                }
                it.selected = isSelectAll
                notifyItemChanged(pos)
            } else {
                it.selected = false
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The unit is 1000 on API 26 and above and 1024 below, and digitGroups is the integer part of
     * the size's log in that base. For example, 1,500,000 bytes gives 2 and "1.5 MB" with base
     * 1000, and "1.4 MB" with base 1024. Non-positive sizes give "0" with no unit. A size of
     * unit^5 or more indexes past TB, and the catch turns that into "UnKnow".
     */
    private fun formatSize(size: Long): String {
        val unit = if (Build.VERSION.SDK_INT >= 26) 1000 else 1024
        if (size <= 0L) {
            return "0"
        }
        return try {
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            val digitGroups = (Math.log10(size.toDouble()) / Math.log10(unit.toDouble())).toInt()
            DecimalFormat("#,##0.#").format(size / Math.pow(unit.toDouble(), digitGroups.toDouble())) +
                    " " + units[digitGroups]
        } catch (e: Exception) {
            "UnKnow"
        }
    }

}
