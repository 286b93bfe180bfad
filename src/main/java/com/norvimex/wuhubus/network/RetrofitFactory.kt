/*
 * Builds Retrofit proxies for the three service interfaces, each pointed at its own interface's
 * BASE_URL, with Gson conversion and RxJava2 call adaptation. Every public call builds a fresh
 * Retrofit and OkHttpClient and caches nothing, so callers should keep the returned proxy rather
 * than request a new one for each call.
 */
package com.norvimex.wuhubus.network

import com.facebook.stetho.okhttp3.StethoInterceptor

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {

    fun createUpdateService(): UpdateService {
        return createUpdateRetrofit().create(UpdateService::class.java)
    }

    fun createBusService(): BusService {
        return createBusServiceRetrofit().create(BusService::class.java)
    }

    fun createBusInfoDetailService(): BusInfoDetailService {
        return createBusInfoDetailRetrofit().create(BusInfoDetailService::class.java)
    }

    private fun createBusServiceRetrofit(): Retrofit {
        // BASE_URL is read here, at build time, so changing the system property later does not
        // affect services already created.
        return Retrofit.Builder().baseUrl(BusService.BASE_URL)
                .client(createOKHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    private fun createUpdateRetrofit(): Retrofit {
        return Retrofit.Builder().baseUrl(UpdateService.BASE_URL)
                .client(createOKHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

    }

    private fun createBusInfoDetailRetrofit(): Retrofit {
        return Retrofit.Builder().baseUrl(BusInfoDetailService.BASE_URL)
                .client(createOKHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    private fun createOKHttpClient(): OkHttpClient {
        // As a network interceptor, Stetho sees each request as it is sent on the wire, after
        // redirects and any added headers.
        return OkHttpClient.Builder()
                .addNetworkInterceptor(StethoInterceptor())
                .build()
    }
}
