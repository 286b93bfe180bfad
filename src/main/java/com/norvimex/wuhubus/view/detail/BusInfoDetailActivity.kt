/*
 * Shows one bus line's stations and live bus positions. onCreate reads the line name, stop station
 * and direction type from the intent, turns the name into a line number with getBusNumber, and
 * builds two requests from the service that RetrofitFactory creates. zipWith joins the station
 * list and the first bus positions, so the adapter is filled only after both have answered. While
 * the activity is visible, a Handler runnable calls updateData every 10 s, and updateData
 * re-requests only the bus positions. disposables holds the first load and poll holds the current
 * refresh, and onDestroy releases both.
 */
package com.norvimex.wuhubus.view.detail

import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import com.norvimex.wuhubus.Constant
import com.norvimex.wuhubus.R
import com.norvimex.wuhubus.model.result.BusInfoDetail
import com.norvimex.wuhubus.model.result.NeoLineDetail
import com.norvimex.wuhubus.network.RetrofitFactory
import com.norvimex.wuhubus.view.base.BaseActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.android.synthetic.main.activity_bus_info_detail.*

import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.appcompat

class BusInfoDetailActivity : BaseActivity() {
    private lateinit var busInfoAdapter: BusInfoAdapter
    /**
     * Assigned in onCreate, which the lifecycle runs before onResume starts the polling that reads
     * it.
     */
    private lateinit var busInfoDetail: Observable<List<BusInfoDetail>>
    private lateinit var start_station: String
    /**
     * Created on the main thread in onCreate, so posted runnables run there and may update views.
     */
    private lateinit var handler: Handler
    private lateinit var runnable: Runnable
    /**
     * Holds only the first zipped load.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds only the latest refresh, and setting a new one disposes the previous one.
     */
    private val poll = SerialDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bus_info_detail)
        handler = Handler()

        val line_name = intent.getStringExtra("station_name")
        val stop_station = intent.getStringExtra("stop_station")
        start_station = intent.getStringExtra("start_station")
        // Defaults to 0 when the extra is absent, and is sent as its decimal string with the line
        // number to both requests.
        val station_type = intent.getIntExtra("station_type", 0)
        toolbar.title = line_name
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        rv_stations.layoutManager = LinearLayoutManager(this)

        val service = RetrofitFactory.createBusInfoDetailService()

        // Both requests are keyed by the number derived from the displayed name, not by the name
        // itself.
        val lineNumber = getBusNumber(line_name)
        val busStationInfo = service.busStationsInfo(lineNumber, station_type.toString())
        busInfoDetail = service.busInfoDetail(lineNumber, station_type.toString())
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The notice opens by itself only until it has been shown once, because passing true makes
        // showDataResource store false for this key.
        val needShowDialog = defaultSharedPreferences
                .getBoolean("need_show_detail_source", true)
        if (needShowDialog) {
            showDataResource(true)
        }
        busInfoAdapter = BusInfoAdapter()
        // zipWith pairs the first emission of each request, so the callback below runs only after
        // both succeed, and an error in either goes to the error consumer.
        val zipBusInfo = busStationInfo.zipWith(busInfoDetail,
                BiFunction<NeoLineDetail, List<BusInfoDetail>, Pair<NeoLineDetail, List<BusInfoDetail>>> { neoLineDetail, busInfoDetails -> Pair(neoLineDetail, busInfoDetails) })


        // subscribeOn runs the network calls on the io scheduler and observeOn delivers results on
        // the main thread where views change. Their order in this chain does not change that.
        disposables.add(zipBusInfo
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(object : Consumer<Pair<NeoLineDetail, List<BusInfoDetail>>> {
                    override fun accept(t: Pair<NeoLineDetail, List<BusInfoDetail>>) {
                        val neoLineDetail = t.first
                        val busInfoDetails = t.second

                        val start_time = neoLineDetail.start_time
                        val stop_time = neoLineDetail.stop_time
                        // Times come as full date-time strings and only hour and minute are shown,
                        // e.g. 06:00:00 and 21:30:00 give 06:00-21:30. If parse throws, RxJava
                        // passes the exception to the error consumer below.
                        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                        val startTime = fmt.parse(start_time)
                        val stopTime = fmt.parse(stop_time)
                        val fmt2 = SimpleDateFormat("HH:mm", Locale.CHINA)
                        toolbar.subtitle = "运行时间: " + fmt2.format(startTime) +
                                "-" + fmt2.format(stopTime)

                        //站点info
                        val data = neoLineDetail.data
                        busInfoAdapter.setStationsList(data)
                        for (i in data.indices) {
                            // Stripping the -1 and -2 suffixes lets names match the stop from the
                            // intent, e.g. X-1 matches X. Each match scrolls, so the last matching
                            // station decides the position.
                            val aimStation = data[i].station_name.replace("-1", "").replace("-2", "")
                            if (aimStation == stop_station) {
                                rv_stations.scrollToPosition(i)
                            }
                        }
                        rv_stations.adapter = busInfoAdapter
                        busInfoAdapter.setBusInfoDetails(busInfoDetails)
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        Toast.makeText(this@BusInfoDetailActivity, "网络或服务器存在问题，请重新进入试一下", Toast.LENGTH_SHORT).show()
                    }
                }))
    }

    /**
     * The menu passes false, which reopens the notice without touching the stored flag.
     */
    private fun showDataResource(needSaveSharedPreference: Boolean) {

        if (needSaveSharedPreference) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putBoolean("need_show_detail_source", false).apply()
        }

        // The button only dismisses the dialog.
        alert(appcompat, "本页数据来源 : 身边芜湖 \n\n请自行判断数据的准确性", null) {
            positiveButton(android.R.string.ok) { }

        }.show()
    }

    override fun onResume() {
        super.onResume()
        // Created on every resume, replacing one left from a resume with no onStop between. It runs
        // at once, then posts itself again every 10000 ms (10 s) until onStop removes it.
        if (this::runnable.isInitialized) handler.removeCallbacks(runnable)
        runnable = object : Runnable {
            override fun run() {
                updateData()
                handler.postDelayed(this, 10000)
            }

        }
        handler.post(runnable)
    }

    fun updateData() {
        // Each run subscribes again to the same Observable, which issues a new request. Failures
        // are only logged, so polling continues. A poll still running when the next one starts is
        // cancelled.
        poll.set(busInfoDetail.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(object : Consumer<List<BusInfoDetail>> {
                    override fun accept(t: List<BusInfoDetail>) {
                        busInfoAdapter.setBusInfoDetails(t)
                        Toast.makeText(this@BusInfoDetailActivity, "最新的实时公交数据已更新", Toast.LENGTH_SHORT).show()
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        t.printStackTrace()
                    }
                }))
    }

    /**
     * Returns the number sent to the service. A name found in the local line map uses the mapped
     * value; otherwise the digit count picks the form, e.g. 2 gives 0002, 35 gives 0035, 123 gives
     * 0123, 1528 gives 0015 and 101102 gives 0101. Five digits, or seven or more, are returned
     * unchanged.
     */
    fun getBusNumber(busName: String): String {
        //优先从本地线路表中获取
        val lineMaps = Constant.getLineMaps()
        // An entry in Constant.getLineMaps() overrides the digit-based derivation below.
        if (lineMaps[busName] != null) {
            return lineMaps[busName]!!
        }
        //检查busName中的数字
        val numberList = listOf('1', '2', '3', '4', '5', '6', '7', '8', '9', '0')
        // Keeps only ASCII digits, in their order, and drops every other character.
        val lineNum = busName.toCharArray().filter { numberList.contains(it) }.toCharArray()
        // 4 minus the digit count selects the case: 0 means four digits, 1 three, 2 two, 3 one and
        // -2 six.
        return when (4 - lineNum.size) {
            0 -> {
                //四位数字，取前后两个两位数中较小者
                val num1 = String(lineNum).substring(0, 2).toInt()
                val num2 = String(lineNum).substring(2, 4).toInt()
                val smaller = Math.min(num1, num2)
                "00${smaller}"
            }
            1 -> {
                "0" + String(lineNum)
            }
            -2 -> {
                //六位数字，取前后两个三位数中较小者
                val num1 = String(lineNum).substring(0, 3).toInt()
                val num2 = String(lineNum).substring(3, 6).toInt()
                val smaller = Math.min(num1, num2)
                "0${smaller}"
            }
            2 -> {
                "00" + String(lineNum)
            }
            3 -> {
                "000" + String(lineNum)
            }
            else -> {
                String(lineNum)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the schedule only. A request already started keeps running until it ends or
        // onDestroy disposes poll.
        handler.removeCallbacks(runnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the first load if it is still running, so its callback cannot touch views after
        // destroy.
        disposables.clear()
        poll.dispose()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_bus_info_detail, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Reopens the source notice on demand and consumes the menu event.
            R.id.station_detail_resource -> {
                showDataResource(false)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
