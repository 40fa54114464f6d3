/*
 * Hosts five study pages in a ZViewPager tied to a TabLayout. initRes builds an
 * OrgStudyPagerAdapter from this activity and the support fragment manager, sets it on the pager
 * and binds the tabs. getFragment creates each page on its first request through createFragment
 * and caches it in fragments. getTabTitle gives the title for the same position.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.os.Bundle;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import com.pelvolin.frame.util.DisplayUtil;

import adapter.OrgStudyPagerAdapter;

import brisanix.BranchStudyFragment;
import brisanix.NoteListFragment;
import brisanix.OnlineExamFragment;
import brisanix.StudyMaterialFragment;
import brisanix.VideoListFragment;

@ActivityParam(isShowToolBar = true, isImmerse = false)
public class BJEBranchOrgStudyMainActivity extends BaseActivity {
	private TabLayout tabLayout;
	private ZViewPager viewPager;
	//pager adapter
	private OrgStudyPagerAdapter pagerAdapter;
	private OnlineExamFragment   testFragment;//学习测试
	private NoteListFragment     materialFragment;//心得体会
	private BranchStudyFragment  branchFragment;//支部推荐
	private VideoListFragment    promoteFragment;//灯塔推荐
	private StudyMaterialFragment bookFragment;//学习资料
	//获取页面
	private BaseFrameFrag[]       fragments=new BaseFrameFrag[5];
	/**
	 * 包装Fragment
	 */
	private BaseFrameFrag createFragment(int i) {
		// Position 0 is the video list with argument "3", 1 is branch study with "2", 2 is study
		// materials and 3 is notes. Every other position falls back to the online exam with "0".
		// The typed field is assigned as a side effect.
		if(i==0){
			return  promoteFragment=VideoListFragment.newInstance("3");
		}else if(i==1){
			return branchFragment=BranchStudyFragment.newInstance("2");
		}else if(i==2){
			return bookFragment=StudyMaterialFragment.newInstance();
		}else if(i==3){
			return materialFragment=NoteListFragment.newInstance();
		}else {
			return testFragment=OnlineExamFragment.newInstance("0");
		}
	}
	/**
	 * 包装tab
	 */
	private void setupTabs() {
		// The count of 5 matches the size of the fragments array and the positions covered by
		// getTabTitle.
		for (int i = 0; i < 5; i++) {
			tabLayout.addTab(tabLayout.newTab());
		}
		tabLayout.setupWithViewPager(viewPager);//ViewPager与TabLayout绑定
	}

	private void initRes() {
		tabLayout = getView(R.id.tabs);
		viewPager = getView(R.id.zviewpager);
		// At density 3 this puts 60px of padding on each side of the TabLayout's first child.
		tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(mActivity, 20), 0, DisplayUtil.dip2px(mActivity, 20), 0);
        pagerAdapter = new OrgStudyPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		setupTabs();
	}
	public BaseFrameFrag getFragment(int index) {
        // The index must be 0 to 4, or the array access throws. Each page is created once, and the
        // same instance is returned afterwards.
        if (fragments[index] == null) {
			fragments[index]=createFragment(index);
        }
        return fragments[index];
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_brisanix_orgstudy_main);
		setToolbarTitle("学习园地");
		initRes();
	}
	/**
	 * Positions 0 to 3 have their own titles. Anything else, including 4, gets the exam title,
	 * which matches the fallback in createFragment.
	 */
	public String getTabTitle(int position) {
		if(position== 0){
			return "灯塔推荐";
		}else if(position==1){
			return "支部推荐";
		}else if(position==2){
			return "学习资料";
		}else if(position==3){
			return "心得体会";
		}
		return "学习测试";
	}
}
