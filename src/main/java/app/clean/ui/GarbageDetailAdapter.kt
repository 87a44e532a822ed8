/*
 * Feeds an expandable list of garbage groups, each heading a list of selectable files. groups and
 * children are parallel lists: children[i] holds the FileInfo entries shown under groups[i], so
 * both must be filled to the same length before the list asks for counts. Group and child rows
 * reuse recycled views through holder objects kept in the view tag, and each bind attaches fresh
 * click listeners for the row's current data.
 */
package app.clean.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.daldevel.clean.FileInfo
import com.daldevel.cleanuilib.R

class GarbageDetailAdapter(private val context: Context) : BaseExpandableListAdapter() {
    @JvmField
    var groups: MutableList<GroupInfo> = ArrayList()
    @JvmField
    var children: MutableList<ArrayList<FileInfo>> = ArrayList()

    @JvmField
    var selectionListener: ((Long, Boolean) -> Unit)? = null

    override fun getGroupCount(): Int {
        return groups.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return children[groupPosition].size
    }

    override fun getGroup(groupPosition: Int): Any {
        return groups[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {

        return children[groupPosition][childPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        // Ids are plain positions, and a child id is unique only within its group: the first file
        // of every group has id 0.
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view: View
        val holder: GroupHolder
        // A recycled row already carries its holder in the tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_elv_group, null)
            holder = GroupHolder()
            holder.title = view.findViewById(R.id.tv_groupName)
            holder.arrow = view.findViewById(R.id.iv_goToChildLV)
            holder.groupCheckBox = view.findViewById(R.id.cb_group)
            holder.undiscoveredText = view.findViewById(R.id.tv_undiscover)
            view.tag = holder
        } else {
            view = convertView
            holder = view.getTag() as GroupHolder
        }
        val info = groups[groupPosition]
        holder.title!!.text = info.name
        holder.groupCheckBox!!.isChecked = info.selected

        // A group with no files hides its checkbox and shows the not-found text instead, so an
        // empty group can't be ticked from its row.
        if (children[groupPosition].size > 0) {
            holder.groupCheckBox?.visibility = View.VISIBLE
            holder.undiscoveredText?.visibility = View.GONE
        } else {
            holder.groupCheckBox?.visibility = View.GONE
            holder.undiscoveredText?.visibility = View.VISIBLE
        }
        // An expanded empty group leaves the arrow image unchanged, so a recycled row keeps
        // whichever arrow it last showed.
        if (isExpanded) {
            if (children[groupPosition].size > 0) holder.arrow!!.setImageResource(R.mipmap.arow_down145253)
        } else {
            holder.arrow!!.setImageResource(R.mipmap.arow_right145253)
        }
        //监听CheckBox变化
        holder.groupCheckBox!!.setOnClickListener(
            GroupCheckListener(info, this,groupPosition)
        )
        return view
    }


    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View{
        val view: View
        val holder: ChildHolder
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_elv_child, null)
            holder = ChildHolder()
            holder.name = view.findViewById(R.id.tv_ev_childName)
            holder.checkBox = view.findViewById(R.id.cb_ev_child)
            view.tag = holder
        } else {
            view = convertView
            holder = view.getTag() as ChildHolder
        }
        val info = children[groupPosition][childPosition]
        holder.name!!.text = info.name
        holder.checkBox!!.isChecked = info.isSelect
        // The listener is replaced on every bind, so a recycled checkbox acts on this row's
        // FileInfo and group rather than the ones it first showed.
        holder.checkBox!!.setOnClickListener(ChildClickListener(info,this,groupPosition))
        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    inner class GroupHolder {
        var title: TextView? = null
        var arrow: ImageView? = null
        var groupCheckBox: CheckBox? = null
        var undiscoveredText: TextView? = null //未发现 TextView
    }


    inner class ChildHolder {
        var name: TextView? = null
        var checkBox: CheckBox? = null
    }
}
