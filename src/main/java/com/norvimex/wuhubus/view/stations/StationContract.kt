/*
 * Pairs what the stops screen can display with the actions its presenter takes. StationView
 * receives the stops together with their arrival details, the details alone, or version info for
 * the update dialog. ViewActions covers loading, removal, refreshes, timed polling and the update
 * check.
 */
package com.norvimex.wuhubus.view.stations

import com.norvimex.wuhubus.model.CarArrivingDetail
import com.norvimex.wuhubus.model.Station
import com.norvimex.wuhubus.model.result.VersionInfo
import com.norvimex.wuhubus.view.base.BaseView

interface StationContract {

    interface StationView : BaseView {
        fun showStations(stations: List<Station>, details: List<CarArrivingDetail>)

        fun showCarArrivingDetails(details: List<CarArrivingDetail>)

        fun showUpdateInfo(versionInfo: VersionInfo)
    }

    interface ViewActions {
        fun onInitializeData()

        fun onUpdateStationDataFromRealm()

        fun onRemoveStation(position: Int)

        fun onFinish()

        fun onCheckUpdate()

        fun onUpdateStationInfo()

        fun onUpdateEveryCertainSeconds(auto: Boolean, milliseconds: Int)

        fun onStopUpdateStationInfo()
    }
}
