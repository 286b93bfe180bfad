/*
 * Exercises the line screen opened by typing a name into StationActivity's search box. For 1路 it
 * lists the up stops, pins a tapped stop into Realm and returns to StationActivity. It also flips
 * the direction from the menu and reloads the up stops after a restart. For an unknown line the
 * screen logs a 404 and ignores direction changes.
 */
package com.norvimex.wuhubus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;

import com.norvimex.wuhubus.model.Station;
import com.norvimex.wuhubus.view.LineDetailActivity;
import com.norvimex.wuhubus.view.stations.StationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

public class LineDetailTest extends AppTest {

    /**
     * Up-direction stop names in order, one per line as texts() renders them; the down list is
     * this list reversed.
     */
    private static final String UP_STOPS = "火车站\n中山路\n镜湖公园\n鸠兹广场\n方特\n";

    private ActivityController<LineDetailActivity> controller;

    /** Types the line name into StationActivity's toolbar and opens the screen it starts. */
    private LineDetailActivity openLine(String lineName) {
        StationActivity stations = Robolectric.setupActivity(StationActivity.class);
        Toolbar toolbar = stations.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search_line).getActionView()).setQuery(lineName, true);
        Intent intent = shadowOf(stations).getNextStartedActivity();
        // LINENAME is a companion constant, so Java reaches it through Companion.getLINENAME();
        // the name arrives unchanged because it has no spaces to trim.
        assertEquals(lineName, intent.getStringExtra(LineDetailActivity.Companion.getLINENAME()));
        // Kept in a field so a test can drive the same activity through pause, stop and restart.
        controller = Robolectric.buildActivity(LineDetailActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void typedLineListsItsStopsAndTappingOnePinsIt() throws Exception {
        LineDetailActivity line = openLine("1路");
        RecyclerView stops = line.findViewById(R.id.rv_search_result);
        waitFor(() -> texts(stops).equals(UP_STOPS));
        assertEquals("1路", ((Toolbar) line.findViewById(R.id.toolbar_line_detail)).getTitle());

        // Child 1 is the second stop, 中山路, whose code is 1002.
        stops.getChildAt(1).performClick();
        Station pinned = Realm.getDefaultInstance().where(Station.class).findAll().get(0);
        // The expected fields are the line, stop, stop code, start, end and type 1 for the up
        // direction.
        assertEquals("1路 中山路 1002 火车站 方特 1", pinned.getName() + " " + pinned.getStopStation() + " "
                + pinned.getStopCode() + " " + pinned.getStart() + " " + pinned.getEnd() + " " + pinned.getType());
        // Pinning finishes the line screen and starts StationActivity, which then lists the new
        // stop.
        assertTrue(line.isFinishing());
        Intent back = shadowOf(line).getNextStartedActivity();
        assertEquals(StationActivity.class.getName(), back.getComponent().getClassName());
        RecyclerView pinnedStops = Robolectric.buildActivity(StationActivity.class, back).setup().get()
                .findViewById(R.id.rv_pined_lines);
        // startsWith is used because the arrival line that follows depends on the server's answer.
        waitFor(() -> texts(pinnedStops).startsWith("1路\n中山路\n火车站 → 方特\n"));
    }

    @Test
    public void changingDirectionListsAndPinsTheDownStops() throws Exception {
        LineDetailActivity line = openLine("1路");
        RecyclerView stops = line.findViewById(R.id.rv_search_result);
        waitFor(() -> texts(stops).equals(UP_STOPS));

        shadowOf(line).clickMenuItem(R.id.change_direction);
        // The toast shows on the click itself, before the new list loads.
        assertTrue(ShadowToast.showedToast("改变路线方向"));
        // The down order is the up list reversed.
        waitFor(() -> texts(stops).equals("方特\n鸠兹广场\n镜湖公园\n中山路\n火车站\n"));
        shadowOf(line).clickMenuItem(R.id.change_direction);
        waitFor(() -> texts(stops).equals(UP_STOPS));
        shadowOf(line).clickMenuItem(R.id.change_direction);
        waitFor(() -> texts(stops).startsWith("方特\n"));
        // Leaving and coming back reloads the up stops, and the menu turns them down again.
        controller.pause().stop().restart().start().resume();
        // The screen comes back in up order, even though it was left pointing down.
        waitFor(() -> texts(stops).equals(UP_STOPS));
        shadowOf(line).clickMenuItem(R.id.change_direction);
        waitFor(() -> texts(stops).startsWith("方特\n"));

        // The first down stop is 方特, so the pinned start and end swap and the type becomes 2.
        stops.getChildAt(0).performClick();
        Station pinned = Realm.getDefaultInstance().where(Station.class).findAll().get(0);
        assertEquals("方特 2005 方特 火车站 2", pinned.getStopStation() + " " + pinned.getStopCode() + " "
                + pinned.getStart() + " " + pinned.getEnd() + " " + pinned.getType());
    }

    @Test
    public void unknownLineLeavesTheListEmptyAndIgnoresDirection() throws Exception {
        LineDetailActivity line = openLine("99路");
        // The activity logs under its simple class name, and an entry containing 404 marks the
        // failed lookup.
        waitFor(() -> ShadowLog.getLogsForTag("LineDetailActivity").stream().anyMatch(log -> log.msg.contains("404")));

        shadowOf(line).clickMenuItem(R.id.change_direction);
        // With no stops loaded, the menu neither shows the toast nor changes the list.
        assertFalse(ShadowToast.showedToast("改变路线方向"));
        assertEquals(0, ((RecyclerView) line.findViewById(R.id.rv_search_result)).getAdapter().getItemCount());
    }
}
