/*
 * Base for the app's activities; it initializes the shared ImageLoader with the default
 * configuration the first time any subclass is created.
 */
package com.bralerio.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 图片加载器只初始化一次
		if (!ImageLoader.getInstance().isInited()) {
			// The application context is used so the singleton does not keep a reference to this
			// activity.
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
	}
}
