/*
 * Feeds the permission-description strings into a list view, one row per string, with position
 * doubling as the item id.
 */
package com.zenronix.permissionlib

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

class PermissionAdapter(val context: Context?, val data:List<String>) : BaseAdapter() {

    data class ViewHolder(val textView: TextView)

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int):Any {
        return data.get(position).toString()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Recycled rows keep their ViewHolder in the view's tag, so findViewById runs only when a row
     * is first inflated; each call only rebinds the text.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var inflateView = convertView
        val holder: ViewHolder
        if (null == inflateView) {
            inflateView = View.inflate(context, R.layout.permission_item, null)
            holder =
                ViewHolder(inflateView.findViewById<TextView>(R.id.simple_text1))
            inflateView.tag = holder
        } else {
            holder = inflateView.tag as ViewHolder
        }
        holder.textView.text = data.get(position).toString()
        return inflateView
    }
}
