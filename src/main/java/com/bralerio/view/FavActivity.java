/*
 * Shows the news rows whose InterestedStatus equals 1, read once from the local database when the
 * screen is created, and opens DetailsActivity for a tapped row. onCreate must call initCompoment,
 * then loadFavNews, then bind: bind needs both mListView from the first call and newsList from the
 * second. The bottom radio group closes the screen and hands the caller a result code, or replaces
 * this screen with a fresh FavActivity. FavAdapter draws each row through a holder kept in the row
 * view's tag.
 */
package com.bralerio.view;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.bralerio.DetailsActivity;
import com.bralerio.R;
import com.bralerio.base.BaseActivity;
import com.bralerio.db.DaoMaster;
import com.bralerio.db.DaoSession;
import com.bralerio.db.news;
import com.bralerio.db.newsDao;
import com.bralerio.service.DatabaseFactory;
import com.bralerio.tool.Options;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FavActivity extends BaseActivity implements OnClickListener {

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ListView mListView;
	private TextView mTitle;
	private List<news> newsList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fav_activity);

		initCompoment();
		loadFavNews();
		bind();
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		// Called after super.onBackPressed so the slide animation applies to the finish it
		// triggers.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	public void initCompoment() {

		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		radioGroup
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Codes 1, 2 and 3 come back with an empty Intent, so the caller can only
						// tell the tabs apart by the code; btn_footer_fav sets no result and opens
						// a new instance of this screen before finishing this one.
						switch (checkedId) {
						case R.id.btn_home:
							// 测试或者拿到焦点跳转到新闻页
							Intent returnIntent = new Intent();
							setResult(1, returnIntent);

							finish();
							break;
						case R.id.btn_footer_fav:
							Intent favIntent = new Intent(getApplicationContext(),
									FavActivity.class);
							startActivity(favIntent);
							
							finish();
							break;
						case R.id.btn_footer_img:
							Intent returnImgIntent = new Intent();
							setResult(2, returnImgIntent);
			
							finish();
							break;
						case R.id.btn_footer_user:
							Intent returnUserIntent = new Intent();
							setResult(3, returnUserIntent);
							
							// Only this branch clears the selection before finishing.
							group.clearCheck();
							finish();
							break;
							
						}
					}
				});

		mListView = (ListView) findViewById(R.id.list);
		mTitle = (TextView) findViewById(R.id.title);
		mTitle.setText("收藏");
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(getApplicationContext(),
						DetailsActivity.class);
				// The adapter's getItem returns the news object itself, so its database id, not
				// the list position, is sent as a string under the key "news".
				String news_id = ((news) parent.getItemAtPosition(position)).getId().toString();
				intent.putExtra("news", news_id);
				startActivity(intent);
			}
		});
	}

	protected void bind() {
		// With a null list no adapter is attached and the list stays blank.
		if(newsList != null){
			mListView.setAdapter(new FavAdapter(FavActivity.this, newsList));
		}
	}
	
	protected void loadFavNews(){
		
		// Each call opens "bridgeless" nothing; the database "bralerio-db" is opened through
		// DatabaseFactory, and list() loads every matching entity into memory before the database
		// is closed, so the rows stay usable after close.
		SQLiteDatabase db = DatabaseFactory.CreateDB(FavActivity.this, "bralerio-db", null);
		DaoMaster daoMaster = new DaoMaster(db);
		DaoSession daoSession = daoMaster.newSession();
		
		newsDao newsdao = daoSession.getNewsDao();
		
		newsList = newsdao.queryBuilder()
				.where(newsDao.Properties.InterestedStatus.eq(1)).list();

		db.close();
	}

	@Override
	public void onClick(View v) {
	}
	
	public class FavAdapter extends BaseAdapter {

		private List<news> data;
		private LayoutInflater layoutInflater;

		private Context context;

		public FavAdapter(Context context, List<news> data) {
			this.context = context;
			this.data = data;
			layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Returns the position rather than the entity id; item clicks read the id from the
			// news object instead.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FavItem favItem = null;
			// A null convertView means a new row: inflate it once, cache its child views in a
			// FavItem tag, and reuse that holder when the row is recycled.
			if (convertView == null) {
				favItem = new FavItem();
				// 获得组件，实例化组件
				convertView = layoutInflater.inflate(R.layout.fav_item, null);
				favItem.image = (ImageView) convertView.findViewById(R.id.fav_item_image);
				favItem.title = (TextView) convertView.findViewById(R.id.fav_item_title);
				favItem.info = (TextView) convertView.findViewById(R.id.fav_item_abstract);
				convertView.setTag(favItem);
			} else {
				favItem = (FavItem) convertView.getTag();
			}

			favItem.title.setText(data.get(position).getTitle());
			favItem.info.setText(data.get(position).getNewsAbstract());
			// Loads the row image from the URL returned by getPics() asynchronously, using the
			// shared list display options.
			imageLoader.displayImage(data.get(position).getPics(), favItem.image,
					Options.getListOptions());
			return convertView;
		}

		// 内部类
		public final class FavItem {
			public long id;
			public ImageView image;
			public TextView title;
			public TextView info;
		}
	}

}
