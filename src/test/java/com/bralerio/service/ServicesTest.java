/*
 * Exercises the column, start-up ad and cache services on the app database, and the API client
 * against the ApiStub server. It covers subscribing columns in order, replacing the stored ad, the
 * cache returning the saved instance, and parsing every API call.
 */
package com.bralerio.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bralerio.ApiStub;
import com.bralerio.Model.ColumnResponse;
import com.bralerio.Model.HeadlineRepsone;
import com.bralerio.db.ColumnItem;
import com.bralerio.db.DaoMaster;
import com.bralerio.db.indexAd;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Rule
    public final ApiStub apiStub = new ApiStub();

    @Test
    public void columnsAreListedAndOnlyTheGivenOnesSubscribedInOrder() {
        SQLiteDatabase db = DatabaseFactory.CreateDB(context, "bralerio-db", null);
        // Null ids let the DAO assign keys; the last two values come back as the selected flag and
        // the order id.
        new DaoMaster(db).newSession().getColumnItemDao().insertInTx(
                new ColumnItem(null, 1L, "Headlines", 0, 9),
                new ColumnItem(null, 2L, "Tech", 0, 5),
                new ColumnItem(null, 3L, "Sports", 0, 6));
        // Closed here so the service opens its own connection.
        db.close();
        ColumnService service = new ColumnService(context);

        // Selecting 2 and 3 gives them order ids 0 and 1 in list order; Headlines keeps selected 0
        // and order 9.
        service.setItemFav(Arrays.asList(2L, 3L), true);

        List<ColumnItem> items = service.getItems();
        assertEquals(3, items.size());
        assertEquals("Headlines", items.get(0).getName());
        assertEquals(Integer.valueOf(0), items.get(0).getSelected());
        assertEquals(Integer.valueOf(9), items.get(0).getOrderId());
        assertEquals(Integer.valueOf(1), items.get(1).getSelected());
        assertEquals(Integer.valueOf(0), items.get(1).getOrderId());
        assertEquals(Integer.valueOf(1), items.get(2).getSelected());
        assertEquals(Integer.valueOf(1), items.get(2).getOrderId());

        // Unselecting 3 leaves 2 selected.
        service.setItemFav(Arrays.asList(3L), false);
        assertEquals(Integer.valueOf(0), service.getItems().get(2).getSelected());
        assertEquals(Integer.valueOf(1), service.getItems().get(1).getSelected());
    }

    @Test
    public void startUpAdIsFetchedStoredAndReplaced() throws Exception {
        final IndexAdService service = new IndexAdService(context);
        // An empty database yields null.
        assertNull(service.getIndexAd());

        indexAd old = new indexAd(3L, "old ad", "", "");
        service.addIndexAd(old);
        service.updateIndexAd();
        // updateIndexAd works asynchronously; the wait ends when the ad with id 7 replaces the one
        // with id 3.
        ApiStub.waitFor(() -> service.getIndexAd().getId() == 7L);

        indexAd ad = service.getIndexAd();
        assertEquals("Bralerio premium news", ad.getTitle());
        // The image URL is the server's base URL plus the picture path.
        assertEquals(ApiStub.server.url() + "/pic/ad.png", ad.getImgUrl());
        SQLiteDatabase db = DatabaseFactory.CreateDB(context, "bralerio-db", null);
        // One row proves the old ad was replaced, not kept alongside.
        assertEquals(1, new DaoMaster(db).newSession().getIndexAdDao().count());
        db.close();
    }

    @Test
    public void columnCacheGivesBackTheLastSaved() {
        CacheService cache = new CacheService();
        assertNull(cache.getColumnItems());
        ColumnResponse response = new ColumnResponse();
        cache.saveColumnReponse(response);
        // The cache returns the very object it was given.
        assertSame(response, cache.getColumnItems());
    }

    @Test
    public void apiClientParsesEveryCall() throws Exception {
        CatagloryService api = ServiceFactory.createRetrofitService(CatagloryService.class, "http://api.news-service.example");

        ColumnResponse columns = api.getColumns().execute().body();
        assertEquals(3, columns.columns.size());
        assertEquals("Tech", columns.columns.get(1).getName());

        assertEquals("Bralerio premium news", api.getIndexAd().execute().body().getTitle());

        List<HeadlineRepsone.HeadlineItemRepsone> first = api.getHeadlines(2).execute().body().headline;
        assertEquals(3, first.size());
        assertEquals("203", first.get(0).getAid());
        assertEquals("2", first.get(0).getCid());

        // Asking below aid 105 for three returns 104 first and 102 last, newest first.
        List<HeadlineRepsone.HeadlineItemRepsone> next = api.getHeadlines(1, 105, 3).execute().body().headline;
        assertEquals(3, next.size());
        assertEquals("104", next.get(0).getAid());
        assertEquals("102", next.get(2).getAid());
        assertEquals("2026-12-04 08:03:00", next.get(0).getPublishdate());

        assertEquals("Chip plant breaks ground", api.getNewsDetail(203).execute().body().title);
        // An unknown id gives a null body.
        assertNull(api.getNewsDetail(999).execute().body());
    }
}
