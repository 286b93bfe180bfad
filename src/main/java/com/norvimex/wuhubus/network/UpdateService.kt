/*
 * Fetches version descriptors as JSON files from a fixed repository path, either the file named by
 * a version or latest.json.
 */
package com.norvimex.wuhubus.network

import com.norvimex.wuhubus.model.result.VersionInfo

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path

interface UpdateService {
    /**
     * The version string becomes the file name, so passing "1.2" requests 1.2.json.
     */
    @GET("/example-dev/MyAndroidVersionProperties/master/wuhubus/{version}.json")
    fun getVersionInfo(@Path("version") version: String): Observable<VersionInfo>

    @GET("/example-dev/MyAndroidVersionProperties/master/wuhubus/latest.json")
    fun getLatestVersion(): Observable<VersionInfo>

    companion object {
        val BASE_URL: String get() = System.getProperty("wuhubus.update_server", "https://raw.githubusercontent.com")
    }
}
