/*
 * Serves as the base class for every app test. Before each test it starts a StubServer on the
 * stubs/server directory, and after the test it stops that server, so no server outlives its test.
 * Subclasses get waitFor to pump the main looper until a network answer shows up, texts to flatten
 * a view tree into comparable lines, and pin to save a Station in Realm before a screen opens.
 */
package com.norvimex.wuhubus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvimex.wuhubus.model.Station;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;

import io.realm.Realm;
import stubserver.StubServer;

/**
 * Runs each test against the stand-in servers on loopback, with the app pointed at them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(new File("stubs/server")).pointAppAtIt();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as answers from the server arrive. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The limit is ten seconds of wall time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs callbacks already posted from background work, so a condition that
            // already holds passes without any sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which ends the loop.
                fail("timed out waiting for the screen to change");
            }
            Thread.sleep(20);
        }
    }

    /** Every text the view shows, one a line, in screen order. */
    protected static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) {
            // Only TextViews and their subclasses, such as Button, add text; other leaf views add
            // nothing.
            texts.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.append(texts(group.getChildAt(i)));
            }
        }
        return texts.toString();
    }

    protected static void pin(Station station) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // copyToRealm writes the station inside the transaction, and close then releases this
        // thread's instance.
        realm.copyToRealm(station);
        realm.commitTransaction();
        realm.close();
    }
}
