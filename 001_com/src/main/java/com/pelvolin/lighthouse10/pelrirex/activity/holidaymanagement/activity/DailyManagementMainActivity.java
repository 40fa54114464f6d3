/*
 * Builds the leave home screen as a tab pager whose tabs depend on the current user's roles, and
 * opens an empty leave form from the toolbar's right button.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.holidaymanagement.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.google.android.material.tabs.TabLayout;

import holidays.HolidayListFragment;
import holidays.HolidayRecordFragment;
import holidays.PendingApprovalFragment;

import lorlevex.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Leave management home screen. Which tabs appear depends on the user's role in PELRIREXModel.
 */
public class DailyManagementMainActivity extends BaseActivity {
    private TabLayout                                  tabLayout;
    private ViewPager                                  viewPager;
    private TabPagerAdapter                            pagerAdapter;
    /**
     * Kept parallel to the title list built in initView: each branch appends one title and one
     * fragment, so index i in both lists describes the same tab.
     */
    private List<Fragment>                             fragments =  new ArrayList<>();

    private void initView() {
        tabLayout = getView(R.id.tabs);
        viewPager = getView(R.id.viewpager);
        // There are at most three tabs, so a limit of 3 keeps every tab's fragment alive while the
        // user switches between them.
        viewPager.setOffscreenPageLimit(3);
        List<String> title = new ArrayList<>();
        // Tabs are added in the order 我发起的, 待我审批, 已备案. For example, a city or county user gets all
        // three, a user who is only province gets the last two, and a user who is only first
        // secretary gets the first and last. A user matching no role gets an empty pager.
        if (PELRIREXModel.getInstance().isCity() || PELRIREXModel.getInstance().isCounty() || PELRIREXModel.getInstance().isFirstSecretary()) {
            title.add("我发起的");
            fragments.add(HolidayRecordFragment.newInstance());
            // The button text is set only for users who get the first tab; onToolBarRightBtnClick
            // itself does no role check.
            setToolbarRightBtnText("新增请假");
        }
        if (PELRIREXModel.getInstance().isProvince() || PELRIREXModel.getInstance().isCity() || PELRIREXModel.getInstance().isCounty()) {
            title.add("待我审批");
            fragments.add(PendingApprovalFragment.newInstance());
        }


        if (PELRIREXModel.getInstance().isProvince() || PELRIREXModel.getInstance().isCity() || PELRIREXModel.getInstance().isCounty() || PELRIREXModel.getInstance().isFirstSecretary()) {
                title.add("已备案");
                fragments.add(HolidayListFragment.newInstance());

        }

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, title);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_daily_management_main);
        setToolbarTitle("请销假管理");
        initView();

    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // No "id" extra is passed, unlike the edit path in DailyLeaveDetailsActivity.
        Intent intent = new Intent(this, LeaveActivity.class);
        startActivity(intent);

    }
}
