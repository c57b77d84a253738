/*
 * Runs MainActivity and its news fragment under Robolectric against the ApiStub server. The tests
 * cover the first load with slider and database storage, appending and reloading pages, falling
 * back to stored headlines when the API is down, night mode and no-image mode. launch() must run
 * before the helpers, because they read activity and list. The h1000dp qualifier gives the screen
 * a height of 1000dp.
 */
package com.bralerio.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.bralerio.ApiStub;
import com.bralerio.DetailsActivity;
import com.bralerio.MainActivity;
import com.bralerio.Model.HeadlineRepsone.HeadlineItemRepsone;
import com.bralerio.R;
import com.bralerio.db.DaoMaster;
import com.bralerio.db.HeadlineDao;
import com.bralerio.lib.SwipyRefreshLayoutDirection;
import com.bralerio.service.DatabaseFactory;
import com.bralerio.tool.BaseTools;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.InfiniteViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class NewsFragmentTest {
    private MainActivity activity;
    private PullToRefreshListView list;

    @Rule
    public final ApiStub apiStub = new ApiStub();

    private void launch() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = (PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list);
        // Returns only once at least one headline is shown.
        ApiStub.waitFor(() -> !ApiStub.headlines(list).isEmpty());
    }

    private NewsFragment fragment() {
        // The cast fails if the first fragment in the manager is not the NewsFragment.
        return (NewsFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private int sliderPages() {
        SliderLayout slider = (SliderLayout) activity.findViewById(R.id.slider);
        InfiniteViewPager pager = (InfiniteViewPager) slider.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        // getRealCount counts the distinct slides, not the repeated pages of the infinite adapter.
        return ((InfinitePagerAdapter) pager.getAdapter()).getRealCount();
    }

    private View row(int position) {
        ListView listView = list.getRefreshableView();
        // The header views make the ListView wrap its adapter; position 0 of the wrapped adapter
        // is the first headline.
        return ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter().getView(position, null, listView);
    }

    /** Drags a finger down from the list's last row (below the slider), as a user pulls to refresh. */
    private void pullDown() {
        long t = android.os.SystemClock.uptimeMillis();
        ListView listView = list.getRefreshableView();
        // Starts 5px below the top of the last visible row.
        int y0 = listView.getChildAt(listView.getChildCount() - 1).getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        // Thirty moves of 20px each drag 600px down over 600ms of event time.
        for (int dy = 20; dy <= 600; dy += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + dy, MotionEvent.ACTION_MOVE, 100, y0 + dy, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 620, MotionEvent.ACTION_UP, 100, y0 + 600, 0));
    }

    private void setPreference(String key, boolean value) {
        // commit() writes synchronously, so the next read sees the value.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean(key, value).commit();
    }

    @Test
    public void firstLoadShowsRowsAndSliderAndKeepsThem() throws Exception {
        launch();
        List<HeadlineItemRepsone> items = ApiStub.headlines(list);
        assertEquals(10, items.size());
        assertEquals("112", items.get(0).getAid());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.item_image_0).getVisibility());
        assertEquals(2, sliderPages());

        // Opens the same database file the app uses and counts the rows stored for channel id 1.
        SQLiteDatabase db = DatabaseFactory.CreateDB(activity, "bralerio-db", null);
        long stored = new DaoMaster(db).newSession().getHeadlineDao().queryBuilder()
                .where(HeadlineDao.Properties.Cid.eq(1)).count();
        db.close();
        assertEquals(10, stored);

        int firstRow = list.getRefreshableView().getHeaderViewsCount();
        // Click positions include header views, so the first headline sits at the header count.
        list.getRefreshableView().performItemClick(null, firstRow, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // The "news" extra carries the headline's aid.
        assertEquals("112", details.getStringExtra("news"));

        SliderLayout slider = (SliderLayout) activity.findViewById(R.id.slider);
        slider.getCurrentSlider().getView().performClick();
        assertEquals("112", shadowOf(activity).getNextStartedActivity().getStringExtra("news"));
    }

    @Test
    public void pullUpAppendsNextPageAndPullDownReloadsFirst() throws Exception {
        launch();
        // BOTTOM asks for the next page; two more headlines make twelve.
        fragment().onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        ApiStub.waitFor(() -> ApiStub.headlines(list).size() == 12);
        assertEquals("102", ApiStub.headlines(list).get(10).getAid());
        assertEquals("101", ApiStub.headlines(list).get(11).getAid());

        pullDown();
        // Refreshing right after the gesture shows that the drag started a refresh.
        assertTrue(list.isRefreshing());
        ApiStub.waitFor(() -> !list.isRefreshing());
        assertEquals(10, ApiStub.headlines(list).size());
        assertEquals("112", ApiStub.headlines(list).get(0).getAid());

        // the pager shows the channel again: its first page replaces the list on screen
        fragment().onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        ApiStub.waitFor(() -> ApiStub.headlines(list).size() == 12);
        fragment().setUserVisibleHint(true);
        ApiStub.waitFor(() -> ApiStub.headlines(list).size() == 10);
    }

    @Test
    public void failingApiFallsBackToStoredHeadlinesAndEndsRefresh() throws Exception {
        launch();
        // The first launch has stored the headlines; with the server stopped, the second launch
        // can only show them from the database.
        ApiStub.server.stop();

        launch();
        List<HeadlineItemRepsone> items = ApiStub.headlines(list);
        assertEquals(10, items.size());
        assertEquals("112", items.get(0).getAid());
        assertEquals("103", items.get(9).getAid());

        pullDown();
        assertTrue(list.isRefreshing());
        // The refresh must end even though the request fails.
        ApiStub.waitFor(() -> !list.isRefreshing());
        assertEquals(10, ApiStub.headlines(list).size());
    }

    @Test
    public void nightModeFollowsSetting() throws Exception {
        launch();
        setPreference(BaseTools.NIGHT_MODEL, true);
        // Re-reads the preference and recolours the list background.
        fragment().setDayOrNightModel();
        assertEquals(activity.getResources().getColor(R.color.activity_bg_color_night),
                ((ColorDrawable) list.getBackground()).getColor());

        setPreference(BaseTools.NIGHT_MODEL, false);
        fragment().setDayOrNightModel();
        assertEquals(activity.getResources().getColor(R.color.activity_bg_color),
                ((ColorDrawable) list.getBackground()).getColor());
    }

    @Test
    public void noImageModeShowsNoPictures() throws Exception {
        // Set before launch so the fragment reads it when created; no slider is added at all.
        setPreference(BaseTools.IMAGE_SHOW, false);
        launch();
        assertEquals(View.GONE, row(0).findViewById(R.id.item_image_0).getVisibility());
        assertNull(activity.findViewById(R.id.slider));
    }
}
