package com.bralerio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.ListAdapter;

import com.bralerio.Model.HeadlineRepsone.HeadlineItemRepsone;
import com.bralerio.stub.NewsApiServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.rules.ExternalResource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Starts the news API stand-in and points the app's endpoint setting at it (as a rule: around each test),
 * and waits for answers.
 */
public final class ApiStub extends ExternalResource {
    /**
     * Static so StartApp and the tests share it; tests may also stop it directly to simulate a
     * dead API.
     */
    public static NewsApiServer server;

    public static void start() throws Exception {
        server = NewsApiServer.start();
        System.setProperty("bralerio.api.url", server.url());
    }

    public static void stop() {
        server.stop();
        // The property is cleared so a later test cannot reach a server that has already stopped.
        System.clearProperty("bralerio.api.url");
    }

    @Override
    protected void before() throws Exception {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    /** The headlines that the news list shows, in order. */
    public static List<HeadlineItemRepsone> headlines(PullToRefreshListView list) {
        List<HeadlineItemRepsone> items = new ArrayList<>();
        ListAdapter adapter = list.getRefreshableView().getAdapter();
        // If the adapter is null before the first load, the result is empty; items that are not
        // headlines are skipped.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof HeadlineItemRepsone) {
                items.add((HeadlineItemRepsone) adapter.getItem(i));
            }
        }
        return items;
    }

    /** Idles the main looper until the condition holds; at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs callbacks posted to the main looper, where background results are delivered,
            // before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Fails the test instead of looping forever; the condition is always checked at least
            // once.
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            // A short pause lets background threads make progress between checks.
            Thread.sleep(20);
        }
    }
}
