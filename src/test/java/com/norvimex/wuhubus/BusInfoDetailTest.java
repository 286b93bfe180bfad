/*
 * Tests the live bus screen for a pinned stop: its toolbar and timeline, polling that follows the
 * activity lifecycle, the data-source dialog, and the failure toast. Most screens are reached by
 * tapping a row in StationActivity, so the intent extras are whatever a real tap sends. The
 * remaining tests call getBusNumber and BusInfoAdapter directly and check the line-number mapping
 * and how bus positions are merged into stops.
 */
package com.norvimex.wuhubus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.norvimex.wuhubus.model.Station;
import com.norvimex.wuhubus.model.result.BusInfoDetail;
import com.norvimex.wuhubus.model.result.NeoLineDetail;
import com.norvimex.wuhubus.view.detail.BusInfoAdapter;
import com.norvimex.wuhubus.view.detail.BusInfoDetailActivity;
import com.norvimex.wuhubus.view.stations.StationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BusInfoDetailTest extends AppTest {

    /** Taps the pinned stop in StationActivity and opens the screen it starts. */
    private ActivityController<BusInfoDetailActivity> openPinned(Station station) throws Exception {
        pin(station);
        StationActivity stations = Robolectric.setupActivity(StationActivity.class);
        RecyclerView stops = stations.findViewById(R.id.rv_pined_lines);
        // Rows appear asynchronously, so the test waits for the single pinned row before tapping
        // it.
        waitFor(() -> stops.getChildCount() == 1);
        stops.getChildAt(0).performClick();
        Intent intent = shadowOf(stations).getNextStartedActivity();
        return Robolectric.buildActivity(BusInfoDetailActivity.class, intent).setup();
    }

    private static Station up() {
        // Type 1 with the start and end in up order; StationTest pins the reverse direction with
        // type 2.
        return new Station().setName("1路").setStopStation("镜湖公园").setStopCode("1003").setStart("火车站").setEnd("方特").setType(1);
    }

    @Test
    public void pinnedStopOpensTheLineLiveWithItsBuses() throws Exception {
        ActivityController<BusInfoDetailActivity> controller = openPinned(up());
        BusInfoDetailActivity detail = controller.get();
        RecyclerView timeline = detail.findViewById(R.id.rv_stations);
        // The adapter is only set once the server answers, hence the null check before counting
        // the line's five stops.
        waitFor(() -> timeline.getAdapter() != null && timeline.getAdapter().getItemCount() == 5);

        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        assertEquals("1路", toolbar.getTitle());
        assertEquals("运行时间: 06:00-21:30", toolbar.getSubtitle());
        // Scrolled to the pinned stop; the buses are marked at the stops they head to.
        assertTrue(texts(timeline).contains("中山路\n编号: 2 距离下一站: 350.50米 车牌号:皖B/12345\n镜湖公园\n编号: 3\n"
                + "鸠兹广场\n编号: 4 距离下一站: 120.00米 车牌号:皖B/23456\n"));

        // Polled again every 10 s while shown, and no more once stopped.
        ShadowToast.reset();
        // idleFor advances the looper's fake clock by 10 s, which fires the delayed poll without
        // any real waiting.
        shadowOf(detail.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> ShadowToast.showedToast("最新的实时公交数据已更新"));
        // A pause and resume polls at once and keeps a single poll going.
        ShadowToast.reset();
        controller.pause().resume();
        waitFor(() -> ShadowToast.showedToast("最新的实时公交数据已更新"));
        // After stop, 20 s of looper time spans two poll periods, so any poll still scheduled
        // would fire and show its toast.
        controller.pause().stop();
        ShadowToast.reset();
        shadowOf(detail.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // The real sleep lets a request already in flight finish on its background thread, and
        // waitFor(() -> true) idles once to deliver its callback before the check.
        Thread.sleep(300);
        waitFor(() -> true);
        assertFalse(ShadowToast.showedToast("最新的实时公交数据已更新"));
    }

    @Test
    public void dataSourceDialogShowsOnTheFirstVisitAndFromTheMenu() throws Exception {
        BusInfoDetailActivity first = openPinned(up()).get();
        // The dialog appears during setup, so it can be read straight away.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("本页数据来源 : 身边芜湖"));

        ShadowDialog.reset();
        // Copying the first intent opens the same stop again, so the second screen differs only in
        // being a repeat visit.
        Intent again = new Intent(first.getIntent());
        BusInfoDetailActivity second = Robolectric.buildActivity(BusInfoDetailActivity.class, again).setup().get();
        // No dialog appears on the repeat visit; after it, the menu item shows the dialog on
        // demand.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(second).clickMenuItem(R.id.station_detail_resource);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void serverFailureToasts() throws Exception {
        // Stopping the server before the screen opens makes the very first request fail.
        server.stop();
        // Built by hand with the same extra keys that StationTest sees on a tap, minus
        // station_code.
        Intent intent = new Intent().putExtra("station_name", "1路").putExtra("stop_station", "镜湖公园")
                .putExtra("start_station", "火车站").putExtra("station_type", 1);
        Robolectric.buildActivity(BusInfoDetailActivity.class, intent).setup();
        waitFor(() -> ShadowToast.showedToast("网络或服务器存在问题，请重新进入试一下"));
    }

    @Test
    public void busNumberComesFromTheMapOrTheDigitsOfTheName() {
        // get() without setup only constructs the activity, and getBusNumber is called on it
        // directly.
        BusInfoDetailActivity activity = Robolectric.buildActivity(BusInfoDetailActivity.class).get();
        // 游1路 gives 0040 rather than its digit, so a mapping is checked before the digits. Names
        // with one to three digits are zero-padded to four. The longer names pin down the results
        // shown, and a name without digits gives an empty string.
        assertEquals("0040", activity.getBusNumber("游1路"));
        assertEquals("0012", activity.getBusNumber("12路"));
        assertEquals("0005", activity.getBusNumber("5路"));
        assertEquals("0123", activity.getBusNumber("123路"));
        assertEquals("0012", activity.getBusNumber("1234路"));
        assertEquals("045", activity.getBusNumber("123045路"));
        assertEquals("12345", activity.getBusNumber("12345路"));
        assertEquals("", activity.getBusNumber("机场专线"));
    }

    @Test
    public void anUpdateClearsTheBusesOfTheLastOne() {
        // Stops are numbered "1" to "3" as strings, to match each bus's station_no.
        List<NeoLineDetail.Stations> stations = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            NeoLineDetail.Stations station = new NeoLineDetail.Stations();
            station.setStation_no(String.valueOf(i));
            stations.add(station);
        }
        BusInfoAdapter adapter = new BusInfoAdapter();
        // A poll that answers before the stop list is kept, not applied.
        adapter.setBusInfoDetails(Collections.singletonList(bus("2")));
        adapter.setStationsList(stations);
        // This update puts buses at stops 1 and 3, and the next moves the only bus to stop 2, so
        // stops 1 and 3 must be cleared rather than left as before.
        adapter.setBusInfoDetails(Arrays.asList(bus("1"), bus("3")));
        adapter.setBusInfoDetails(Collections.singletonList(bus("2")));

        List<NeoLineDetail.Stations> shown = adapter.getStationsList();
        assertEquals(Arrays.asList(false, true, false),
                Arrays.asList(shown.get(0).getHas_car(), shown.get(1).getHas_car(), shown.get(2).getHas_car()));
        // A cleared stop has an empty info string, not the earlier bus text.
        assertEquals("", shown.get(0).getInfo());
        // setM(12) shows as 12.00米 with two decimals, followed by the bus number.
        assertEquals(" 距离下一站: 12.00米 车牌号:皖B/1", shown.get(1).getInfo());
    }

    private static BusInfoDetail bus(String stationNo) {
        BusInfoDetail bus = new BusInfoDetail();
        bus.setStation_no(stationNo);
        bus.setM(12);
        bus.setBus_no("皖B/1");
        return bus;
    }
}
