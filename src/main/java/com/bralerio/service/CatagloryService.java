/*
 * Declares the HTTP GET endpoints for columns, the opening ad, headline lists and news details,
 * each answer parsed into its model by the Retrofit converter.
 */
package com.bralerio.service;

import com.bralerio.Model.ColumnResponse;
import com.bralerio.Model.HeadlineRepsone;
import com.bralerio.Model.NewsEntityRepsone;
import com.bralerio.db.indexAd;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CatagloryService {
    @GET("/app_demo.php")
    Call<ColumnResponse> getColumns();

    @GET("/app_open_ad.php")
    Call<indexAd> getIndexAd();


    @GET("/app_column_test.php")
    Call<HeadlineRepsone> getHeadlines(@Query("columnId") long cid);

    /**
     * Same path as the single-argument form, adding newsId and size query parameters.
     */
    @GET("/app_column_test.php")
    Call<HeadlineRepsone> getHeadlines(@Query("columnId") long cid, @Query("newsId") long nid, @Query("size") int size);

    @GET("/app_content_test.php")
    Call<NewsEntityRepsone> getNewsDetail(@Query("newsid") long nid);
}
