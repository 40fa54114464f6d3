/*
 * Builds a five-tab study screen in which a TabLayout is bound to a ViewPager whose pager adapter
 * is handed this activity. Tab fragments are created on first request and cached in an array, so
 * each position keeps one instance for the life of the activity. Positions 0 to 3 map to the two
 * video lists, the material list and the note list, and any other position falls through to the
 * exam list. getTabTitle follows the same position order.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.os.Bundle;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchOrgStudyMainPagerAdapter;
import com.pelvolin.lighthouse.beijing.amodule.fragment.BJEBranchOnlineExamListFragment;
import com.pelvolin.lighthouse.beijing.amodule.fragment.BJEBranchOrgStudyVideo2Fragment;
import com.pelvolin.lighthouse.beijing.amodule.fragment.BJEBranchOrgStudyVideoFragment;
import com.pelvolin.lighthouse.beijing.amodule.fragment.BJEBranchStudyMaterialListFragment;
import com.pelvolin.lighthouse.beijing.amodule.fragment.BJEBrandNoteListFragment;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

@ActivityParam(isShowToolBar = true, isImmerse = false)
public class BJEBranchOrgStudyMainActivity extends BaseActivity {

    /**
     * Sizes both the fragment cache and the number of tabs added, so it must match the positions
     * handled by getNewFragByPos and getTabTitle.
     */
    public static final int TAB_SIZE = 5;
    /**
     * Cache indexed by tab position; a slot stays null until that position is first requested.
     */
    private              BaseFrameFrag[] arrTab1Frag = new BaseFrameFrag[TAB_SIZE];

    private BJEBranchOnlineExamListFragment        onlineExamListFragment;
    private BJEBranchOrgStudyVideoFragment         orgVideoFrag;
    private BJEBranchOrgStudyVideo2Fragment        orgVideoFrag2;
    private BJEBranchStudyMaterialListFragment      studyMaterialListFrag;
    private BJEBrandNoteListFragment               noteListFrag;
    private TabLayout      tabLayout;
    private ZViewPager     zviewpager;
    private BJEBranchOrgStudyMainPagerAdapter mOrgStudyMainPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_brisanix_orgstudy_main);
        setToolbarTitle("学习园地");
        // Runs after setContentView, because initRes looks up views in the inflated layout.
        initRes();
    }


    private void initRes() {
        tabLayout = getView(R.id.tabs);
        zviewpager = getView(R.id.zviewpager);
        // Pads the first child view of the TabLayout by 20dp on the left and right, converted to
        // pixels for this activity's display.
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(mActivity, 20), 0, DisplayUtil.dip2px(mActivity, 20), 0);
        mOrgStudyMainPagerAdapter = new BJEBranchOrgStudyMainPagerAdapter(this, getSupportFragmentManager());
        zviewpager.setAdapter(mOrgStudyMainPagerAdapter);
        setUpTab();
    }

    private void setUpTab() {
        for (int i = 0; i < TAB_SIZE; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // Links tab selection with page swipes; it needs the adapter already set on the pager,
        // which is why it comes last in initRes.
        tabLayout.setupWithViewPager(zviewpager);
    }


    /**
     * Lazy cache lookup: the first call for a position builds the fragment, and later calls return
     * that same instance. For example, two calls with 2 yield one material-list fragment. A
     * position outside 0 to 4 throws ArrayIndexOutOfBoundsException before any fragment is built.
     */
    public BaseFrameFrag getFragByPosition(int pos) {
        if (arrTab1Frag[pos] == null) {
            arrTab1Frag[pos] = getNewFragByPos(pos);
        }

        return arrTab1Frag[pos];
    }

    /**
     * Each branch also stores the new fragment in its own field, so those fields refer to the most
     * recently created instance. Any position other than 0 to 3 gets the exam list built with "0".
     */
    private BaseFrameFrag getNewFragByPos(int pos) {
        if (pos == 0) {
            String mBrisanixFlag="3";
            orgVideoFrag=BJEBranchOrgStudyVideoFragment.newInstance(mBrisanixFlag);
            return orgVideoFrag;
        } else if (pos == 1) {
            String mBrisanixFlag="2";
            orgVideoFrag2=BJEBranchOrgStudyVideo2Fragment.newInstance(mBrisanixFlag);
            return orgVideoFrag2;
        } else if (pos == 2) {
            studyMaterialListFrag=BJEBranchStudyMaterialListFragment.newInstance();
            return studyMaterialListFrag;
        } else if (pos == 3){
            noteListFrag=BJEBrandNoteListFragment.newInstance();
            return noteListFrag;
        } else {
            onlineExamListFragment = BJEBranchOnlineExamListFragment.newInstance("0");
            return onlineExamListFragment;
        }
    }

    /**
     * Titles follow the same position order as getNewFragByPos, and every position past 3 gets the
     * last title.
     */
    public String getTabTitle(int position) {
        if (position==0){
            return "灯塔推荐";
        }else if (position==1){
            return "支部推荐";
        }else if (position==2){
            return "学习资料";
        }else if (position==3){
            return "心得体会";
        }else {
            return "学习测试";
        }


    }

}
