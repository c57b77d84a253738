/*
 * Keeps the opening ad in the local database and refreshes it from the server: updateIndexAd
 * fetches asynchronously, and a non-null answer goes through addIndexAd, which replaces any stored
 * ad. getIndexAd reads back the stored row or null.
 */
package com.bralerio.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bralerio.db.DaoMaster;
import com.bralerio.db.DaoSession;
import com.bralerio.db.indexAd;
import com.bralerio.db.indexAdDao;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IndexAdService {
    private Context _context;

    public IndexAdService(Context context) {
        _context = context;
    }

    public void addIndexAd(indexAd localIndexAD) {
        SQLiteDatabase db = DatabaseFactory.CreateDB(_context, "bralerio-db", null);
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        // Clearing the table before inserting leaves at most one stored ad, so getIndexAd sees
        // just the latest.
        daoSession.getIndexAdDao().deleteAll();
        daoSession.insert(localIndexAD);
        db.close();
    }

    public indexAd getIndexAd() {
        indexAd iAd = null;
        SQLiteDatabase db = DatabaseFactory.CreateDB(_context, "bralerio-db", null);
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        // Sorting by Id descending with limit 1 picks the newest row if several exist.
        List<indexAd> list = daoSession.getIndexAdDao().queryBuilder()
                .orderDesc(indexAdDao.Properties.Id).limit(1).list();
        // An empty table gives null, after closing the database.
        if (list == null || list.size() == 0) {
            db.close();
            return null;
        }
        iAd = list.get(0);
        db.close();
        return iAd;
    }

    public void updateIndexAd() {
        CatagloryService catService = ServiceFactory.createRetrofitService(CatagloryService.class, "http://api.news.example");
        Call<indexAd> call = catService.getIndexAd();
        // The callback runs after the request finishes; a failure or empty body leaves the stored
        // ad unchanged.
        call.enqueue(new Callback<indexAd>() {
            @Override
            public void onResponse(Call<indexAd> call, Response<indexAd> response) {
                if (response.body() != null) {
                    indexAd ad = response.body();
                    addIndexAd(ad);
                }
            }

            @Override
            public void onFailure(Call<indexAd> call, Throwable t) {
            }
        });
    }
}
