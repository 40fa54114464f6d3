/*
 * Hosts a tab strip linked to a ViewPager. initView builds matching lists of fragments and tab
 * titles, hands both to VPAdapter, and links the TabLayout to the pager. At present there is a
 * single tab holding CarePublicFragment.
 */
package com.pelvolin.lighthouse.pelrirex.activity.pcdwgxgaqk;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.VPAdapter;
import com.pelvolin.lighthouse.pelrirex.activity.pcdwgxgaqk.fragment.CarePublicFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CareMainActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager zViewPager;
    private VPAdapter vpAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_care_main);
        setToolbarTitle("派出单位关心关爱情况");
        initView();
    }

    private void initView() {
        tabLayout = getView(R.id.tabs);
        zViewPager = getView(R.id.viewpager);
        // Keeps up to three pages on each side alive; with only one page, this has no visible
        // effect.
        zViewPager.setOffscreenPageLimit(3);
        List<String> title = new ArrayList<>();
        // The title and the fragment are added at the same position in their lists.
        title.add("已发布的信息");
        fragments.add(CarePublicFragment.newInstance());
        vpAdapter = new VPAdapter(getSupportFragmentManager(), fragments, title);
        zViewPager.setAdapter(vpAdapter);
        // TabLayout builds its tabs from the page titles of the pager adapter, so this call must
        // follow setAdapter.
        tabLayout.setupWithViewPager(zViewPager);
    }
}
