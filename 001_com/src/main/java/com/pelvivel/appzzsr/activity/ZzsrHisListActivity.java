/*
 * Hosts two history tabs over a ViewPager: one fragment for received blessings and one for given
 * ones, each built from its own type key. onCreate reads an optional "type" extra, finds the
 * views, registers the tab listener and then builds the pager in setUp. A "result" type makes the
 * pager open on the second tab. A selected tab gets a coloured custom TextView, and that view is
 * removed when the tab is unselected.
 */
package com.pelvivel.appzzsr.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

public class ZzsrHisListActivity extends BaseActivity
{
    private TabLayout mTabLayout;
    private ZzsrVPAdapter mVpAdapter;
    private ViewPager mViewPager;
    private String type;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_his_list);
        setToolbarTitle("政治生日历史");
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        findView();
        onClick();
        setUp();
    }

    private void findView(){
        mTabLayout= getView(R.id.tabLayout);
        mViewPager= getView(R.id.viewpager);
    }

    private void setUp(){
        // Titles and fragments are matched by index, so both lists must keep the same order.
        String[] titles = {"我收到的祝福","我送出的祝福"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ZzsrHisListFragment.newInstance("PB_BLESS_RECEIVE"));
        fragments.add(ZzsrHisListFragment.newInstance("PB_BLESS_GIVE"));
        // The adapter receives the fragment list and the title list side by side;
        // setupWithViewPager then builds one tab per page from those titles.
        mVpAdapter = new ZzsrVPAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles));
        mViewPager.setAdapter(mVpAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Only the value "result" selects index 1, the given-blessings page. Any other value, or
        // no extra at all, keeps the default first page.
        if (type != null &&  "result".equals(type))
        {
            mViewPager.setCurrentItem(1);
        }
    }

    private void onClick(){
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // A new TextView is built on each selection to carry the highlight colour.
                // Unselecting removes it, so the tab falls back to its default look.
                TextView textView = new TextView(ZzsrHisListActivity.this);
                // applyDimension with COMPLEX_UNIT_PX returns 16 unchanged, so the size set here
                // is 16 sp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16, getResources().getDisplayMetrics()));
                textView.setTextColor(getResources().getColor(R.color.tab_index_sel));
                textView.setText(tab.getText());
                tab.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
                tab.setCustomView(null);
            }

            // Reselecting a tab leaves its current custom view in place.
            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });
    }


}
