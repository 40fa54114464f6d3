/*
 * Hosts a three-tab study area: a tab strip bound to a swipeable pager whose adapter is built with
 * this activity. Pages are created lazily by position and cached in a fixed array, so each
 * position maps to one fragment instance for the activity's life. Position 0 is study materials, 1
 * is notes, and any other position is the online test list. getTabTitle follows the same position
 * mapping, so titles and pages stay aligned.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixOrgStudyMainPagerAdapter;
import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewBrisaNixOnlineExamListFragment;
import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewBrisaNixOrgStudyVideo2Fragment;
import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewBrisaNixOrgStudyVideoFragment;
import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewBrisaNixStudyMaterialListFragment;
import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewEBrandNoteListFragment;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

/**
 * 学习园地
 */
@ActivityParam(isImmerse = false, isShowToolBar = true)
public class NewBrisaNixOrgStudyMainActivity extends BaseActivity {
    /**
     * Valid positions for the fragment cache run from 0 to TAB_SIZE - 1; any other index makes
     * getFragByPosition throw ArrayIndexOutOfBoundsException.
     */
    public static final int TAB_SIZE = 3;
    private TabLayout      tabLayout;
    private ZViewPager     zviewpager;
    private BaseFrameFrag[] arrTab1Frag  = new BaseFrameFrag[TAB_SIZE];

    private NewBrisaNixOnlineExamListFragment onlineExamListFragment;
    private NewBrisaNixOrgStudyMainPagerAdapter mOrgStudyMainPagerAdapter;
    private NewEBrandNoteListFragment noteListFrag;
    private NewBrisaNixStudyMaterialListFragment studyMaterialListFrag;
    private NewBrisaNixOrgStudyVideoFragment orgVideoFrag;
    private NewBrisaNixOrgStudyVideo2Fragment orgVideoFrag2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_brisanix_orgstudy_main);
        setToolbarTitle("学习园地");
        initRes();

    }

    private void initRes(){
        tabLayout = getView(R.id.tabs);
        zviewpager = getView(R.id.zviewpager);
        // The TabLayout's first child is the strip that holds the tab views; giving it 20dp of
        // left and right padding insets the tabs from the screen edges.
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(mActivity, 20), 0, DisplayUtil.dip2px(mActivity, 20), 0);

        mOrgStudyMainPagerAdapter = new NewBrisaNixOrgStudyMainPagerAdapter(this, getSupportFragmentManager());
        zviewpager.setAdapter(mOrgStudyMainPagerAdapter);
        setUpTab();
    }

    private void setUpTab() {
        for (int i = 0; i < TAB_SIZE; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // Ties the tab strip to the pager, so selecting a tab changes the page and swiping changes
        // the selected tab; the tabs are then taken from the pager adapter.
        tabLayout.setupWithViewPager(zviewpager);
    }


    /**
     * Returns the cached fragment for a position, creating it through getNewFragByPos on the first
     * request; later calls with the same position return that same instance.
     */
    public BaseFrameFrag getFragByPosition(int position) {
        if (arrTab1Frag[position] == null) {
            arrTab1Frag[position] = getNewFragByPos(position);
        }

        return arrTab1Frag[position];
    }


    private BaseFrameFrag getNewFragByPos(int position) {
        if (position == 0) {
            //学习资料
            studyMaterialListFrag = NewBrisaNixStudyMaterialListFragment.newInstance();
            return studyMaterialListFrag;
        }
        if (position == 1) {
            //组织心得
            noteListFrag = NewEBrandNoteListFragment.newInstance();
            return noteListFrag;
        }
        //在线测试
        onlineExamListFragment = NewBrisaNixOnlineExamListFragment.newInstance((0 + ""));
        return onlineExamListFragment;
    }

    public String getTabTitle(int position) {
        if (position == 0) {
            return "学习资料";
        } else if (position == 1) {
            return "心得体会";
        }
        return "学习测试";
    }
}
