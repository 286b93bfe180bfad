/*
 * Shows the stations of one bus line, whose name arrives as an intent extra, and lets the user
 * pick a stop. Each time the activity resumes it requests the line details through BusService,
 * turns every two-element station entry into a StationInfo for the up and down directions, and
 * shows the up list first. isUpStations records which list the adapter holds, so a clicked
 * position can be mapped back onto that list. Picking a stop builds a Station from the line's
 * first and last stops, a direction type of 1 or 2, and the chosen stop, saves it to the default
 * Realm, then opens StationActivity and finishes.
 */
package com.norvimex.wuhubus.view

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.norvimex.wuhubus.R
import com.norvimex.wuhubus.adapter.SearchAdapter
import com.norvimex.wuhubus.model.Station
import com.norvimex.wuhubus.model.StationInfo
import com.norvimex.wuhubus.model.request.LineDetailRequest
import com.norvimex.wuhubus.network.BusService
import com.norvimex.wuhubus.network.RetrofitFactory
import com.norvimex.wuhubus.utils.showELog
import com.norvimex.wuhubus.view.base.BaseActivity
import com.norvimex.wuhubus.view.stations.StationActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import android.content.Intent

class LineDetailActivity : BaseActivity() {

    /**
     * Created in onCreate; onResume dereferences it with !!, so it relies on onCreate having run
     * first.
     */
    private var busService: BusService? = null
    private var startEndTime: String? = null

    private var lineName: String? = null
    /**
     * Stays null until the first response arrives, which is why the menu handler checks for null
     * before switching direction.
     */
    private var upStations: MutableList<StationInfo>? = null
    private var downStations: MutableList<StationInfo>? = null
    /**
     * True means the adapter holds upStations. The click handler and changeDirection both depend
     * on this flag matching what the adapter shows.
     */
    private var isUpStations: Boolean = true
    private var mSearchAdapter: SearchAdapter? = null
    /**
     * Holds the request subscriptions so that onDestroy can dispose of them.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // Intent extra key under which the calling screen passes the line name.
        val LINENAME = "linename"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_line_detail)
        lineName = intent.getStringExtra(LINENAME)

        val toolbar: Toolbar = findViewById(R.id.toolbar_line_detail)

        toolbar.title = lineName
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }

        busService = RetrofitFactory.createBusService()

        val rv: RecyclerView = findViewById(R.id.rv_search_result)
        mSearchAdapter = SearchAdapter()
        rv.adapter = mSearchAdapter
        rv.layoutManager = LinearLayoutManager(this)

        // The position is an index into whichever direction list the adapter currently holds.
        mSearchAdapter!!.setListener(object: SearchAdapter.Listener {
            override fun performClick(view: View, position: Int) {
                val station = Station()

                if (isUpStations) {

                    // Destructuring takes code and then name from StationInfo. Start and end come
                    // from the first and last entries: with 10 stations, start is index 0 and end
                    // is index 9.
                    val (code, name) = upStations!![position]
                    station
                            .setStart(upStations!![0].name)
                            .setEnd(upStations!![upStations!!.size - 1].name)
                            .setType(1)
                            .setStopStation(name)
                            .setStopCode(code)
                            .setName(lineName)
                } else {

                    val (code, name) = downStations!![position]
                    station.setStart(downStations!![0].name)
                            .setEnd(downStations!![downStations!!.size - 1].name)
                            .setType(2)
                            .setStopStation(name)
                            .setStopCode(code)
                            .setName(lineName)

                }

                // The station is written in one transaction, and the Realm instance is closed once
                // the commit is done.
                val realm = Realm.getDefaultInstance()
                realm.beginTransaction()
                realm.copyToRealm(station)
                realm.commitTransaction()
                realm.close()

                val intent = Intent(this@LineDetailActivity, StationActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finish()

            }
        })

    }

    override fun onResume() {
        super.onResume()
        // The request runs on the io scheduler and the result is handled on the main thread, so
        // the adapter is only touched from the UI thread.
        disposables.add(busService!!.getBusInfo(LineDetailRequest(LineDetailRequest.LineDetail(lineName)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { lineDetail ->
                    val upList = lineDetail.result.upLineStationList
                    val downList = lineDetail.result.downLineStationList
                    startEndTime = lineDetail.result.startendTime
                    // Each response replaces the lists with new ones rather than appending, so
                    // resuming again does not duplicate stations.
                    upStations = ArrayList()
                    downStations = ArrayList()

                    // Element 0 of each raw entry becomes the code and element 1 the name, the
                    // same order that the click handler destructures.
                    upList.map { StationInfo(it[0], it[1]) }
                            .forEach { upStations!!.add(it) }

                    downList.map { StationInfo(it[0], it[1]) }.forEach { downStations!!.add(it) }

                    mSearchAdapter!!.setDatum(upStations!!)
                    // Resets the flag because the adapter now holds the up list, whatever
                    // direction was shown before.
                    isUpStations = true
                }, Consumer<Throwable> { throwable ->
                    val msg = throwable.message
                    // Falls back to toString when the throwable has no message.
                    showELog(this@LineDetailActivity, msg ?: throwable.toString())

                }))

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here keeps a late response from updating the adapter of a destroyed activity.
        disposables.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_change_direction, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.change_direction) {
            // Before the first response both lists are null, so the tap is reported as handled and
            // nothing changes.
            if (upStations == null || downStations == null) {
                return true
            }
            Toast.makeText(this, "改变路线方向", Toast.LENGTH_SHORT).show()
            changeDirection()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Swaps the adapter data and the flag together, so the click handler keeps indexing the list
     * that is on screen.
     */
    private fun changeDirection() {
        if (isUpStations) {
            mSearchAdapter!!.setDatum(downStations!!)
            isUpStations = false
        } else {
            mSearchAdapter!!.setDatum(upStations!!)
            isUpStations = true
        }
    }
}
