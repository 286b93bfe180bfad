/*
 * Drives the about screen the way a user reaches it, through StationActivity's menu, then reads
 * its texts in screen order and taps rows found by their label. One test checks every card's text
 * and that the mail row starts a chooser that carries a SENDTO mail intent with a subject. The
 * other follows the change-notes row into UpdateInfoWebView and waits for the notes to arrive from
 * the stub server.
 */
package com.norvimex.wuhubus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvimex.wuhubus.view.AboutActivity;
import com.norvimex.wuhubus.view.UpdateInfoWebView;
import com.norvimex.wuhubus.view.stations.StationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutTest extends AppTest {

    private AboutActivity about;

    private void openAbout() {
        StationActivity stations = Robolectric.setupActivity(StationActivity.class);
        shadowOf(stations).clickMenuItem(R.id.about);
        // The about screen is built from the intent the menu click recorded, so it runs with
        // exactly what the menu sent.
        about = Robolectric.buildActivity(AboutActivity.class, shadowOf(stations).getNextStartedActivity()).setup().get();
    }

    /** The row of the about list that shows this text. */
    private static View row(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            // Climbs two levels from the label, on the assumption that each label sits in a
            // container inside the clickable row; changing the row layout breaks this lookup.
            return (View) view.getParent().getParent();
        }
        // Depth-first in child order, so the first matching label on screen wins; for a view that
        // is not a group the loop does not run.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = row(((ViewGroup) view).getChildAt(i), text);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void aboutShowsItsCardsAndWritesMail() {
        openAbout();
        assertEquals("关于\n芜湖公交\n版本\n2.1.8 (18)\n改动说明\n作者\n张三\nAndroid Developer\n写邮件给我\n"
                        + "developer@example.com\n图标设计\n李四\nProduct Manager\n特别鸣谢\n王五\n吉祥物\n",
                texts(about.findViewById(android.R.id.content)));

        row(about.findViewById(android.R.id.content), "写邮件给我").performClick();
        // The started activity is a chooser, and the mail intent itself travels in its
        // EXTRA_INTENT.
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:developer@example.com", mail.getDataString());
        assertEquals("关于芜湖公交", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void changeNotesShowTheReleaseNotes() throws Exception {
        openAbout();
        row(about.findViewById(android.R.id.content), "改动说明").performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        UpdateInfoWebView notes = Robolectric.buildActivity(UpdateInfoWebView.class, intent).setup().get();

        assertEquals("更新说明", ((Toolbar) notes.findViewById(R.id.toolbar)).getTitle());
        TextView text = notes.findViewById(R.id.textView);
        // The notes load asynchronously from the server, so the test polls until the text matches
        // instead of asserting once.
        waitFor(() -> text.getText().toString().equals("2.1.8\n1. 新增实时公交页面\n2. 关于页面加入改动说明"));
    }
}
