/*
 * Declares the Retrofit endpoints for a bus line's stations and its detail list, both returned as
 * RxJava Observables; RetrofitFactory binds this interface to BASE_URL.
 */
package com.norvimex.wuhubus.network

import com.norvimex.wuhubus.model.result.BusInfoDetail
import com.norvimex.wuhubus.model.result.NeoLineDetail

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BusInfoDetailService {
    @FormUrlEncoded
    @POST("/server/stations.jsp")
    fun busStationsInfo(@Field("no") no: String, @Field("direct") direct: String): Observable<NeoLineDetail>

    @GET("server/bus/lines.jsp")
    fun busInfoDetail(@Query("no") number: String, @Query("direct") direct: String): Observable<List<BusInfoDetail>>

    companion object {
        // A getter, so the system property is read on every access and the built-in host applies
        // only when the property is unset.
        val BASE_URL: String get() = System.getProperty("wuhubus.live_server", "https://jrwh.wuhunews.cn")
    }
}
