/*
 * Launches MainActivity against the API server started by the ApiStub rule. It checks that the
 * news list shows the ten expected headlines in order, then checks that the favourites footer
 * button starts FavActivity.
 */
package com.bralerio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bralerio.view.FavActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final ApiStub apiStub = new ApiStub();

    @Test
    public void startShowsChannelOneHeadlinesAndFooterOpensFavourites() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list);
        // Headlines arrive asynchronously, so waitFor idles the main looper until the adapter
        // holds any.
        ApiStub.waitFor(() -> !ApiStub.headlines(list).isEmpty());

        assertEquals(10, ApiStub.headlines(list).size());
        assertEquals("Hospital opens children's wing", ApiStub.headlines(list).get(0).getTitle());
        assertEquals("Storm warning for the coast tonight", ApiStub.headlines(list).get(9).getTitle());

        activity.findViewById(R.id.btn_footer_fav).performClick();
        // Robolectric records the started intent instead of launching the activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavActivity.class.getName(), started.getComponent().getClassName());
    }
}
