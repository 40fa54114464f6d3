/*
 * Hosts the special-subject solicitation tab, plus a long-term solicitation tab when the role
 * allows long-term solicitation; with only one page, the tab strip is hidden. Page changes update
 * the toolbar's right button: page 0 clears its text, and the other page shows "新增" only when the
 * role may add long-term items. The toolbar button always opens the long-term add screen.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.publicopinion;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.google.android.material.tabs.TabLayout;

import pelrirex.fragment.AppointSpecialListFragment;
import pelrirex.fragment.LongTermSolicitationFragment;
import lorlevex.adapter.TabPagerAdapter;
import com.pelvolin.frame.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题征集、长期征集两个tab页
 */
public class PublicOpinionMainAct extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    /**
     * Fragments and page titles are appended in the same order, so title i labels fragment i in
     * TabPagerAdapter.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xp_publicopinion_main);
        setToolbarTitle("社情民意直通车");
        initView();

    }

    private void initView() {
        tabLayout = getView(R.id.tabs);
        viewPager = getView(R.id.zviewpager);

        List<String> pageTitles = new ArrayList<>();
        if (PELRIREXModel.getInstance().isLongTermS()) {
            pageTitles.add("专题征集");
            pageTitles.add("长期征集");
            fragments.add(AppointSpecialListFragment.newInstance());
            fragments.add(LongTermSolicitationFragment.newInstance());
        } else {
            pageTitles.add("专题征集");
            fragments.add(AppointSpecialListFragment.newInstance());
            // With a single page there is nothing to switch between, so the tab strip is hidden.
            tabLayout.setVisibility(View.GONE);
        }

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, pageTitles);
        viewPager.setAdapter(pagerAdapter);
        // Links the tab strip to the pager so tab taps and swipes stay in sync and the titles come
        // from the adapter.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                if (index == 0) {
                    setToolbarRightBtnText("");
                } else {
                    // Without add permission the text is left unchanged; leaving page 0 therefore
                    // keeps the empty text it set.
                    if (PELRIREXModel.getInstance().isLongTermSAdd()) {
                        setToolbarRightBtnText("新增");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // Opens the long-term add screen whichever page is showing; "新增" is only set as the button
        // text on the long-term page.
        ActivityUtil.startActivity(mActivity, AppointLongTermAddActivity.class);
    }

}
