package com.pelvolin.lighthouse10.pelrirex.activity.holidaymanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.google.android.material.tabs.TabLayout;

import lorlevex.adapter.TabPagerAdapter;
import app.holiday.HolidayListFragment;

import java.util.ArrayList;
import java.util.List;

public class AppointHolidayJurListActivity extends BaseActivity implements View.OnClickListener {
    private EditText edtSearch;
    private ImageView  ivSearch;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Entries are added in the same order as the tab titles, so a ViewPager position indexes both
     * this list and the titles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;

    private void initView() {
        edtSearch = (EditText) getView(R.id.edt_search);
        ivSearch = (ImageView) getView(R.id.iv_search);
        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ViewPager) getView(R.id.viewpager);

        ivSearch.setOnClickListener(this);

        List<String> titles = new ArrayList<>();
        // onCreate makes the same isProvince() check for the toolbar button. As a result,
        // non-province users get both the "新增" button and the "my" tab, and province users get
        // neither.
        if (PELRIREXModel.getInstance().isProvince()) {
            titles.add("待审批");
            titles.add("已审批");
            fragments.add(HolidayListFragment.newInstance("todo"));
            fragments.add(HolidayListFragment.newInstance("finish"));
        }else {
            titles.add("我发起的");
            titles.add("待审批");
            titles.add("已审批");
            fragments.add(HolidayListFragment.newInstance("my"));
            fragments.add(HolidayListFragment.newInstance("todo"));
            fragments.add(HolidayListFragment.newInstance("finish"));
        }

        // The adapter receives the lists filled just above, so it is created only after both lists
        // are complete.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search) {
            // getCurrentItem is always a valid index here, because the pager's pages come from
            // this same fragments list.
            Fragment fragment = fragments.get(viewPager.getCurrentItem());
            if (fragment instanceof HolidayListFragment) {
                ((HolidayListFragment)fragment).search(edtSearch.getText().toString());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_holidayjur);
        setToolbarTitle("请销假管理");
        if (!PELRIREXModel.getInstance().isProvince()) {
            // Province users get no right-hand button, so for them the leave-request screen is not
            // reachable from this toolbar.
            setToolbarRightBtnText("新增");
        }
        initView();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // The leave-request screen is started without extras.
        startActivity(new Intent(this, AppointAskForLeaveActivity.class));
    }
}
