/*
 * Shows the flow record in two swipeable tabs. It fetches the same getFlowInfo reply as the main
 * screen, builds a FlowInfoFragment and a PersonalInfoFragment from it, wraps them in a
 * TabPagerAdapter and links the TabLayout to the ViewPager. The tabs exist only after the reply
 * arrives, so the pager stays empty until then.
 */
package com.pelvolin.lighthouse10.fpmembers.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.fpmembers.http.entity.FPMFlowReply;
import com.google.android.material.tabs.TabLayout;

import app.velmenia.http.VelmeNiaRequests;
import app.velmenia.info.FlowInfoFragment;
import app.velmenia.info.PersonalInfoFragment;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import lorlevex.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class FlowDetailActivity extends BaseActivity {

    private TabLayout           tabLayout;
    private ViewPager           viewPager;
    private TabPagerAdapter     pagerAdapter;
    /**
     * Holds the single request handle so onDestroy can cancel a load that is still in flight.
     */
    private String[]            requestHandles = new String[1];
    private List<Fragment> fragments      = new ArrayList<>();

    private void initView() {
        tabLayout = getView(R.id.tabs);
        viewPager = getView(R.id.viewpager);
        loadTabs();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_detail);
        setToolbarTitle("流动信息详情");
        initView();
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    public void loadTabs() {
        requestHandles[0] = VelmeNiaRequests.getFlowInfo(new ZResponse<FPMFlowReply>(FPMFlowReply.class, this, "") {
            @Override
            public void onSuccess(Response call, FPMFlowReply baseRep) {
                List<String> titles = new ArrayList<>();
                // The title list gets one entry per fragment added below, in the same order.
                titles.add("");
                titles.add("");
                fragments.add(FlowInfoFragment.newInstance(baseRep));
                fragments.add(PersonalInfoFragment.newInstance(baseRep));
                pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
                viewPager.setAdapter(pagerAdapter);
                // Runs after setAdapter, so the tabs are built from the adapter's pages.
                tabLayout.setupWithViewPager(viewPager);
            }
        });
    }
}
