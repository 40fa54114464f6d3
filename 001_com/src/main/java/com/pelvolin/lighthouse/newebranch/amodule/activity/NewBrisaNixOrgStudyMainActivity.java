/*
 * Builds the study screen as five tabs over a pager. onCreate sets the layout and title, and
 * initViews adds five empty tabs and ties them to the pager through a ViewPagerAdapter that is
 * handed this activity. getTabTitle maps a position to a fixed title. getFragment creates each
 * page's fragment on first request and then reuses it from fragmentCache.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.brisanix.ui.adapter.ViewPagerAdapter;
import com.pelvolin.lighthouse.brisanix.ui.fragment.BeaconRecommendFragment;
import com.pelvolin.lighthouse.brisanix.ui.fragment.BranchRecommendFragment;
import com.pelvolin.lighthouse.brisanix.ui.fragment.ExperienceFragment;
import com.pelvolin.lighthouse.brisanix.ui.fragment.StudyMaterialFragment;
import com.pelvolin.lighthouse.brisanix.ui.fragment.StudyTestFragment;
import com.zcolin.gui.ZViewPager;

/**
 * Desc： 学习园地
 */

@ActivityParam(isImmerse = false, isShowToolBar = true)
public class NewBrisaNixOrgStudyMainActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ZViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    private BeaconRecommendFragment beaconFragment;
    private BranchRecommendFragment branchFragment;
    private StudyMaterialFragment materialFragment;
    private ExperienceFragment experienceFragment;
    private StudyTestFragment testFragment;

    private void initViews() {
        tabLayout = getView(R.id.tabs);
        viewPager = getView(R.id.zviewpager);

        // Adds 20dp of left and right padding to the tab layout's first child view.
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(mActivity, 20), 0, DisplayUtil.dip2px(mActivity, 20), 0);
        pagerAdapter = new ViewPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        setupTabs();
    }

    private void setupTabs() {
        // Five tabs, matching the five titles in getTabTitle and the five slots of fragmentCache.
        for (int i = 0; i < 5; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Positions 0 to 3 have their own titles; any other value, including 4 or a negative number,
     * falls through to the last title.
     */
    public String getTabTitle(int position) {
        if (position == 0) {
            return "灯塔推荐";

        } else if (position == 1) {
            return "支部推荐";

        } else if (position == 2) {
            return "学习资料";

        } else if (position == 3) {
            return "心得体会";

        } else  {
            return "学习测试";
        }
    }

    /**
     * Also stores the new fragment in its matching field, so each field holds the most recent
     * fragment created for its position.
     */
    private BaseFrameFrag createFragment(int position) {
        if (position == 0) {
            beaconFragment = BeaconRecommendFragment.newInstance("3");
            return beaconFragment;
        } else if (position == 1) {
            branchFragment = BranchRecommendFragment.newInstance("2");
            return branchFragment;
        } else if (position == 2) {
            materialFragment = StudyMaterialFragment.newInstance();
            return materialFragment;
        } else if (position == 3) {
            experienceFragment = ExperienceFragment.newInstance();
            return experienceFragment;
        } else  {
            testFragment = StudyTestFragment.newInstance("0");
            return testFragment;
        }
    }

    private BaseFrameFrag[] fragmentCache = new BaseFrameFrag[5];

    /**
     * Creates the fragment for a position only on first use, so repeated calls for the same page
     * return the same instance; a position outside 0 to 4 throws ArrayIndexOutOfBoundsException.
     */
    public BaseFrameFrag getFragment(int position) {
        if (fragmentCache[position] == null) {
            fragmentCache[position] = createFragment(position);
        }
        return fragmentCache[position];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_brisanix_orgstudy_main);
        setToolbarTitle("学习园地");
        initViews();
    }
}
