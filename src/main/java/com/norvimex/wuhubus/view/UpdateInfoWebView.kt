/*
 * Shows the update notes on a screen with a toolbar and up navigation. On every resume it asks the
 * update service for the info of one fixed version string and writes the returned text into the
 * text view. If the request fails, it only prints the stack trace.
 */
package com.norvimex.wuhubus.view

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.widget.TextView
import com.norvimex.wuhubus.R
import com.norvimex.wuhubus.model.result.VersionInfo
import com.norvimex.wuhubus.network.RetrofitFactory
import com.norvimex.wuhubus.view.base.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class UpdateInfoWebView : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_info_web_view)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.title = "更新说明"
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }


    }

    override fun onResume() {
        super.onResume()

        // Although subscribeOn comes after observeOn, the request still runs on the io scheduler,
        // and observeOn moves only the result onto the main thread so the view can be updated.
        RetrofitFactory.createUpdateService()
                .getVersionInfo("v2.1.8")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer<VersionInfo> { versionInfo ->
                    findViewById<TextView>(R.id.textView).text = versionInfo.info
                }, Consumer<Throwable> { throwable -> throwable.printStackTrace() })


    }
}
