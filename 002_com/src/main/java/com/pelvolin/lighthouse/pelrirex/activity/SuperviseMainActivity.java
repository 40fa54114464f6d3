/*
 * Builds the task-dispatch home screen as a tabbed pager whose tabs depend on the current role
 * from PELRIREXModel. Province users get only a sent tab, street, village and first-secretary
 * users get only a received tab, and all others get received followed by sent. Fragments are built
 * on first request through getFragByPosition and cached per position in arrTabFrag. Province, city
 * and county roles also get a toolbar button that opens the create screen, and the tab strip is
 * hidden when there is only one tab.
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
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.consts.SiteIdConfig;
import com.pelvolin.lighthouse.pelrirex.adapter.SupervisePagerAdapter;
import com.pelvolin.lighthouse.pelrirex.fragment.SuperviseMyReceiveFragment;
import com.pelvolin.lighthouse.pelrirex.fragment.SuperviseMySendFragment;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.TabNoticeEntity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

public class SuperviseMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private TabLayout             tabLayout;
    private ZViewPager            viewPager;
    private SupervisePagerAdapter mainChildPagerAdapter;
    private List<TabNoticeEntity> list;
    /**
     * Sized to the tab count; each slot is null until its fragment is first requested.
     */
    private BaseFrameFrag[]       arrTabFrag;
    /**
     * Team id of the current role, passed to every tab fragment.
     */
    private String                receiver;
    private ImageView             ivSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_supervise);
        setToolbarTitle("任务派单");
        if (PELRIREXModel.getInstance().isProvince() || PELRIREXModel.getInstance().isCity() || PELRIREXModel.getInstance().isCounty()) {
            setToolbarRightBtnText("创建派单");
        }

        receiver = PELRIREXModel.getInstance().getRoleBean().teamId;
        tabLayout = getView(R.id.tabs);
        // Gives the tab strip's first child 20dp of horizontal padding, converted to pixels.
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(this, 20), 0, DisplayUtil.dip2px(this, 20), 0);
        viewPager = getView(R.id.viewpager);
        list = this.getTabMainArrayList();
        arrTabFrag = new BaseFrameFrag[list.size()];
        mainChildPagerAdapter = new SupervisePagerAdapter(this, list, getSupportFragmentManager());
        viewPager.setAdapter(mainChildPagerAdapter);
        // The limit equals the tab count, so every page stays loaded once created.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.addOnPageChangeListener(this);
        setUpTab();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        ActivityUtil.startActivity(this, SuperviseAddActivity.class);
    }

    /**
     * The sent tab uses id "6" and the received tab uses SiteIdConfig.DJYW_PAGE; this order must
     * match getNewFragByPos, which maps position 0 to the receive fragment except for province
     * users.
     */
    private List<TabNoticeEntity> getTabMainArrayList() {
        List<TabNoticeEntity> list = new ArrayList<>();
        TabNoticeEntity entity;
        if (PELRIREXModel.getInstance().isProvince()) {
            entity = new TabNoticeEntity();
            entity.id = "6";
            entity.title = "我发出的";
            list.add(entity);
        } else {
            if (PELRIREXModel.getInstance().isStreet() || PELRIREXModel.getInstance().isVillage() || PELRIREXModel.getInstance().isFirstSecretary()) {
                entity = new TabNoticeEntity();
                entity.id = SiteIdConfig.DJYW_PAGE;
                entity.title = "我收到的";
                list.add(entity);
            } else {
                entity = new TabNoticeEntity();
                entity.id = SiteIdConfig.DJYW_PAGE;
                entity.title = "我收到的";
                list.add(entity);

                entity = new TabNoticeEntity();
                entity.id = "6";
                entity.title = "我发出的";
                list.add(entity);
            }
        }
        return list;
    }

    private void setUpTab() {
        for (int i = 0; i < list.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // Links the tabs to the pager; the TabLayout then fills its tabs from the pager adapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(list.size() == 1 ? View.GONE : View.VISIBLE);
    }

    // 获取指定位置的fragment，不存在时创建
    public BaseFrameFrag getFragByPosition(int pos) {
        // pos must lie between 0 and the tab count minus one, otherwise the array access throws.
        if (arrTabFrag[pos] == null) {
            arrTabFrag[pos] = this.getNewFragByPos(pos);
        }
        return arrTabFrag[pos];
    }

    private BaseFrameFrag getNewFragByPos(int i) {
        BaseFrameFrag frag;
        // Province users have one tab, so position 0 is the sent list; for other roles, position 0
        // is received and any later position is sent.
        if (i == 0) {
            if (PELRIREXModel.getInstance().isProvince()) {
                frag = SuperviseMySendFragment.newInstance(receiver);
            } else {
                frag = SuperviseMyReceiveFragment.newInstance(receiver);
            }
        } else {
            frag = SuperviseMySendFragment.newInstance(receiver);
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
}
