/*
 * Binds each pinned stop to a row, pairs it with the arrival detail at the same index, and
 * forwards row taps to the listener as positions. The setters only replace the lists and do not
 * notify the adapter, so the caller must refresh the adapter after them. Binding reads
 * details[position], so whenever a row binds, details needs an entry for every stop index.
 */
package com.norvimex.wuhubus.view.stations

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norvimex.wuhubus.R
import com.norvimex.wuhubus.model.CarArrivingDetail
import com.norvimex.wuhubus.model.Station

/**
 * One row a pinned stop: its line, stop, direction and the arrival detail at the same index.
 */
class StationAdapter(private var stations: List<Station>) : RecyclerView.Adapter<StationAdapter.ViewHolder>() {

    /**
     * Empty until setCarArrivingDetails runs, so a row can only bind after details have been
     * supplied.
     */
    private var details: List<CarArrivingDetail> = emptyList()
    private var listener: Listener? = null

    interface Listener {
        fun onClick(position: Int)
    }

    fun setStations(stations: List<Station>) {
        this.stations = stations
    }

    fun setCarArrivingDetails(details: List<CarArrivingDetail>) {
        this.details = details
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_station, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val station = stations[position]
        holder.lineName.text = station.name
        holder.stopStation.text = station.stopStation
        // For example, start 火车站 and end 方特 give "火车站 → 方特", as StationTest expects.
        holder.direction.text = "${station.start} → ${station.end}"
        // The presenter keeps one detail per stop, in the same order.
        val detail = details[position]
        // For example, distance 1, plate B12345 and time 1分钟 give "距离: 1  车牌: B12345  到站: 1分钟",
        // with two spaces between the parts.
        holder.arriving.text = "距离: ${detail.distance}  车牌: ${detail.plate}  到站: ${detail.willArriveTime}"
        // adapterPosition is read at click time, so the click reports where the row is now rather
        // than where it was bound; for a row that is being removed it is NO_POSITION, which is -1.
        holder.itemView.setOnClickListener { listener?.onClick(holder.adapterPosition) }
    }

    override fun getItemCount(): Int {
        // Row count follows stations alone, which is why details must keep up with it.
        return stations.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lineName: TextView = itemView.findViewById(R.id.tv_line_name)
        val stopStation: TextView = itemView.findViewById(R.id.tv_stop_station)
        val direction: TextView = itemView.findViewById(R.id.tv_direction)
        val arriving: TextView = itemView.findViewById(R.id.tv_arriving)
    }
}
