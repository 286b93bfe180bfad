/*
 * Shows each element of an untyped list as one text row in a RecyclerView, using the platform's
 * selectable list item layout. Taps are forwarded to an optional listener together with the row's
 * position. setDatum and setListener both return the adapter, so they can be chained; setDatum
 * also redraws every row. Until setDatum is called, the list has zero rows.
 */
package com.norvimex.wuhubus.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class SearchAdapter : RecyclerView.Adapter<SearchAdapter.ViewHolder>() {

    /**
     * Elements can be of any type; each row shows the element's toString.
     */
    private var datum: List<*>? = null
    private var listener: Listener? = null

    interface Listener {
        fun performClick(view: View, position: Int)
    }

    fun setDatum(datum: List<*>): SearchAdapter {
        this.datum = datum
        notifyDataSetChanged()
        return this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_selectable_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.itemView as TextView
        // The non-null assertion holds because getItemCount returns 0 while datum is null, so no
        // row is bound before setDatum. A StationInfo element shows as its name.
        view.text = datum!![position].toString()
        // The listener is read at bind time, so a listener set later only reaches rows bound after
        // that.
        if (listener != null) {
            // The position passed on is the one captured when this row was bound.
            view.setOnClickListener { listener!!.performClick(it, position) }
        }
    }

    override fun getItemCount(): Int {
        return datum?.size ?: 0
    }

    fun setListener(listener: Listener): SearchAdapter {
        this.listener = listener
        return this
    }

    /**
     * Custom [RecyclerView.ViewHolder].
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
