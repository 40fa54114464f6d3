/*
 * Hosts two history pages, received and sent blessings, as ZzsrHisListFragment instances keyed by
 * type. They are paged in a ViewPager bound to a TabLayout. onCreate reads the optional "type"
 * extra, then finds the views, registers the tab listener and builds the pages, in that order,
 * since the last two steps use the views found first. A type of "result" opens the screen on the
 * sent page.
 */
package com.pelvivel.appzzsr.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvivel.appzzsr.R;
import com.pelvivel.appzzsr.adapter.ZzsrVPAdapter;
import com.pelvivel.appzzsr.fragment.ZzsrHisListFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZzsrHisListActivity extends BaseActivity {


    /**
     * Null unless the launching intent has "type"; only the value "result" changes anything.
     */
    private String type;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private ZzsrVPAdapter mVpAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_his_list);
        setToolbarTitle("政治生日历史");
        if (getIntent().hasExtra("type")){
            type = getIntent().getStringExtra("type");
        }
        findView();
        onClick();
        setUp();
    }

    private void findView() {
        mTabLayout =  getView(R.id.tabLayout);
        mViewPager =  getView(R.id.viewpager);
    }
    /**
     * 监听
     */
    private void onClick() {

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = new TextView(ZzsrHisListActivity.this);
                // With COMPLEX_UNIT_PX, applyDimension returns 16 unchanged, so the next line sets
                // the selected tab's text to 16sp.
                float textSize1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16, getResources().getDisplayMetrics());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize1);
                textView.setTextColor(getResources().getColor(R.color.tab_index_sel));
                textView.setText(tab.getText());
                // The selected tab shows this coloured custom view. onTabUnselected removes it, so
                // the tab goes back to its default look.
                tab.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    private void setUp() {
        String[] mTitles = {"我收到的祝福", "我送出的祝福"};
        List<Fragment> mFragments = new ArrayList<>();
        // List order sets tab order: index 0 is the receive key and index 1 the give key, matching
        // mTitles.
        mFragments.add(ZzsrHisListFragment.newInstance("PB_BLESS_RECEIVE"));
        mFragments.add(ZzsrHisListFragment.newInstance("PB_BLESS_GIVE"));
        mVpAdapter = new ZzsrVPAdapter(getSupportFragmentManager(), mFragments, Arrays.asList(mTitles));
        mViewPager.setAdapter(mVpAdapter);
        //TabLayout加载viewpager
        mTabLayout.setupWithViewPager(mViewPager);
        if (type!=null&&"result".equals(type)){
            // Index 1 is the sent page. The send result screen passes "result" so it lands here.
            mViewPager.setCurrentItem(1);
        }
    }
}
