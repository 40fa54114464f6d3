/*
 * Hosts the leave-management tabs and picks which pages exist from the current user's role in
 * PELRIREXModel. DailymLaunchFragment is added for city, county or first-secretary users, and
 * DailymPmyapprovalFragment for province, city or county users. DailyRecordedFragment is added for
 * any of the four. Titles and fragments are appended in step, so index i in both lists describes
 * the same tab when VPAdapter pairs them for the TabLayout.
 */
package com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.VPAdapter;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.fragment.DailyRecordedFragment;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.fragment.DailymLaunchFragment;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.fragment.DailymPmyapprovalFragment;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class DailyManagementMainActivity extends BaseActivity {

    private VPAdapter vpAdapter;
    private ViewPager  zViewPager; //viewPager
    private TabLayout  tabLayout; //tab栏

    /**
     * Filled in initView in the same order as the title list; a user holding none of the four
     * roles ends up with no tabs.
     */
    private List<Fragment> fragments = new ArrayList<>(); //tb具体item的容器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_daily_management_main);
        setToolbarTitle("请销假管理");
        initView();
    }

    private void initView() {
        tabLayout = getView(R.id.tabs);
        zViewPager = getView(R.id.viewpager);
        // At most three tabs exist, so any page is at most two positions from another and a limit
        // of three keeps every fragment alive while switching.
        zViewPager.setOffscreenPageLimit(3);
        List<String> title = new ArrayList<>();
        if (PELRIREXModel.getInstance().isCity() || PELRIREXModel.getInstance().isCounty() || PELRIREXModel.getInstance().isFirstSecretary()) {

            title.add("我发起的");
            fragments.add(DailymLaunchFragment.newInstance());
            // The new-leave toolbar button appears only for the roles that get the launch tab. Its
            // click opens LeaveActivity without an id.
            setToolbarRightBtnText("新增请假");
        }
        if (PELRIREXModel.getInstance().isProvince() || PELRIREXModel.getInstance().isCity() || PELRIREXModel.getInstance().isCounty()) {
            title.add("待我审批");
            fragments.add(DailymPmyapprovalFragment.newInstance());
        }
        if (PELRIREXModel.getInstance().isProvince() || PELRIREXModel.getInstance().isCity() || PELRIREXModel.getInstance().isCounty()|| PELRIREXModel.getInstance().isFirstSecretary()) {
            title.add("已备案");
            fragments.add(DailyRecordedFragment.newInstance());
        }
        vpAdapter = new VPAdapter(getSupportFragmentManager(), fragments, title);
        zViewPager.setAdapter(vpAdapter);
        tabLayout.setupWithViewPager(zViewPager);
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        startActivity(new Intent(this, LeaveActivity.class));
    }
}
