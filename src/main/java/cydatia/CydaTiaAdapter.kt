/*
 * Binds a list of options to rows inflated from holder_select_box_option and reports taps through
 * refreshListener. Assigning items replaces the whole list and redraws every row.
 */
package cydatia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nl.renrivik.R

/**
 * The rows of the chooser sheet, one per option (icon and label); a tap on a row hands its option
 * to [refreshListener].
 */
class CydaTiaAdapter : RecyclerView.Adapter<CydaTiaAdapter.Holder>() {
    var refreshListener: ((CydaTiaItem) -> Unit)? = null

    var items: List<CydaTiaItem> = emptyList()
        set(value) {
            field = value
            // notifyDataSetChanged rebinds every row, because no diff between the old and new
            // lists is made.
            notifyDataSetChanged()
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        // holder_select_box_option: icon, separator, label
        val icon = (view as ViewGroup).getChildAt(0) as ImageView
        val label = (view as ViewGroup).getChildAt(2) as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.holder_select_box_option, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Only the primary icon is shown; secondaryIcon is not read here.
        holder.icon.setImageDrawable(item.primaryIcon)
        holder.label.text = item.label
        // The listener is read at click time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener { refreshListener?.invoke(item) }
    }

    override fun getItemCount() = items.size
}
