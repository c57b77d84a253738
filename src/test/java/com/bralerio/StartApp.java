package com.bralerio;

import android.widget.TextView;

import com.bralerio.Model.HeadlineRepsone.HeadlineItemRepsone;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here: starts the news API stand-in, launches MainActivity under Robolectric,
 * waits for the list and prints what the screen shows. Run on its own (see README), not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Started by hand rather than by a rule; the finally block stops the server and clears the
        // endpoint property even if waiting fails.
        ApiStub.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            final PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list);
            // This waits only for an adapter, not for rows, so the printout may list no headlines.
            ApiStub.waitFor(() -> list.getRefreshableView().getAdapter() != null);
            System.out.println("=== " + activity.getString(R.string.app_name) + ": "
                    + ((TextView) activity.findViewById(R.id.item_textview)).getText());
            for (HeadlineItemRepsone item : ApiStub.headlines(list)) {
                System.out.println(" - " + item.getTitle());
            }
        } finally {
            ApiStub.stop();
        }
    }
}
