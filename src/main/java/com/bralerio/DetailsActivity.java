/*
 * Shows one news article fetched by id and lets the user mark it as a favorite in a local
 * database. onCreate parses the id from the "news" intent extra and requests the detail
 * asynchronously. When a body arrives, it fills the title and content and loads the saved favorite
 * flag into the favor field and the button's selected state. toggleFavor flips that flag and
 * rewrites the article's row, and does nothing until the article has loaded.
 */
package com.bralerio;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bralerio.Model.NewsEntityRepsone;
import com.bralerio.base.BaseActivity;
import com.bralerio.db.DaoMaster;
import com.bralerio.db.news;
import com.bralerio.db.newsDao;
import com.bralerio.service.CatagloryService;
import com.bralerio.service.DatabaseFactory;
import com.bralerio.service.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新闻详情，可收藏
 */
public class DetailsActivity extends BaseActivity {
    /**
     * Null until the detail request returns a body; isFavor and toggleFavor both read its id, so
     * they depend on it being set first.
     */
    private NewsEntityRepsone article;
    private TextView title;
    private TextView content;
    private View favorBtn;
    /**
     * Mirrors the button's selected state and the row's interested status, where 1 means favored
     * and 0 means not.
     */
    private boolean favor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details);
        title = (TextView) findViewById(R.id.title);
        content = (TextView) findViewById(R.id.content);
        favorBtn = findViewById(R.id.action_favor_btn);
        favorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavor();
            }
        });

        // The extra is a decimal string, so "42" gives 42; Long.parseLong throws
        // NumberFormatException if the extra is missing or not numeric.
        long newsId = Long.parseLong(getIntent().getStringExtra("news"));
        ServiceFactory.createRetrofitService(CatagloryService.class, "http://api.news-service.example")
                .getNewsDetail(newsId).enqueue(new Callback<NewsEntityRepsone>() {
            @Override
            public void onResponse(Call<NewsEntityRepsone> call, Response<NewsEntityRepsone> response) {
                // A response with no body leaves the screen empty and article null, so the
                // favorite button stays inert.
                if (response.body() != null) {
                    article = response.body();
                    title.setText(article.title);
                    content.setText(article.content);
                    favor = isFavor();
                    favorBtn.setSelected(favor);
                }
            }

            @Override
            public void onFailure(Call<NewsEntityRepsone> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Looks up the row keyed by article.id; a missing row or a null status counts as not favored,
     * so only status 1 returns true.
     */
    private boolean isFavor() {
        SQLiteDatabase db = DatabaseFactory.CreateDB(this, "bralerio-db", null);
        news row = new DaoMaster(db).newSession().getNewsDao().load(article.id);
        db.close();
        return row != null && row.getInterestedStatus() != null && row.getInterestedStatus() == 1;
    }

    /**
     * 收藏或取消收藏当前新闻
     */
    private void toggleFavor() {
        if (article == null) {
            return;
        }
        favor = !favor;
        // Only the first picture is kept; a null or empty list stores an empty string.
        String pic = article.pics == null || article.pics.isEmpty() ? "" : article.pics.get(0);
        SQLiteDatabase db = DatabaseFactory.CreateDB(this, "bralerio-db", null);
        newsDao dao = new DaoMaster(db).newSession().getNewsDao();
        // Upserts the whole row keyed by article.id, so un-favoriting keeps the row with status 0
        // rather than deleting it, and isFavor then reads it as false.
        dao.insertOrReplace(new news(article.id, article.title, article.newsAbstract, pic, favor ? 1 : 0));
        db.close();
        favorBtn.setSelected(favor);
    }
}
