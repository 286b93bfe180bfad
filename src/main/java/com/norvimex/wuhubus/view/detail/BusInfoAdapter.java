/*
 * A RecyclerView adapter that draws a bus line's stations as a timeline and marks the stations
 * where buses currently are. setStationsList stores the stations and keeps a copy of their order.
 * Each setBusInfoDetails call then runs handleCarInfo, which rebuilds the shown list from that
 * copy, clears old bus marks, applies the new ones and refreshes the view. So the stations must be
 * set before bus positions can appear.
 */
package com.norvimex.wuhubus.view.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.vipulasri.timelineview.TimelineView;
import com.norvimex.wuhubus.R;
import com.norvimex.wuhubus.model.result.BusInfoDetail;
import com.norvimex.wuhubus.model.result.NeoLineDetail;
import com.norvimex.wuhubus.utils.VectorDrawableUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BusInfoAdapter extends RecyclerView.Adapter<BusInfoAdapter.ViewHolder> {

    private List<BusInfoDetail> mBusInfoDetails;
    private List<NeoLineDetail.Stations> mStationsList;

    /**
     * Holds the station order as first given; handleCarInfo rebuilds mStationsList from it on
     * every bus update.
     */
    private List<NeoLineDetail.Stations> mOriginStationsList;

    /**
     * Captured in onCreateViewHolder and read by onBindViewHolder to build the marker drawables.
     */
    private Context mContext;


    public List<NeoLineDetail.Stations> getStationsList() {
        return mStationsList;
    }

    /**
     * The copy is shallow, so both lists share the same station objects. Buses set before this
     * are not shown, because handleCarInfo needs mOriginStationsList to copy.
     */
    public void setStationsList(List<NeoLineDetail.Stations> stationsList) {
        mStationsList = stationsList;
        mOriginStationsList = new ArrayList<>(stationsList);
    }

    public void setBusInfoDetails(List<BusInfoDetail> busInfoDetails) {
        mBusInfoDetails = busInfoDetails;
        handleCarInfo();
    }


    @Override
    public int getItemViewType(int position) {
        // The type depends on position and count, so the first and last stations get timeline
        // ends; ViewHolder passes it to initLine.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.view_timeline, parent, false);
        return new ViewHolder(view, viewType);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NeoLineDetail.Stations stations = mStationsList.get(position);
        if (stations.getHas_car()) {
            holder.mTimelineView.setMarker(VectorDrawableUtils.getDrawable(mContext, R.drawable.ic_marker_active, R.color.colorPrimary));
        } else {
            holder.mTimelineView.setMarker(VectorDrawableUtils.getDrawable(mContext, R.drawable.ic_marker_inactive, R.color.colorPrimary));
        }

        // Removes every "-1" and "-2" anywhere in the name, e.g. "East-1" becomes "East".
        holder.mMessage.setText(stations.getStation_name().replace("-1","").replace("-2",""));

        // Info is empty unless a bus was placed here, so unmarked stations show only their number.
        holder.mDate.setText("编号: " + stations.getStation_no() + stations.getInfo());
    }

    @Override
    public int getItemCount() {
        // Zero until setStationsList is called.
        return mStationsList != null ? mStationsList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TimelineView mTimelineView;
        private TextView mMessage;
        private TextView mDate;


        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            mTimelineView = itemView.findViewById(R.id.time_marker);
            mTimelineView.initLine(viewType);
            mMessage = itemView.findViewById(R.id.text_timeline_title);
            mDate = itemView.findViewById(R.id.text_timeline_date);
        }
    }


    /**
     * Does nothing until stations are set. The list copies share station objects, so
     * initLineDetail clears marks left on them by the previous update.
     */
    private void handleCarInfo() {
        if (mOriginStationsList == null) return;
        mStationsList = new ArrayList<>(mOriginStationsList);
        initLineDetail();
        // Station number "3" marks index 2. A non-numeric number throws NumberFormatException. If
        // two buses share a station, the later one's info overwrites the earlier.
        for (BusInfoDetail detail : mBusInfoDetails){
            // station numbers are 1-based
            int pos = Integer.parseInt(detail.getStation_no());
            mStationsList.get(pos - 1).setHas_car(true);
            // Distance is rounded to two decimals, e.g. 123.456 gives "123.46".
            mStationsList.get(pos - 1).setInfo(" 距离下一站: " + String.format(Locale.CHINA,"%.2f",detail.getM()) + "米 车牌号:" + detail.getBus_no());

        }
        notifyDataSetChanged();
    }

    private void initLineDetail(){
        for (NeoLineDetail.Stations stations: mStationsList){
            stations.setHas_car(false);
            stations.setInfo("");
        }

    }
}
