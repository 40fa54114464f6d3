/*
 * Shows the user's columns in two tabs, a ViewPager with a TabLayout, backed by VPAdapter. The tab
 * titles and the fragments are listed in the same order, and each fragment is a
 * LorlevexMySpecialFragment: newInstance(false) under the first title and newInstance(true) under
 * the second. The help button starts hidden, and a tap passes it to switchHelpBtn.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.VPAdapter;
import com.pelvolin.lighthouse.lorlevex.fragment.LorlevexMySpecialFragment;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @aboutContent:我的专栏Activity
 **/

public class NetMyStudySpecialActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ZViewPager zViewPager;
    private VPAdapter vpAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.net_my_special);
        setToolbarTitle("我的专栏");
        initview();
    }

    private void initview() {
        // The button is looked up again inside the click handler rather than stored in a field.
        getView(R.id.btn_lorlevex_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
            }
        });
        hideHelpBtn((TextView) getView(R.id.btn_lorlevex_help));

        tabLayout = getView(R.id.tabLayout);
        zViewPager = getView(R.id.viewPager);
        List<String> strings = new ArrayList<>();
        strings.add("学习中");
        strings.add("已完成");
        List<Fragment> fragments = new ArrayList<>();
        // false builds the fragment for the first title and true the one for the second; the two
        // lists have to stay in matching order.
        fragments.add(LorlevexMySpecialFragment.newInstance(false));
        fragments.add(LorlevexMySpecialFragment.newInstance(true));
        vpAdapter = new VPAdapter(getSupportFragmentManager(), fragments, strings);
        zViewPager.setAdapter(vpAdapter);
        // Links the tabs to the pager after the adapter is set, so the tabs take their titles from
        // the adapter.
        tabLayout.setupWithViewPager(zViewPager);
    }
}
