/*
 * Maps five request types onto one POST endpoint. The overload is chosen by the argument's static
 * type, and that choice fixes which result type Gson parses the response into. Bodies are
 * serialized by the converter that RetrofitFactory installs.
 */
package com.norvimex.wuhubus.network

import com.norvimex.wuhubus.model.request.BusDistanceRequest
import com.norvimex.wuhubus.model.request.LineDetailRequest
import com.norvimex.wuhubus.model.request.LineNumberRequest
import com.norvimex.wuhubus.model.request.NearestStationRequest
import com.norvimex.wuhubus.model.request.StationNameRequest
import com.norvimex.wuhubus.model.result.BusDistance
import com.norvimex.wuhubus.model.result.BusStations
import com.norvimex.wuhubus.model.result.LineDetail
import com.norvimex.wuhubus.model.result.LineNumber
import com.norvimex.wuhubus.model.result.StationName

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface BusService {
    /**
     * All five overloads share this path, so between calls only the JSON body produced by each
     * request class differs.
     */
    @POST("/SmartBusServer/Main")
    fun getBusInfo(@Body lineNumberRequest: LineNumberRequest): Observable<LineNumber>

    @POST("/SmartBusServer/Main")
    fun getBusInfo(@Body lineDetailRequest: LineDetailRequest): Observable<LineDetail>

    @POST("/SmartBusServer/Main")
    fun getBusInfo(@Body stationNameRequest: StationNameRequest): Observable<StationName>

    @POST("/SmartBusServer/Main")
    fun getBusInfo(@Body busDistanceRequest: BusDistanceRequest): Observable<BusDistance>

    @POST("/SmartBusServer/Main")
    fun getBusInfo(@Body nearestStationRequest: NearestStationRequest): Observable<BusStations>

    companion object {
        // Read through a getter on each access, so setting the property before RetrofitFactory
        // builds the client redirects every call to that host.
        val BASE_URL: String get() = System.getProperty("wuhubus.bus_server", "http://203.0.113.42:8980")
    }
}
