/*
 * Checks the launcher's list of pinned stops end to end against the stub server. Each test pins
 * stations into Realm before StationActivity starts, then reads the rows back as text. Between
 * them the tests cover arrival text and refresh toasts, the 10 s refresh after resume, and the
 * extras a tapped row sends. They also cover the no-bus and failed-refresh cases, swipe removal
 * while a refresh is in flight, and an update dialog that appears only for a newer latest.json.
 */
package com.norvimex.wuhubus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norvimex.wuhubus.model.Station;
import com.norvimex.wuhubus.view.detail.BusInfoDetailActivity;
import com.norvimex.wuhubus.view.stations.StationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import io.realm.Realm;
import stubserver.StubServer;

public class StationTest extends AppTest {

    private ActivityController<StationActivity> controller;

    private static Station up() {
        // Up direction: start 火車站 to 方特 with type 1; the down stop in the first test swaps them
        // and uses type 2.
        return new Station().setName("1路").setStopStation("中山路").setStopCode("1002").setStart("火车站").setEnd("方特").setType(1);
    }

    private RecyclerView launchWith(Station... stations) {
        for (Station station : stations) {
            pin(station);
        }
        // Stops are pinned first so the activity finds them on its first load.
        controller = Robolectric.buildActivity(StationActivity.class).setup();
        return controller.get().findViewById(R.id.rv_pined_lines);
    }

    @Test
    public void pinnedStopsShowArrivalsFromTheServer() throws Exception {
        Station down = new Station().setName("1路").setStopStation("中山路").setStopCode("2002")
                .setStart("方特").setEnd("火车站").setType(2);
        RecyclerView stops = launchWith(up(), down);

        // Waits for the second stop's plate, since the rows fill in as answers arrive.
        waitFor(() -> texts(stops).contains("车牌: B34567"));
        // Each row is four lines: line, stop, start → end, then the arrival text.
        assertEquals("1路\n中山路\n火车站 → 方特\n距离: 1  车牌: B12345  到站: 1分钟\n"
                + "1路\n中山路\n方特 → 火车站\n距离: 2  车牌: B34567  到站: 3分钟\n", texts(stops));
        // Both the updating and updated toasts showed during the first load.
        assertTrue(ShadowToast.showedToast(stops.getContext().getString(R.string.updating)));
        assertTrue(ShadowToast.showedToast(stops.getContext().getString(R.string.updated)));

        // After a pause and resume, one refresh every 10 s: updating, then updated for each stop.
        ShadowToast.reset();
        controller.pause().resume();
        // With two stops, one refresh makes exactly three toasts; more would mean a second poll
        // was running.
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        ShadowToast.reset();
        // Advancing the fake clock by 10 s fires the next scheduled refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> ShadowToast.shownToastCount() >= 3);
        // The sleep lets late network answers land and one idle delivers them, so exactly three
        // toasts shows that no other poll ran.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(3, ShadowToast.shownToastCount());

        // Row 1 is the down stop, so its extras carry start 方特, type 2 and code 2002.
        stops.getChildAt(1).performClick();
        Intent intent = shadowOf((StationActivity) stops.getContext()).getNextStartedActivity();
        assertEquals(BusInfoDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1路", intent.getStringExtra("station_name"));
        assertEquals("中山路", intent.getStringExtra("stop_station"));
        assertEquals("方特", intent.getStringExtra("start_station"));
        assertEquals(2, intent.getIntExtra("station_type", 0));
        assertEquals("2002", intent.getStringExtra("station_code"));
    }

    @Test
    public void noBusComingShowsNoneAndAFailedRefreshToasts() throws Exception {
        RecyclerView stops = launchWith(new Station().setName("1路").setStopStation("火车站").setStopCode("1001")
                .setStart("火车站").setEnd("方特").setType(1));
        waitFor(() -> ShadowToast.showedToast(stops.getContext().getString(R.string.updated)));
        // Every field of the arrival line shows the placeholder 暂无 when no bus is coming.
        assertTrue(texts(stops).contains("距离: 暂无  车牌: 暂无  到站: 暂无"));

        // With the server stopped, a manual refresh from the menu fails and shows the
        // network-error toast.
        server.stop();
        ShadowToast.reset();
        shadowOf((StationActivity) stops.getContext()).clickMenuItem(R.id.refresh);
        waitFor(() -> ShadowToast.showedToast("网络错误，请重试..."));
    }

    @Test
    public void swipingARowRemovesTheStop() throws Exception {
        Station other = new Station().setName("游1路").setStopStation("赭山公园").setStopCode("4002")
                .setStart("汽车站").setEnd("雕塑公园").setType(1);
        RecyclerView stops = launchWith(up(), other);
        waitFor(() -> texts(stops).contains("车牌: B12345"));

        // A refresh still on its way when the stop goes writes into no other stop's row.
        shadowOf(controller.get()).clickMenuItem(R.id.refresh);
        // Half a second lets the refresh request go out before the row is removed, so its answer
        // arrives for a list that has shrunk.
        Thread.sleep(500);
        // The ItemTouchHelper is the list's first item decoration; its mCallback field is read so
        // the swipe can be triggered without simulating touch.
        ItemTouchHelper.Callback swipe = ReflectionHelpers.getField(stops.getItemDecorationAt(0), "mCallback");
        // Swiping row 0 to the right removes 1路 at 中山路 and leaves 游1路.
        swipe.onSwiped(stops.getChildViewHolder(stops.getChildAt(0)), ItemTouchHelper.RIGHT);
        waitFor(() -> stops.getChildCount() == 1);
        // Sleep and then idle, so the late refresh answer is delivered before the checks run.
        Thread.sleep(300);
        waitFor(() -> true);

        // The remaining row shows only its own arrival text, which has no bus.
        assertEquals("游1路\n赭山公园\n汽车站 → 雕塑公园\n距离: 暂无  车牌: 暂无  到站: 暂无\n", texts(stops));
        // The late answer does not surface as a network error either.
        assertFalse(ShadowToast.showedToast("网络错误，请重试..."));
        // Removal also deletes the stop from Realm.
        assertEquals("游1路", Realm.getDefaultInstance().where(Station.class).findAll().get(0).getName());
    }

    @Test
    public void updateDialogOnlyForANewerVersion() throws Exception {
        RecyclerView stops = launchWith();
        // The dialog appears once the version check has answered.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog text comes from the newer release note, 2.1.9.
        assertTrue(texts(dialog.getView()).contains("2.1.9\n1. 修复到站信息刷新的问题"));
        // The positive button opens the release's download link in an ACTION_VIEW intent.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent intent = shadowOf((StationActivity) stops.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/wuhubus/wuhubus-2.1.9.apk", intent.getDataString());

        // A latest.json numbered 18, the app's own version: no dialog.
        Path data = Files.createTempDirectory("stub");
        // Only lines.json and the v2.1.8 note, renamed to latest.json, are copied, so this server
        // offers nothing newer.
        Files.copy(Paths.get("stubs/server/lines.json"), data.resolve("lines.json"));
        Files.createDirectory(data.resolve("wuhubus"));
        Files.copy(Paths.get("stubs/server/wuhubus/v2.1.8.json"), data.resolve("wuhubus/latest.json"));
        server.stop();
        // The field now holds the new server, so the @After hook stops this one.
        server = StubServer.start(data.toFile()).pointAppAtIt();
        ShadowDialog.reset();
        Robolectric.setupActivity(StationActivity.class);
        // The presenter logs this message when no update is needed; waiting for it shows the check
        // has finished before the test asserts that no dialog appeared.
        waitFor(() -> ShadowLog.getLogsForTag("StationPresenter").stream().anyMatch(log -> log.msg.equals("no need to update")));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
