/*
 * Notice hub that picks tabs by the user's role and shows one fragment per tab in a view pager.
 * Province, village and first-secretary roles get a single list tab with the tab strip hidden;
 * other roles get "received" and "sent" tabs. The toolbar "new" button, shown only for province,
 * city, county and street roles, opens AppointAddActivity without extras, so it starts a new
 * notice. Fragments are built lazily and cached through getFragByPosition.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.NoticePagerAdapter;
import com.pelvolin.lighthouse.pelrirex.fragment.NoticeListFragment;
import com.pelvolin.lighthouse.pelrirex.fragment.NoticeMyFragment;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.TabNoticeEntity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

@ActivityParam(isShowToolBar = true)
public class AppointNoticeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private BaseFrameFrag[] arrTabFrag;
    private ZViewPager viewPager;
    private NoticePagerAdapter mainChildPagerAdapter;
    private TabLayout tabLayout;
    private ImageView ivSearch;
    private List<TabNoticeEntity> list;
    private String teamId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_notice);
        setToolbarTitle("通知");
        if (PELRIREXModel.getInstance().isProvince() || PELRIREXModel.getInstance().isCity() || PELRIREXModel.getInstance().isCounty() || PELRIREXModel.getInstance().isStreet())
            setToolbarRightBtnText("新建");
        tabLayout = (TabLayout) getView(R.id.tabs);
        // Pads the tab layout's first child 20dp on each side.
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(this, 20), 0, DisplayUtil.dip2px(this, 20), 0);
        viewPager = (ZViewPager) getView(R.id.viewpager);
        // Province is checked here as well, so a province user sees the single tab even though it
        // can also create notices.
        if (PELRIREXModel.getInstance().isProvince() || PELRIREXModel.getInstance().isVillage() || PELRIREXModel.getInstance().isFirstSecretary()) {
            list = getTabMainArrayListFirst();
            tabLayout.setVisibility(View.GONE);
        }else {
            tabLayout.setVisibility(View.VISIBLE);
            list = getTabMainArrayList();
        }
        // Sized to the tab count and filled lazily by getFragByPosition.
        arrTabFrag = new BaseFrameFrag[list.size()];
        mainChildPagerAdapter = new NoticePagerAdapter(this, list, getSupportFragmentManager());
        viewPager.setAdapter(mainChildPagerAdapter);
        // An offscreen limit equal to the tab count keeps every page alive once created.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.addOnPageChangeListener(this);
        setUpTab();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        ActivityUtil.startActivity(this, AppointAddActivity.class);
    }

    private List<TabNoticeEntity> getTabMainArrayListFirst() {
        List<TabNoticeEntity> list = new ArrayList<>();
        TabNoticeEntity entity = new TabNoticeEntity();
        entity.title = "通知列表";
        list.add(entity);
        return list;
    }

    private List<TabNoticeEntity> getTabMainArrayList() {
        List<TabNoticeEntity> list = new ArrayList<>();
        TabNoticeEntity entity = new TabNoticeEntity();
        entity.title = "我收到的";
        TabNoticeEntity entity1 = new TabNoticeEntity();
        entity1.title = "我发出的";
        list.add(entity);
        list.add(entity1);
        return list;
    }

    private void setUpTab() {
        for (int i = 0; i < list.size(); i++)
            tabLayout.addTab(tabLayout.newTab());
        // setupWithViewPager rebuilds the tabs from the pager adapter, replacing the blank tabs
        // added above.
        tabLayout.setupWithViewPager(viewPager);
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

    /**
     * Creates the fragment for pos on first request and returns the cached one afterwards; pos
     * must lie in 0 to list.size()-1.
     */
    public BaseFrameFrag getFragByPosition(int pos) {
        if (arrTabFrag[pos] == null) {
            arrTabFrag[pos] = getNewFragByPos(pos);
        }
        return arrTabFrag[pos];
    }

    /**
     * Province users always get NoticeMyFragment. For other roles index 0 gets NoticeListFragment
     * and later indexes get NoticeMyFragment titled by their tab. With two tabs, 0 is the list
     * fragment and 1 is the "sent" fragment.
     */
    private BaseFrameFrag getNewFragByPos(int i) {
        BaseFrameFrag frag;
        if (PELRIREXModel.getInstance().isProvince()) {
            frag = NoticeMyFragment.newInstance(list.get(i).title);
        } else {
            if (i == 0) {
                frag = NoticeListFragment.newInstance(teamId);
            } else {
                frag = NoticeMyFragment.newInstance(list.get(i).title);
            }
        }
        return frag;
    }
}
