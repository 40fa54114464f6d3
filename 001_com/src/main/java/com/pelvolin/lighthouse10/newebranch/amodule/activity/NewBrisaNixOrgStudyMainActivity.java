/*
 * Shows a three-tab study screen: a TabLayout bound to a ZViewPager whose OrgStudyPagerAdapter is
 * built with this activity and the support fragment manager. Pages are cached in a three-slot
 * array and created on first request through getFragment, and getTabTitle gives each position's
 * title. onCreate must set the layout before initRes looks up the views. initRes must set the
 * adapter before the tabs are linked to the pager.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.os.Bundle;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import app.adapter3.OrgStudyPagerAdapter;

import app.brisanix.fragment.ExamListFragment;
import app.brisanix.fragment.StudyMaterialFragment;
import app.brisanix.fragment.StudyNotesFragment;

import com.pelvolin.frame.util.DisplayUtil;

@ActivityParam(isShowToolBar = true, isImmerse = false)
public class NewBrisaNixOrgStudyMainActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ZViewPager viewPager;
    private OrgStudyPagerAdapter pagerAdapter;

    // tab fragments, created lazily on first request
    private BaseFrameFrag[] fragments = new BaseFrameFrag[3];
    private StudyMaterialFragment materialFragment;
    private StudyNotesFragment experienceFragment;
    private ExamListFragment testFragment;

    /**
     * Position 0 gives the material list and 1 the notes list; any other value, including 2 or a
     * negative one, falls through to the exam list created with "0". The new instance is also kept
     * in its typed field.
     */
    private BaseFrameFrag createFragment(int position) {
        if (position == 0) {
            materialFragment = StudyMaterialFragment.newInstance();
            return materialFragment;
        } else if (position == 1) {
            experienceFragment = StudyNotesFragment.newInstance();
            return experienceFragment;
        } else {
            testFragment = ExamListFragment.newInstance("0");
            return testFragment;
        }
    }

    /**
     * Any position other than 0 or 1 gets the third title.
     */
    public String getTabTitle(int position) {
        if (position == 0) {
            return "学习资料";
        } else if (position == 1) {
            return "心得体会";
        } else {
            return "学习测试";
        }
    }

    /**
     * Each of indexes 0–2 is created at most once and then served from the array. An index outside
     * 0–2 throws ArrayIndexOutOfBoundsException before createFragment is reached.
     */
    public BaseFrameFrag getFragment(int index) {
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
        }
        return fragments[index];
    }

    private void addTabs() {
        for (int i = 0; i < 3; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // setupWithViewPager removes existing tabs and rebuilds them from the pager's adapter, so
        // the adapter must already be set.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initRes() {
        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ZViewPager) getView(R.id.zviewpager);
        // Pads the TabLayout's first child by 20dp on the left and right, converted to pixels for
        // this screen.
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(mActivity, 20.0F), 0, DisplayUtil.dip2px(mActivity, 20.0F), 0);
        pagerAdapter = new OrgStudyPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter, because linking the tabs to the pager reads the adapter.
        addTabs();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_brisanix_orgstudy_main);
        setToolbarTitle("学习园地");

        initRes();
    }
}
