/*
 * Sets up process-wide services when the app starts: crash reporting through Fabric first, then
 * Realm's default database configuration and Stetho debugging.
 */
package com.norvimex.wuhubus

import android.app.Application
import android.content.Context

import com.crashlytics.android.Crashlytics
import com.facebook.stetho.Stetho

import io.fabric.sdk.android.Fabric
import io.realm.Realm
import io.realm.RealmConfiguration

class WuhuBusApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Fabric.with(this, Crashlytics())
        initRealm()
    }

    private fun initRealm() {
        // Realm.init must run before the configuration is built and set as default, so that later
        // default Realm instances open "default.realm" at schema version 0.
        Realm.init(this)
        val realmConfiguration = RealmConfiguration.Builder()
                .name("default.realm")
                .schemaVersion(0)
                .build()
        Realm.setDefaultConfiguration(realmConfiguration)
        Stetho.initializeWithDefaults(this)
    }
}
