/*
 * Shows one channel's headlines in a pull-to-refresh list, with an optional image slider header
 * built from items whose news type is 1. Each time the page becomes visible it requests the
 * channel's headlines through a Retrofit service, stores them in a local SQLite table, and reads
 * that table back when the request fails or returns no body. Network callbacks never touch the
 * list widgets directly: they fill the shared newsList and post an integer message to the handler,
 * which binds the adapter, rebuilds the slider or ends the refresh animation. Pulling down reloads
 * from the start; pulling up requests older items keyed by the last non-slider id.
 */
package com.bralerio.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralerio.DetailsActivity;
import com.bralerio.Model.HeadlineRepsone;
import com.bralerio.Model.HeadlineRepsone.HeadlineItemRepsone;
import com.bralerio.R;
import com.bralerio.adapter.NewsAdapter;
import com.bralerio.db.DaoMaster;
import com.bralerio.db.DaoSession;
import com.bralerio.db.Headline;
import com.bralerio.db.HeadlineDao;
import com.bralerio.lib.SwipyRefreshLayout;
import com.bralerio.lib.SwipyRefreshLayoutDirection;
import com.bralerio.service.CatagloryService;
import com.bralerio.service.DatabaseFactory;
import com.bralerio.service.ServiceFactory;
import com.bralerio.tool.BaseTools;
import com.bralerio.view.HeadListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.format.DateTimeFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides the two listener interfaces, it also wires its own pull-to-refresh listener in
 * onCreateView, which routes the same two gestures to fetchData and LoadingData as onRefresh does.
 */
public class NewsFragment extends Fragment implements SwipyRefreshLayout.OnRefreshListener, BaseSliderView.OnSliderClickListener {
    private static final String TAG = "NewsFragment";
    private SliderLayout mDemoSlider;
    Activity activity;
    String text;
    TextView textMore;

    /**
     * The same list instance is handed to NewsAdapter. Callbacks clear, refill or append to it in
     * place, so notifyDataSetChanged is enough to show new rows without building a new adapter.
     */
    List<HeadlineItemRepsone> newsList = new ArrayList<HeadlineItemRepsone>();
    /**
     * 帖子列表
     */
    HeadListView mListView;
    NewsAdapter mAdapter;
    /**
     * Handler message codes. SET_NEWSLIST binds the adapter after a full load, SET_NEWSLIST_ADDED
     * refreshes after a reload or page, and SET_NEWSLIST_FAILED only stops the refresh indicators.
     */
    public static final int SET_NEWSLIST_ADDED = 1;
    public static final int SET_NEWSLIST = 0;
    public static final int SET_NEWSLIST_FAILED = 2;
    int currentLimit = 1;
    /**
     * Overwritten from the "id" argument, which defaults to 0 when absent. The value 1 is the only
     * channel that gets the slider header when the view is first built.
     */
    long channel_id = 1;
    SwipyRefreshLayout mRefreshLayout;
    View footerLayout;
    PullToRefreshListView pull_refresh_list;
    ImageView detail_loading;
    /**
     * Every view change that follows a network or database result goes through handleMessage.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SET_NEWSLIST:
                    detail_loading.setVisibility(View.GONE);
                    // The adapter is reused while the view lives. onDestroyView clears it so that
                    // a recreated view gets a new adapter.
                    if (mAdapter == null) {
                        mAdapter = new NewsAdapter(activity, newsList);
                    }
                    // SET_NEWSLIST is posted by every initData run, so the adapter and click
                    // listener are set again each time the page becomes visible.
                    pull_refresh_list.setAdapter(mAdapter);
                    pull_refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Positions count header rows, including the slider header. Asking the
                            // list's own adapter resolves the position, and a header row yields
                            // null, which the next check ignores.
                            HeadlineItemRepsone hir = (HeadlineItemRepsone) parent.getAdapter().getItem(position);
                            if (hir == null) {
                                return;
                            }
                            Intent intent = new Intent(activity, DetailsActivity.class);
                            // The "news" extra carries the item's aid string. onSliderClick sends
                            // the same key, so DetailsActivity gets one format from both entry
                            // points.
                            intent.putExtra("news", hir.getAid());
                            startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                        }
                    });
                    initSilde();
                    break;
                case SET_NEWSLIST_ADDED:
                    // If no adapter exists yet, the rows are not bound. Only the slider is
                    // rebuilt, and the pull indicator is not reset here.
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                        pull_refresh_list.onRefreshComplete();
                    }
                    initSilde();
                    break;
                case SET_NEWSLIST_FAILED:
                    pull_refresh_list.onRefreshComplete();

                    // The swipe layout is checked for null and for an active refresh before it is
                    // stopped.
                    if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.setRefreshing(false);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * true means images are off. With false, a header is added only when the list has no header
     * views, so repeated calls from onResume and initSilde do not stack sliders.
     */
    public void setNoImageMode(Boolean b) {
        if (b) {
            View head_view = LayoutInflater.from(getActivity()).inflate(R.layout.img_slider_list_header, null);
            pull_refresh_list.getRefreshableView().removeHeaderView(head_view);
        } else {
            View head_view = LayoutInflater.from(getActivity()).inflate(R.layout.img_slider_list_header, null);
            if (pull_refresh_list.getRefreshableView().getHeaderViewsCount() == 0) {
                pull_refresh_list.getRefreshableView().addHeaderView(head_view);
                // initSliderlayout points mDemoSlider at the slider in this new header before
                // initSilde fills it. That initSilde call runs setNoImageMode(false) again, but
                // the header count is now 1, so the recursion stops after one level.
                initSliderlayout(head_view);
                initSilde();
            }
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        Intent intent = new Intent(activity, DetailsActivity.class);
        intent.putExtra("news", slider.getBundle().getString("news"));
        startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * When images are off, nothing is bound, and mDemoSlider keeps its earlier value or null.
     * initSilde checks for null before using it.
     */
    public void initSliderlayout(final View view) {
        if (BaseTools.isImageShow(getContext())) {
            mDemoSlider = (SliderLayout) view.findViewById(R.id.slider);
            ViewTreeObserver vto = mDemoSlider.getViewTreeObserver();
            if (vto != null) {
                vto.addOnGlobalLayoutListener(new
                          ViewTreeObserver.OnGlobalLayoutListener() {
                              @Override
                              public void onGlobalLayout() {
                                  // The listener removes itself first, so the relayout caused by
                                  // the new height does not run it again. The height is
                                  // width*350/600 with integer division: for example, a width of
                                  // 1080 gives 630. The cast requires the slider's parent in the
                                  // header layout to be a LinearLayout.
                                  mDemoSlider.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                  int width = mDemoSlider.getMeasuredWidth();
                                  LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mDemoSlider.getLayoutParams();
                                  params.height = width * 350 / 600;
                                  mDemoSlider.setLayoutParams(params);
                              }
                          }
                );
            }
            // The slider is configured with cycling stopped, so slides change only when the user
            // swipes.
            mDemoSlider.stopAutoCycle();
            mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
            mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
            mDemoSlider.setDuration(8000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A missing arguments bundle gives an empty title and channel 0.
        Bundle args = getArguments();
        text = args != null ? args.getString("text") : "";
        channel_id = args != null ? args.getLong("id", 0) : 0;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        Bundle args = getArguments();
        // The id is read again so that onPageStart here and onPageEnd in onPause use the same page
        // name, for example "newsfragment3" for channel 3.
        channel_id = args != null ? args.getLong("id", 0) : 0;
        String mPageName = "newsfragment" + channel_id;
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        // The image preference is applied again on every resume, so a change since the last pause
        // adds the header or tries to remove it. This relies on onCreateView having already set
        // pull_refresh_list.
        setNoImageMode(!BaseTools.isImageShow(getContext()));
    }

    @Override
    public void onPause() {
        Bundle args = getArguments();
        channel_id = args != null ? args.getLong("id", 0) : 0;
        String mPageName = "newsfragment" + channel_id;
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Top means a full reload, bottom means the next older page. Any other direction does
        // nothing.
        Log.d("MainActivity", "Refresh triggered at " + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            fetchData();
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            LoadingData();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The stored activity is used for intents, the adapter, slider views and transition
        // animations.
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            Bundle args = getArguments();
            text = args != null ? args.getString("text") : "";
            channel_id = args != null ? args.getLong("id", 0) : 0;
            initData();
            this.setDayOrNightModel();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void setDayOrNightModel() {
        //更新日夜间模式
        if (pull_refresh_list != null) {
            // Redrawing all rows lets the adapter repaint them. The loops below recolor only the
            // child views currently attached to the list.
            pull_refresh_list.getRefreshableView().invalidateViews();
        }
        if (activity == null) return;
        if (BaseTools.isNightModel(activity.getApplicationContext())) {
            pull_refresh_list.setBackgroundColor(getResources().getColor(R.color.activity_bg_color_night));
            for (int i = 0; i < pull_refresh_list.getRefreshableView().getChildCount(); i++) {
                View view = pull_refresh_list.getRefreshableView().getChildAt(i);
                view.setBackgroundColor(getResources().getColor(R.color.activity_bg_color_night));
                Log.d(TAG, "setDayOrNightModel: night");
            }
            Log.d(TAG, "setDayOrNightModel: night");
        } else {
            pull_refresh_list.setBackgroundColor(getResources().getColor(R.color.activity_bg_color));
            Log.d(TAG, "setDayOrNightModel: light");
            for (int i = 0; i < pull_refresh_list.getRefreshableView().getChildCount(); i++) {
                View view = pull_refresh_list.getRefreshableView().getChildAt(i);
                view.setBackgroundColor(getResources().getColor(R.color.activity_bg_color));
                Log.d(TAG, "setDayOrNightModel: night");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the container passed in is not used.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.news_fragment, null);
        View head_view = LayoutInflater.from(getActivity()).inflate(R.layout.img_slider_list_header, null);
        // The slider inside head_view is configured even when this header is never added to the
        // list.
        initSliderlayout(head_view);
        pull_refresh_list = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        // BOTH enables both gestures: pull-down calls fetchData (start over) and pull-up calls
        // LoadingData (next page).
        pull_refresh_list.setMode(PullToRefreshBase.Mode.BOTH);
        TextView item_textview = (TextView) view.findViewById(R.id.item_textview);
        detail_loading = (ImageView) view.findViewById(R.id.detail_loading);
        notify_view = (RelativeLayout) view.findViewById(R.id.notify_view);
        notify_view_text = (TextView) view.findViewById(R.id.notify_view_text);
        item_textview.setText(text);

        if (channel_id == 1 && BaseTools.isImageShow(getContext())) {
            pull_refresh_list.getRefreshableView().addHeaderView(head_view);
        }
        pull_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                fetchData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                LoadingData();
            }
        });
        return view;
    }

    /**
     * Id of the last list item that is not a slider item (news type 1), or 1 if there is none.
     */
    private long getLastId() {
        // Example: aids [900 (type 1), 850, 840] scanned backward give 840. If every item is type
        // 1, the loop falls through and returns 1, which loadData treats as a full reload. An aid
        // that is not a number makes parseLong throw NumberFormatException.
        long lastId = 1;
        if (newsList != null && newsList.size() > 0) {
            for (int i = newsList.size() - 1; i >= 0; i--) {
                HeadlineItemRepsone head = newsList.get(i);
                if (head.getNewsType() != 1) {
                    return Long.parseLong(head.getAid());
                }
            }
        } else {
            return lastId = 1;
        }
        return lastId;
    }

    private void initNewsFromDB() {
        // Opens the database for this call only and closes it at the end.
        SQLiteDatabase db = DatabaseFactory.CreateDB(getContext(), "bralerio-db", null);
        // With an empty list, the bound Long.MAX_VALUE matches every row, so the newest 10 rows
        // come back. Otherwise the query continues below the last non-slider aid and appends older
        // rows to what is already shown.
        long currentId = newsList.isEmpty() ? Long.MAX_VALUE : getLastId();
        DaoMaster master = new DaoMaster(db);
        DaoSession daoSession = master.newSession();
        HeadlineDao dao = daoSession.getHeadlineDao();
        List<Headline> hls = dao.queryBuilder()
                .where(HeadlineDao.Properties.Aid.lt(currentId))
                .orderDesc(HeadlineDao.Properties.Aid)
                .limit(10)
                .list();
        for (Headline hl : hls) {
            List<String> pics = new ArrayList<String>();
            // Reverses the "|"-joined storage of insertNewsToDB. String.split drops trailing empty
            // strings, so "a|b|" becomes [a, b]. An empty string gives one empty element, which
            // initSilde skips.
            for (String s : hl.getPics().split("\\|")) {
                pics.add(s);
            }
            // A stored null publish date becomes "" in the item.
            HeadlineItemRepsone itemRepsone = new HeadlineItemRepsone(hl.getId(),
                    hl.getAid().toString(), hl.getTitle(), hl.getCid().toString(),
                    hl.getNewsUrl(), hl.getPublishDate() == null ? "" : hl.getPublishDate().toString(), hl.getDescription(),
                    pics, hl.getPicState(), hl.getNewsType(), hl.getClickNum());
            newsList.add(itemRepsone);
        }

        db.close();

    }

    private void insertNewsToDB() {
        SQLiteDatabase db = DatabaseFactory.CreateDB(getContext(),
                "bralerio-db", null);
        DaoMaster master = new DaoMaster(db);
        DaoSession daoSession = master.newSession();
        HeadlineDao dao = daoSession.getHeadlineDao();
        List<Headline> hls = new ArrayList<>();
        // With an empty list the method returns before deleting, so the earlier cache for the
        // channel survives an empty response.
        if (newsList == null||newsList.size()==0) {
            db.close();
            return;
        }
        Long channelId = channel_id;
        // Deletes every row whose Cid equals the channel id, then inserts the full current list.
        // The cache therefore holds only the latest list.
        dao.queryBuilder().where(HeadlineDao.Properties.Cid.eq(channelId)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
        for (HeadlineItemRepsone item : newsList) {
            String pics = "";
            for (String picUrl : item.getPicUrlArray()) {
                // Each URL is followed by "|", so [a, b] is stored as "a|b|".
                pics += picUrl + "|";
            }
            // The null first argument leaves the key to the DAO. The publish date must match
            // "yyyy-MM-dd HH:mm:ss", otherwise Joda-Time throws IllegalArgumentException and
            // nothing is inserted.
            Headline hi = new Headline(null, Long.parseLong(item.getAid()), item.getTitle(), item.getNewsUrl(),
                    DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseDateTime(item.getPublishdate()).toDate(), item.getDescription(),
                    Integer.parseInt(item.getCid()), 1, pics, "", item.getNewsType(), item.getClickNum());
            hls.add(hi);
        }
        // All rows are inserted in a single transaction.
        if (hls.size() > 0)
            dao.insertInTx(hls);
        db.close();
    }

    /**
     * Full load for the page. Both the network path and the cache path end with SET_NEWSLIST, so
     * the list is bound whichever source filled it.
     */
    private void initData() {
        CatagloryService service = ServiceFactory.createRetrofitService(CatagloryService.class, "http://api.news-service.example");
        Call<HeadlineRepsone> call = service.getHeadlines(channel_id);

        call.enqueue(new Callback<HeadlineRepsone>() {
            @Override
            public void onResponse(Call<HeadlineRepsone> call, Response<HeadlineRepsone> response) {
                // A response without a body is handled like a failure and falls back to the cache.
                if (response.body() != null) {
                    newsList.clear();
                    newsList.addAll(response.body().headline);
                    // The cache is rewritten before the handler is told to bind, so a later
                    // fallback reads this list.
                    insertNewsToDB();
                    handler.obtainMessage(SET_NEWSLIST).sendToTarget();
                } else {

                    initNewsFromDB();
                    handler.obtainMessage(SET_NEWSLIST).sendToTarget();
                }
            }

            @Override
            public void onFailure(Call<HeadlineRepsone> call, Throwable t) {
                t.printStackTrace();
                initNewsFromDB();
                handler.obtainMessage(SET_NEWSLIST).sendToTarget();
            }
        });
    }

    private RelativeLayout notify_view;
    private TextView notify_view_text;

    /**
     * Collects the type-1 items from newsList as slides. It does nothing when images are off, the
     * slider is unbound, or the list is empty. The setNoImageMode call above may add the header
     * and call this method again.
     */
    private void initSilde() {
        Boolean b = BaseTools.isImageShow(getContext());
        List<HeadlineItemRepsone> items = new ArrayList<HeadlineItemRepsone>();
        setNoImageMode(!b);
        if (b && mDemoSlider != null && newsList != null && newsList.size() != 0) {

            for (int i = 0; i < newsList.size(); i++) {
                HeadlineItemRepsone item = newsList.get(i);
                if (item.getNewsType() == 1) {
                    items.add(item);
                }
            }
            Boolean picShow = BaseTools.isImageShow(getContext());
            if (items.size() > 0) {
                // Old slides are removed only when at least one type-1 item exists, so a list
                // without any keeps the previous slides.
                mDemoSlider.removeAllSliders();
                for (int i = 0; i < items.size(); i++) {
                    HeadlineItemRepsone item = items.get(i);
                    // An item with no picture list, or whose first URL is empty, gets no slide.
                    if (item.getPicUrlArray() == null || item.getPicUrlArray().get(0).length() == 0) continue;
                    TextSliderView textSliderView = new TextSliderView(activity);

                    if (picShow) {

                        textSliderView.description(item.getTitle())
                                .image(item.getPicUrlArray().get(0))
                                .setScaleType(BaseSliderView.ScaleType.Fit)
                                .setOnSliderClickListener(this);
                    } else {
                        textSliderView.description(item.getTitle())
                                .image(R.drawable.ic_pic)
                                .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                                .setOnSliderClickListener(this);
                    }
                    //add your extra information
                    textSliderView.bundle(new Bundle());
                    // The aid under "news" is what onSliderClick forwards. The news type is stored
                    // alongside it.
                    textSliderView.getBundle().putString("news", item.getAid());
                    textSliderView.getBundle().putLong("newsType", item.getNewsType());
                    mDemoSlider.addSlider(textSliderView);
                }
            }
        }
    }

    /**
     * Shows the update banner with the count 10 filled into the pattern one second after the call,
     * then hides it two seconds later, about three seconds after the call.
     */
    private void initNotify() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notify_view_text.setText(String.format(getString(R.string.ss_pattern_update), 10));
                notify_view.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notify_view.setVisibility(View.GONE);
                    }
                }, 2000);
            }
        }, 1000);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("onDestroyView", "channel_id = " + channel_id);
        // The next SET_NEWSLIST then builds a new adapter for the new view.
        mAdapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "channel_id = " + channel_id);
    }

    /**
     * Only newsId and the fixed page size of 10 reach the service. A newsId of 1 replaces the list
     * and rewrites the cache. Any other value appends the page returned for that id. Both success
     * paths post SET_NEWSLIST_ADDED, and a missing body or failure posts SET_NEWSLIST_FAILED.
     */
    private void loadData(int offset, final long newsId, int count) {
        if (newsList != null) {
            ServiceFactory.createRetrofitService(CatagloryService.class, "http://api.news-service.example").
                    getHeadlines(channel_id, newsId, 10).enqueue(new Callback<HeadlineRepsone>() {
                @Override
                public void onResponse(Call<HeadlineRepsone> call, Response<HeadlineRepsone> response) {
                    if (response.body() != null) {
                        // A pull-up on an empty list also arrives here, because getLastId returns
                        // 1 in that case.
                        if (newsId == 1) {
                            newsList.clear();
                            newsList.addAll(response.body().headline);
                            insertNewsToDB();
                        } else {
                            Log.d(TAG, "onResponse: " + response.raw().request().url().toString());
                            newsList.addAll(response.body().headline);
                        }
                        handler.obtainMessage(SET_NEWSLIST_ADDED).sendToTarget();
                    } else {
                        handler.obtainMessage(SET_NEWSLIST_FAILED).sendToTarget();
                    }
                }

                @Override
                public void onFailure(Call<HeadlineRepsone> call, Throwable t) {

                    handler.obtainMessage(SET_NEWSLIST_FAILED).sendToTarget();
                }
            });

        } else {
            handler.obtainMessage(SET_NEWSLIST_FAILED).sendToTarget();
        }
    }

    /**
     * Passes 1 as newsId, which loadData treats as "start over".
     */
    public void fetchData() {
        loadData(0, 1, 10);
    }

    public void LoadingData() {
        // Example: a last non-slider aid of 840 requests the page after 840 and appends it.
        long newsId = getLastId();
        loadData(0, newsId, 10);
    }
}
