/*
 * Shows a swipeable list of stations with bus arrival details, and hands all data work to a
 * StationPresenter that calls back through the StationView methods. The presenter is created in
 * onCreate and attached in onCreateView, which also triggers the first data load. In onResume it
 * is attached again, refreshed, and given the auto-sync settings; onStop detaches it and stops
 * periodic updates. Taps open BusInfoDetailActivity for the chosen station, and swipes ask the
 * presenter to remove it.
 */
package com.norvimex.wuhubus.view.stations

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.preference.PreferenceManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.norvimex.wuhubus.R
import com.norvimex.wuhubus.model.CarArrivingDetail
import com.norvimex.wuhubus.model.Station
import com.norvimex.wuhubus.model.result.VersionInfo
import com.norvimex.wuhubus.view.base.BaseActivity
import com.norvimex.wuhubus.view.detail.BusInfoDetailActivity

class StationFragment : Fragment(), StationContract.StationView {

    private lateinit var baseActivity: BaseActivity
    private lateinit var stationPresenter: StationPresenter
    private lateinit var recyclerView: RecyclerView
    /**
     * The current status toast is kept so the next status message can cancel it before showing a
     * new one.
     */
    private var mToast: Toast? = null

    /**
     * Only showStations creates the adapter, so it stays null until the presenter first delivers
     * stations.
     */
    private var adapter: StationAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stationPresenter = StationPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_station, container, false)

        baseActivity = activity as BaseActivity
        stationPresenter.attachView(this)
        // This runs before init, so an adapter built by showStations during this call is already
        // set when init checks for it.
        stationPresenter.onInitializeData()
        init(view)

        return view
    }

    override fun onResume() {
        super.onResume()

        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // On first launch this seeds the defaults: auto sync on and a "10000" interval. Later
        // launches keep whatever the user stored.
        if (defaultSharedPreferences.getBoolean("first_open", true)) {
            val edit = defaultSharedPreferences.edit()
            edit.putBoolean("first_open", false)
            edit.putBoolean("auto_sync", true)
            edit.putString("sync_time_interval", "10000")
            edit.apply()
        }

        val autoSync = defaultSharedPreferences.getBoolean("auto_sync", true)
        val timeInterval = defaultSharedPreferences.getString("sync_time_interval", "10000")
        // The interval is stored as a string, so it is parsed here; "10000" becomes 10000 ms.
        val timeIntervalMillis = Integer.parseInt(timeInterval)
        // onStop detaches the view, so it has to be attached again each time the fragment resumes
        // before updates start.
        stationPresenter.attachView(this)
        stationPresenter.onUpdateStationDataFromRealm()
        stationPresenter.onUpdateEveryCertainSeconds(autoSync, timeIntervalMillis)
    }

    override fun onStop() {
        super.onStop()
        stationPresenter.detachView()
        stationPresenter.onStopUpdateStationInfo()
    }

    private fun init(view: View) {
        recyclerView = view.findViewById(R.id.rv_pined_lines)

        // The list wiring, swipe handling and click listener are installed only when an adapter
        // already exists. Otherwise the RecyclerView is left without an adapter.
        if (adapter != null) {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(baseActivity)

            // Swiping an item left or right removes the station
            val simpleCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
                override fun onMove(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?): Boolean {
                    return false
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    val adapterPosition = viewHolder.adapterPosition
                    // Only the position goes to the presenter, which owns the station list. The
                    // fragment does not change the adapter here.
                    stationPresenter.onRemoveStation(adapterPosition)
                }
            }

            val itemTouchHelper = ItemTouchHelper(simpleCallback)
            itemTouchHelper.attachToRecyclerView(recyclerView)

            adapter?.setListener(object : StationAdapter.Listener {
                override fun onClick(position: Int) {
                    // The adapter position indexes the presenter's stationList directly, so both
                    // lists must be in the same order. If the list or the station is null, the
                    // extras below are put as null.
                    val station = stationPresenter.stationList?.get(position)
                    val intent = Intent(activity, BusInfoDetailActivity::class.java)
                    intent.putExtra("start_station", station?.start)
                    intent.putExtra("station_name", station?.name)
                    intent.putExtra("station_code", station?.stopCode)
                    intent.putExtra("station_type", station?.type)
                    intent.putExtra("stop_station", station?.stopStation)
                    startActivity(intent)
                }
            })
        }
    }

    override fun showStations(stations: List<Station>, details: List<CarArrivingDetail>) {
        // The adapter is built once; later calls only swap its data. Both paths finish with a full
        // notifyDataSetChanged.
        if (adapter == null) {
            adapter = StationAdapter(stations)
        } else {
            adapter?.setStations(stations)
        }
        adapter?.setCarArrivingDetails(details)
        adapter?.notifyDataSetChanged()
    }

    override fun showCarArrivingDetails(details: List<CarArrivingDetail>) {
        // This expects showStations to have created the adapter already; the !! throws if it has
        // not.
        adapter!!.setCarArrivingDetails(details)
        adapter!!.notifyDataSetChanged()
        // The toast confirming the update is shown here, after the new details are displayed.
        hideProgress()
    }

    override fun showEmpty() {

    }

    override fun hideProgress() {
        mToast?.cancel()
        mToast = Toast.makeText(context, R.string.updated, Toast.LENGTH_SHORT)
        mToast?.show()
    }

    override fun showProgress() {
        mToast?.cancel()
        mToast = Toast.makeText(context, R.string.updating, Toast.LENGTH_SHORT)
        mToast?.show()
    }

    override fun showError(errorMessage: String) {
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun showUpdateInfo(versionInfo: VersionInfo) {
        MaterialDialog.Builder(baseActivity)
                .title("更新说明")
                .content(versionInfo.info)
                .positiveText(R.string.update)
                .negativeText(R.string.cancel)
                .onPositive(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        // Only the positive button opens the link; the negative button just closes
                        // the dialog.
                        openDownLoadUrl(versionInfo.link)
                    }
                }).show()
    }

    private fun openDownLoadUrl(downloadUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))
        startActivity(intent)
    }

    override fun showMessageLayout(show: Boolean) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is told to finish when the view is destroyed, which comes after the onStop
        // detach.
        stationPresenter.onFinish()
    }

    fun updateInfo() {
        // This is public so code outside the fragment can ask for an immediate refresh.
        stationPresenter.onUpdateStationInfo()
    }
}
