/*
 * Builds the launcher around a single StationFragment and keeps a reference to it, so that toolbar
 * actions can reach the fragment. On a fresh start the activity adds a new fragment. After a
 * restore it reuses the one the fragment manager brought back. Menu items this class does not
 * handle fall through to BaseActivity, which maps the up arrow to back.
 */
package com.norvimex.wuhubus.view.stations

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.SearchView
import android.view.Menu
import android.view.MenuItem
import com.norvimex.wuhubus.R
import com.norvimex.wuhubus.view.AboutActivity
import com.norvimex.wuhubus.view.LineDetailActivity
import com.norvimex.wuhubus.view.base.BaseActivity

/**
 * The launcher: hosts the pinned stops, and from its toolbar opens a line by name, refreshes the
 * arrivals and opens the about screen.
 */
class StationActivity : BaseActivity() {

    /**
     * Assigned in onCreate on both branches, before any menu item can be selected; reading it
     * earlier would throw.
     */
    private lateinit var stationFragment: StationFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_station)
        setSupportActionBar(findViewById(R.id.toolbar))

        // After a configuration change the fragment manager has already re-added the fragment, so
        // looking it up first avoids stacking a second StationFragment in the same container.
        val restored = supportFragmentManager.findFragmentById(R.id.fragment_container) as StationFragment?
        stationFragment = restored ?: StationFragment()
        if (restored == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, stationFragment).commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_station, menu)
        val searchItem = menu.findItem(R.id.search_line)
        // The cast throws if the item's action view is not the support SearchView.
        val searchView = searchItem.actionView as SearchView
        searchView.queryHint = getString(R.string.search_line)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Collapsing first closes the search box, so the toolbar is back to normal on
                // return from LineDetailActivity.
                searchItem.collapseActionView()
                val intent = Intent(this@StationActivity, LineDetailActivity::class.java)
                // Trimmed so that a name typed as " 1路 " reaches the line screen as "1路".
                intent.putExtra(LineDetailActivity.LINENAME, query.trim())
                startActivity(intent)
                // Returning true marks the submit as handled, so the SearchView runs no search
                // action of its own.
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // False leaves typing to the SearchView's default handling; nothing is looked up
                // until submit.
                return false
            }
        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Refresh and about are consumed here and return true; every other id, including the up
        // arrow, goes to BaseActivity.
        when (item.itemId) {
            R.id.refresh -> stationFragment.updateInfo()
            R.id.about -> startActivity(Intent(this, AboutActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
