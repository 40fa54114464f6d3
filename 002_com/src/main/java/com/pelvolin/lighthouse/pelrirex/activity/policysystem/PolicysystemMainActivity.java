/*
 * Hosts the policy section as a two-tab pager: initView builds the policy-answer fragment and the
 * county-system fragment, passes them with their titles to VPAdapter, and ties the TabLayout to
 * the ViewPager so tab taps and swipes stay in step. onCreate sets the layout before calling
 * initView, because initView finds the tabs and pager by id in that layout.
 */
package com.pelvolin.lighthouse.pelrirex.activity.policysystem;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.VPAdapter;
import com.pelvolin.lighthouse.pelrirex.activity.policysystem.fragment.PoliciesFragment;
import com.pelvolin.lighthouse.pelrirex.activity.policysystem.fragment.ProvincialFactionFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PolicysystemMainActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager zViewPager;
    private VPAdapter vpAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xp_policysystem_main);
        setToolbarTitle("政策制度");
        initView();
    }

    private void initView() {
        tabLayout = getView(R.id.tabs);
        zViewPager = getView( R.id.zviewpager);
        List<String> title = new ArrayList<>();
        title.add("政策解答");
        title.add("省派第一书记县制度选编");

        // Added in the same order as the titles above, since both lists go to VPAdapter side by
        // side.
        fragments.add(PoliciesFragment.newInstance());
        fragments.add(ProvincialFactionFragment.newInstance());

        vpAdapter = new VPAdapter(getSupportFragmentManager(), fragments,title);
        zViewPager.setAdapter(vpAdapter);
        tabLayout.setupWithViewPager(zViewPager);
    }
}
