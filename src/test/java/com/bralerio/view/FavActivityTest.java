/*
 * Covers DetailsActivity and FavActivity together against the ApiStub server. Favouriting a loaded
 * article stores it and lists it in FavActivity, a list click reopens it, and unfavouriting drops
 * it. An unknown article cannot be stored. The footer buttons return result codes, and back press
 * slides.
 */
package com.bralerio.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bralerio.ApiStub;
import com.bralerio.DetailsActivity;
import com.bralerio.R;
import com.bralerio.db.DaoMaster;
import com.bralerio.db.news;
import com.bralerio.service.DatabaseFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavActivityTest {
    @Rule
    public final ApiStub apiStub = new ApiStub();

    private DetailsActivity openDetails(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("news", id);
        // setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    private ListView favList() {
        // A new FavActivity each time, so the list reflects the database at that moment.
        return (ListView) Robolectric.buildActivity(FavActivity.class).setup().get().findViewById(R.id.list);
    }

    private news stored(long id) {
        SQLiteDatabase db = DatabaseFactory.CreateDB(RuntimeEnvironment.getApplication(), "bralerio-db", null);
        // load returns null when no row has that id.
        news row = new DaoMaster(db).newSession().getNewsDao().load(id);
        db.close();
        return row;
    }

    @Test
    public void favouritedArticleIsListedAndOpensAgainUntilUnfavourited() throws Exception {
        final DetailsActivity details = openDetails("111");
        final TextView title = (TextView) details.findViewById(R.id.title);
        // The article detail loads asynchronously; the title is filled when it arrives.
        ApiStub.waitFor(() -> title.getText().length() > 0);
        assertEquals("New bus routes start Monday", title.getText().toString());
        assertEquals("New bus routes start Monday. Full story of article 111.",
                ((TextView) details.findViewById(R.id.content)).getText().toString());

        details.findViewById(R.id.action_favor_btn).performClick();
        // The click stores the article with interest status 1 and the picture URL from the server.
        assertEquals(1, (int) stored(111).getInterestedStatus());
        assertEquals(ApiStub.server.url() + "/pic/111.png", stored(111).getPics());

        ListView list = favList();
        assertEquals(1, list.getAdapter().getCount());
        TextView rowTitle = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.fav_item_title);
        assertEquals("New bus routes start Monday", rowTitle.getText().toString());
        // Position 0 is the favourited article; the click starts DetailsActivity with its id.
        list.performItemClick(null, 0, 0);
        Intent reopened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("111", reopened.getStringExtra("news"));

        details.findViewById(R.id.action_favor_btn).performClick();
        // A second click on the same screen sets the status to 0; the row stays but no longer
        // appears in the list.
        assertEquals(0, (int) stored(111).getInterestedStatus());
        assertEquals(0, favList().getAdapter().getCount());
    }

    @Test
    public void unknownArticleShowsNothingAndCannotBeFavourited() throws Exception {
        DetailsActivity details = openDetails("999");
        final TextView title = (TextView) details.findViewById(R.id.title);
        // The sleep lets the request finish, and the single waitFor pass idles the main looper so
        // any result is applied.
        Thread.sleep(300);
        ApiStub.waitFor(() -> true);
        assertEquals("", title.getText().toString());
        details.findViewById(R.id.action_favor_btn).performClick();
        // Without a loaded article, the favourite click stores nothing.
        assertNull(stored(999));
    }

    @Test
    public void footerButtonsAnswerTheirResultsAndBackSlides() {
        // Each pair holds a footer button id and the result code it should return.
        int[][] buttons = {{R.id.btn_home, 1}, {R.id.btn_footer_img, 2}, {R.id.btn_footer_user, 3}};
        for (int[] button : buttons) {
            FavActivity fav = Robolectric.buildActivity(FavActivity.class).setup().get();
            ((RadioGroup) fav.findViewById(R.id.radioGroup)).check(button[0]);
            // Checking a button sets that result and finishes the activity.
            assertEquals(button[1], shadowOf(fav).getResultCode());
            assertTrue(fav.isFinishing());
        }

        FavActivity fav = Robolectric.buildActivity(FavActivity.class).setup().get();
        ((RadioGroup) fav.findViewById(R.id.radioGroup)).check(R.id.btn_footer_fav);
        // The favourites button starts FavActivity again and finishes the current one.
        assertEquals(FavActivity.class.getName(), shadowOf(fav).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fav.isFinishing());

        ActivityController<FavActivity> controller = Robolectric.buildActivity(FavActivity.class).setup();
        controller.get().onBackPressed();
        // Back press sets the slide-in-left and slide-out-right transition.
        assertEquals(R.anim.slide_in_left, shadowOf(controller.get()).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_right, shadowOf(controller.get()).getPendingTransitionExitAnimationResourceId());
    }
}
