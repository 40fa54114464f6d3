/*
 * Shows the same flow record as the main screen as two swipeable tabs, "flow info" and "personal
 * info". initView fetches the record, and on success each tab fragment gets the whole reply. A
 * VPAdapter over the fragments backs the ViewPager, and the TabLayout is bound to it. Any request
 * still running is cancelled in onDestroy.
 */
package com.pelvolin.lighthouse.fpmembers.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.fpmembers.biz.FpartyMemberApiMgr;
import com.pelvolin.lighthouse.fpmembers.fragment.FlowInfoFragment;
import com.pelvolin.lighthouse.fpmembers.fragment.PersonalInfoFragment;
import com.pelvolin.lighthouse.fpmembers.http.entity.FPMFlowReply;
import com.pelvolin.lighthouse.lorlevex.adapter.VPAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class FlowDetailActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager zViewPager;
    private VPAdapter vpAdapter;
    private String[] requestTag = new String[1];
    /**
     * Filled only in the success callback, so the pager has no adapter until the response arrives.
     */
    private List<Fragment> fragments=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_detail);
        setToolbarTitle("流动信息详情");
        initView();
    }

    private void initView() {
        tabLayout = getView(R.id.tabs);
        zViewPager = getView(R.id.viewpager);
        getDates();
    }
    public void getDates() {
        requestTag[0] = FpartyMemberApiMgr.flowDetail(new ZResponse<FPMFlowReply>(FPMFlowReply.class, this, "加载中...") {

            @Override
            public void onSuccess(Response response, FPMFlowReply resObj) {
                // Titles are matched to fragments by position: index 0 is the flow info fragment
                // and index 1 the personal info fragment.
                List<String> title= new ArrayList<>();
                title.add("流动信息");
                title.add("个人信息");
                fragments.add(FlowInfoFragment.newInstance(resObj));
                fragments.add(PersonalInfoFragment.newInstance(resObj));
                vpAdapter = new VPAdapter(getSupportFragmentManager(), fragments, title);
                zViewPager.setAdapter(vpAdapter);
                // Called after setAdapter, because the TabLayout builds its tabs from the pager's
                // current adapter and titles.
                tabLayout.setupWithViewPager(zViewPager);
            }
        });
    }

    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
}
