/*
 * Shows a three-tab ViewPager whose pages are created lazily and cached in arrTabFrag, with
 * DYSJPagerAdapter asking this activity for each fragment. onCreate builds the tabs, starts module
 * analytics and may request phone-state permission, and onDestroy ends the analytics session. When
 * AppsConst.FRESH_CHANGE is set, onResume clears the flag, refreshes the first page and rebuilds
 * the tab list, the fragment cache and the adapter from scratch.
 */
package com.pelvolin.lighthouse.master.amodule.dysj;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionsResultAction;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.consts.AppsConst;
import com.pelvolin.lighthouse.common.util.PermissionUtil;
import com.pelvolin.lighthouse.master.consts.SiteIdConfig;
import com.pelvolin.lighthouse10.master.entity.TabMainEntity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

public class DYSJMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

	private TabLayout tabLayout;
	private ZViewPager    viewPager;
	/**
	 * One slot per tab, filled on first request by getFragByPosition; it is sized from list, so it
	 * must be recreated whenever list is.
	 */
	private BaseFrameFrag[] arrTabFrag;
	private List<TabMainEntity> list;
	private DYSJPagerAdapter mainChildPagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dysj_main);
		createView();
		UmengAnalyzeMrg.analyzeModuleBrowseStart("dysj");
	}

	@Override
	protected void onDestroy() {
		UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "第一书记", "dysj");
		super.onDestroy();
	}

	private void createView() {
		initView();
		resizeHeaderLayout();
		requestReadPhoneState();
	}

	private void initView() {
		setToolbarTitle("第一书记");
		tabLayout = (TabLayout) getView(R.id.tabs);
		// Pads the TabLayout's first child view by 20dp on the left and right.
		tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(this, 20), 0, DisplayUtil.dip2px(this, 20), 0);
		viewPager = (ZViewPager) getView(R.id.viewpager);

		list = getTabMainArrayList();
		arrTabFrag = new BaseFrameFrag[list.size()];
		mainChildPagerAdapter = new DYSJPagerAdapter(this, list, getSupportFragmentManager());
		viewPager.setAdapter(mainChildPagerAdapter);
		// A limit equal to the page count keeps every created page alive, so switching tabs does
		// not destroy them.
		viewPager.setOffscreenPageLimit(list.size());
		viewPager.addOnPageChangeListener(this);

		setUpTab();
	}


	private void resizeHeaderLayout() {
	}

	private void requestReadPhoneState() {
		// The request runs only when PermissionUtil.checkPermisson returns true for
		// READ_PHONE_STATE.
		if (PermissionUtil.checkPermisson(this, Manifest.permission.READ_PHONE_STATE)) {
			PermissionHelper.requestReadPhoneStatePermission(this, new PermissionsResultAction() {
				@Override
				public void onGranted() {
					TelephonyManager mTm = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
					// The device id is stored under serial_no in the private SystemInfo
					// preferences; commit writes synchronously.
					String serial_no = mTm.getDeviceId();
					SharedPreferences sp = getSharedPreferences("SystemInfo", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("serial_no", serial_no);
					editor.commit();
				}

				@Override
				public void onDenied(String permission) {
					PermissionUtil.showToast(DYSJMainActivity.this, permission);
				}
			});
		}
	}

	/**
	 * List order fixes tab positions: getNewFragByPos maps index 0 to DYSJOneFragment, 1 to
	 * DYSJTwoFragment and any other index to DYSJThreeFragment.
	 */
	private List<TabMainEntity> getTabMainArrayList() {
		List<TabMainEntity> list = new ArrayList<>();
		TabMainEntity one = new TabMainEntity();
		one.id = "6";
		one.title = "工作宣传";
		TabMainEntity two = new TabMainEntity();
		two.id = SiteIdConfig.ZZGZ_MAIN_PAGE;
		two.title = "管理服务";
		TabMainEntity three = new TabMainEntity();
		three.id = SiteIdConfig.XJDX_PAGE;
		three.title = "第二故乡";
		list.add(one);
		list.add(two);
		list.add(three);
		return list;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (AppsConst.FRESH_CHANGE) {
			// The flag is cleared first so the rebuild happens once per change; refreshViewPager
			// runs before the old adapter and cache are dropped because it needs them.
			AppsConst.FRESH_CHANGE = false;
			refreshViewPager();
			list = null;
			arrTabFrag = null;
			mainChildPagerAdapter = null;
			tabLayout.removeAllTabs();
			list = getTabMainArrayList();
			arrTabFrag = new BaseFrameFrag[list.size()];
			mainChildPagerAdapter = new DYSJPagerAdapter(this, list, getSupportFragmentManager());
			viewPager.setAdapter(mainChildPagerAdapter);
			viewPager.setOffscreenPageLimit(list.size());
			viewPager.addOnPageChangeListener(this);
			setUpTab();
		}
	}

	private void setUpTab() {
		for (int i = 0; i < list.size(); i++) {
			tabLayout.addTab(tabLayout.newTab());
		}
		// setupWithViewPager takes the tab labels from the adapter's getPageTitle.
		tabLayout.setupWithViewPager(viewPager);
	}

	public BaseFrameFrag getFragByPosition(int pos) {
		// Creates the fragment on first use and caches it; pos must lie within the list size, or
		// the array access throws.
		if (arrTabFrag[pos] == null) {
			arrTabFrag[pos] = getNewFragByPos(pos);
		}
		return arrTabFrag[pos];
	}

	private BaseFrameFrag getNewFragByPos(int i) {
		BaseFrameFrag frag;
		if (i == 0) {
			frag = DYSJOneFragment.newInstance(list.get(i).id, list.get(i).title);
		} else if (i == 1) {
			frag = DYSJTwoFragment.newInstance(list.get(i).id, list.get(i).title);
		} else {
			frag = DYSJThreeFragment.newInstance(list.get(i).id, list.get(i).title);
		}
		return frag;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	public void refreshViewPager() {
		// Does nothing before initView has built the adapter; otherwise it reloads the first page
		// and makes the pager rebind its pages.
		if(mainChildPagerAdapter != null){
			DYSJOneFragment frag = (DYSJOneFragment) getFragByPosition(0);
			frag.refreshPage();
			mainChildPagerAdapter.notifyDataSetChanged();
		}
	}

}
