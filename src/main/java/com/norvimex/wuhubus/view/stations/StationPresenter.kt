/*
 * Shows the user's saved bus stops from Realm, with live arrival details fetched per stop, and
 * checks once for an app update. onInitializeData loads the stops and registers the presenter as a
 * Realm change listener, so any deletion or insert rebuilds the station list and a parallel list
 * of arrival details with the same indexes. onUpdateStationInfo fires one network request per
 * stop, and each answer fills the detail slot at its stop's index. A Handler runnable repeats that
 * refresh on a fixed delay until it is removed or the view detaches.
 */
package com.norvimex.wuhubus.view.stations

import android.os.Handler

import com.norvimex.wuhubus.model.CarArrivingDetail
import com.norvimex.wuhubus.model.Station
import com.norvimex.wuhubus.model.request.BusDistanceRequest
import com.norvimex.wuhubus.model.result.BusDistance
import com.norvimex.wuhubus.network.BusService
import com.norvimex.wuhubus.network.RetrofitFactory
import com.norvimex.wuhubus.utils.showDLog
import com.norvimex.wuhubus.view.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults

class StationPresenter : BasePresenter<StationContract.StationView>(), StationContract.ViewActions, RealmChangeListener<RealmResults<Station>> {

    private var realm: Realm? = null
    private var stationRealmResults: RealmResults<Station>? = null
    /**
     * One entry per stop, kept index-aligned with stationList; it is replaced wholesale on each
     * rebuild, and that identity is what lets stale network answers be recognised.
     */
    private var mCarArrivingDetailList: MutableList<CarArrivingDetail>? = null

    var stationList: List<Station>? = null
    val handler: Handler = Handler()
    /**
     * Kept so onStopUpdateStationInfo can remove exactly the loop that is currently posted.
     */
    var runnableCode: Runnable? = null

    override fun onInitializeData() {
        /**
         *  initialize stations from Realm
         */
        onUpdateStationDataFromRealm()

        onCheckUpdate()
    }

    override fun onUpdateStationDataFromRealm() {
        realm = Realm.getDefaultInstance()

        // All stops are queried, and with the listener added, every later Realm change to stations
        // reaches onChange.
        stationRealmResults = realm?.where(Station::class.java)?.findAll()

        stationRealmResults?.addChangeListener(this)

        /**
         * init show data size : station and car info
         */
        stationList = ArrayList(stationRealmResults)
        updateCarInfoListSize(stationList!!)

        if (isViewAttached()) {
            mView?.showStations(stationList!!, mCarArrivingDetailList!!)
        }
    }

    private fun updateCarInfoListSize(stationList: List<Station>) {
        // A new list is built rather than cleared, so requests that captured the old list see a
        // different reference. Three stops give placeholder entries at indexes 0 to 2; with no
        // stops the range 0..-1 is empty and so is the list.
        mCarArrivingDetailList = ArrayList(stationList.size)

        (0..stationList.size - 1).mapTo(mCarArrivingDetailList!!) {
            CarArrivingDetail("暂无", "暂无", "暂无", "暂无")
        }
    }

    override fun onRemoveStation(position: Int) {
        realm?.beginTransaction()
        // The position is taken from the live results, in the order stationList was copied from.
        // The delete then reaches onChange, which rebuilds both lists.
        stationRealmResults!![position]?.deleteFromRealm()
        realm?.commitTransaction()
    }

    override fun onFinish() {
        if (realm!!.isClosed) return
        realm!!.close()
    }

    override fun onChange(element: RealmResults<Station>) {
        stationList = ArrayList(stationRealmResults)
        updateCarInfoListSize(stationList!!)
        mView?.showStations(stationList!!, mCarArrivingDetailList!!)
        updateCarInfoListSize(stationList!!)
    }

    override fun onCheckUpdate() {
        RetrofitFactory.createUpdateService().getLatestVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (18 >= response.number) {
                        showDLog(this, "no need to update")
                    } else {
                        mView?.showUpdateInfo(response)
                    }
                }, { t ->
                    t.printStackTrace()
                })
    }

    override fun onUpdateStationInfo() {
        val busService = RetrofitFactory.createBusService()
        if (isViewAttached()) {
            if (stationList?.isEmpty()!!) return
            mView?.showProgress()
            // Requests run concurrently and may finish in any order; each carries its own index,
            // so it fills only its own slot.
            for (i in 0..stationList!!.size - 1) {
                getBusDistanceInfo(busService, i, stationList!![i])
            }
        }
    }

    override fun onUpdateEveryCertainSeconds(auto: Boolean, milliseconds: Int) {
        // A resume with no onStop since the last one must not leave the earlier loop running.
        onStopUpdateStationInfo()

        if (!auto) {
            return
        }

        runnableCode = object : Runnable {
            override fun run() {
                /**
                 * refresh arrival info of all stations
                 */
                onUpdateStationInfo()
                /**
                 * specified delay
                 */
                if (isViewAttached())
                    // Rescheduling stops once the view detaches.
                    handler.postDelayed(this, milliseconds.toLong())
            }
        }
        // The first refresh runs as soon as the looper gets to it, and later ones follow after
        // each delay.
        handler.post(runnableCode)
    }

    override fun onStopUpdateStationInfo() {
        handler.removeCallbacks(runnableCode)
    }

    private fun getBusDistanceInfo(busService: BusService, index: Int, station: Station) {
        val busDistance = BusDistanceRequest.BusDistance(station.name, station.stopCode, station.type)
        // Captured before the request so the callback can compare it with whatever list is current
        // when the answer arrives.
        val details = mCarArrivingDetailList
        busService.getBusInfo(BusDistanceRequest(busDistance))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    // Once the list is rebuilt (a stop removed or the stops reloaded), index may
                    // point at another stop, so the answer is dropped.
                    if (details === mCarArrivingDetailList) handleResponseData(response, index)
                }, {
                    // Each failed request shows its own error, so with four stops offline the
                    // message can appear four times.
                    mView?.showError("网络错误，请重试...")
                })
    }

    private fun handleResponseData(busDistance: BusDistance, position: Int) {
        val result = busDistance.result
        if (result != null) {
            mCarArrivingDetailList!![position].distance = result.distance
            // Characters are stripped from the plate before display.
            mCarArrivingDetailList!![position].plate = result.plate.replace("皖", "").replace("/", "")
            mCarArrivingDetailList!![position].willArriveTime = result.willArriveTime
        } else {
            mCarArrivingDetailList!![position].distance = "暂无"
            mCarArrivingDetailList!![position].plate = "暂无"
            mCarArrivingDetailList!![position].willArriveTime = "暂无"
        }
        // The whole list is pushed after every single answer, so N stops cause N redraws per
        // refresh.
        mView?.showCarArrivingDetails(mCarArrivingDetailList!!)
    }

}
