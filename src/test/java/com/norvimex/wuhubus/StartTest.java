package com.norvimex.wuhubus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.norvimex.wuhubus.view.stations.StationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: launches StationActivity against the stand-in servers and prints
 * what its screen shows.
 */
public class StartTest extends AppTest {

    @Test
    public void launcherShowsTitleAndNoStops() throws Exception {
        StationActivity activity = Robolectric.setupActivity(StationActivity.class);
        // The stand-in's latest.json is newer than this version, so the update dialog comes up.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        RecyclerView stops = activity.findViewById(R.id.rv_pined_lines);
        System.out.println("== StationActivity ==\ntitle: " + toolbar.getTitle()
                + "\npinned stops: " + stops.getAdapter().getItemCount() + "\n" + texts(stops)
                + "== dialog ==\n" + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));

        assertEquals("芜湖公交", toolbar.getTitle());
        assertEquals(0, stops.getAdapter().getItemCount());
        // No stops, so no arrival request and no progress toast.
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.updating)));
    }
}
