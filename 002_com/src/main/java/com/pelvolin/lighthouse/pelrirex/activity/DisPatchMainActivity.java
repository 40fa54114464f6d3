/*
 * Shows the situation-report screen as a pager with one or two tabs, depending on the user's role
 * as reported by PELRIREXModel. onCreate builds the tab list and sizes the fragment cache to match
 * it. It then attaches DispatchPagerAdapter and links the tabs to the pager. getFragByPosition
 * creates each page's fragment only when it is first asked for, choosing a receive or send
 * fragment with the same role checks that built the list.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.consts.SiteIdConfig;
import com.pelvolin.lighthouse.pelrirex.adapter.DispatchPagerAdapter;
import com.pelvolin.lighthouse.pelrirex.fragment.DisPatchMyReceiveFragment;
import com.pelvolin.lighthouse.pelrirex.fragment.DisPatchMySendFragment;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.TabNoticeEntity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

public class DisPatchMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private TabLayout        tabLayout;
    private ZViewPager       viewPager;
    private DispatchPagerAdapter mainChildPagerAdapter;

    /**
     * One slot per tab, in the same length and order as list; a null slot means that page's
     * fragment has not been created yet.
     */
    private BaseFrameFrag[]        arrTabFrag;// 跟踪调用过的frag
    private List<TabNoticeEntity> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrange_main);
        setToolbarTitle("情况报送");

        tabLayout = (TabLayout) getView(R.id.tabs);
        // Gives the TabLayout's first child 20 dp of horizontal padding on each side, converted to
        // pixels for the screen density.
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(this, 20), 0, DisplayUtil.dip2px(this, 20), 0);//1.修改间隔
        viewPager = (ZViewPager) getView(R.id.viewpager);

        if (!PELRIREXModel.getInstance().isProvince()) {
            setToolbarRightBtnText("新增");
        } else {
            setToolbarRightBtnText(null);
        }
        // These roles get only one tab (see getTabMainArrayList), so the tab strip is hidden for
        // them.
        if (PELRIREXModel.getInstance().isProvince() || PELRIREXModel.getInstance().isVillage() || PELRIREXModel.getInstance().isFirstSecretary()) {
            tabLayout.setVisibility(View.GONE);
        }

        list = getTabMainArrayList();
        arrTabFrag = new BaseFrameFrag[list.size()];

        mainChildPagerAdapter = new DispatchPagerAdapter(this, list, getSupportFragmentManager());
        viewPager.setAdapter(mainChildPagerAdapter);
        // With the offscreen limit equal to the tab count, every page stays attached once it has
        // been created.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.addOnPageChangeListener(this);

        setUpTab();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // The toolbar button is labelled only for non-province users, and tapping it opens the add
        // screen.
        ActivityUtil.startActivity(this, DisPatchAddActivity.class);
    }

    /**
     * Role decides the tabs: village and first-secretary users get only the sent tab with id "6",
     * province users only the received tab, and any other role gets both, received at index 0 and
     * sent at index 1.
     */
    private List<TabNoticeEntity> getTabMainArrayList() {
        List<TabNoticeEntity> list = new ArrayList<>();
        if (!PELRIREXModel.getInstance().isVillage() && !PELRIREXModel.getInstance().isFirstSecretary()) {
            TabNoticeEntity entity5 = new TabNoticeEntity();
            entity5.id = SiteIdConfig.DJYW_PAGE;
            entity5.title = "我收到的";
            list.add(entity5);
        }
        if (!PELRIREXModel.getInstance().isProvince()) {
            TabNoticeEntity entity = new TabNoticeEntity();
            entity.id = "6";
            entity.title = "我发出的";
            list.add(entity);
        }
        return list;
    }

    private void setUpTab() {
        // One tab is added per entry in list, and setupWithViewPager then keeps tab selection and
        // page swipes in step.
        for (int i = 0; i < list.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }

        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Returns the cached fragment for pos and creates it on the first call; pos must lie within
     * 0..list.size()-1 because the cache has that length.
     */
    public BaseFrameFrag getFragByPosition(int pos) {
        if (arrTabFrag[pos] == null) {
            arrTabFrag[pos] = getNewFragByPos(pos);
        }
        return arrTabFrag[pos];
    }

    /**
     * Repeats the role branches of getTabMainArrayList so each tab gets the matching kind of
     * fragment, built from that tab's id and title. For example, a user with none of the three
     * roles gets a receive fragment at position 0 and a send fragment at position 1.
     */
    private BaseFrameFrag getNewFragByPos(int position) {
        BaseFrameFrag frag;
        if (PELRIREXModel.getInstance().isVillage() || PELRIREXModel.getInstance().isFirstSecretary()) {
            frag = DisPatchMySendFragment.newInstance(list.get(position).id, list.get(position).title);
        } else if (PELRIREXModel.getInstance().isProvince()) {
            frag = DisPatchMyReceiveFragment.newInstance(list.get(position).id, list.get(position).title);
        } else if (position == 0) {
            frag = DisPatchMyReceiveFragment.newInstance(list.get(position).id, list.get(position).title);
        } else {
            frag = DisPatchMySendFragment.newInstance(list.get(position).id, list.get(position).title);
        }
        return frag;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
