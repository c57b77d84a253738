/*
 * Builds the launch screen from a ViewPager and a bottom radio-group footer. The adapter reports a
 * single page, a NewsFragment that receives its title text and channel id 1 through its arguments.
 * Checking the favorites footer button opens FavActivity with a slide transition and then clears
 * the group's selection.
 */
package com.bralerio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.bralerio.base.BaseActivity;
import com.bralerio.fragment.NewsFragment;
import com.bralerio.view.FavActivity;

/**
 * 启动页：频道1的新闻列表和底部导航
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        ViewPager viewPager = (ViewPager) findViewById(R.id.mViewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The fragment is given the keys "text" and "id"; the values are the same whatever
                // position is asked for.
                Bundle args = new Bundle();
                args.putString("text", "头条");
                args.putLong("id", 1);
                NewsFragment fragment = new NewsFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });

        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.btn_footer_fav) {
                    startActivityForResult(new Intent(MainActivity.this, FavActivity.class), 0);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    // Clearing the check lets the same button fire again next time; clearCheck
                    // itself calls this listener with -1, which matches no branch.
                    group.clearCheck();
                }
            }
        });
    }
}
