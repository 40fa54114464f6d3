/*
 * Shows a pager of dispatch lists whose tabs depend on the current user's role, as read from the
 * PELRIREXModel singleton. onCreate builds the tab entities, sizes the fragment cache array to
 * match, and hands the entities and this activity to DispatchPagerAdapter. It then adds one tab
 * per entity and binds the TabLayout to the pager. Fragments are made lazily through getFragment,
 * which caches each one by position, so the entity list must exist before the cache array and both
 * before any page is asked for.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.TabNoticeEntity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import app.appoint.ui.DispatchPagerAdapter;
import constants.TabIds;
import app.fragment.DispatchReceiveFragment;
import app.fragment.DispatchSendFragment;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class DisPatchMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    private TabLayout tabLayout;
    private ZViewPager viewPager;
    private DispatchPagerAdapter adapter;

    /**
     * Tab definitions in display order; index i here is also the pager position and the index into
     * fragments.
     */
    private List<TabNoticeEntity> tabEntities;
    /**
     * Per-position fragment cache with the same length as tabEntities; null marks a page not yet
     * created.
     */
    private BaseFrameFrag[] fragments;

    // Village and first-secretary users only get the "sent" page; province users only the "received" page
    private BaseFrameFrag createFragment(int position) {
        // Position must agree with buildTabEntities: a user with none of the three roles has
        // [received, sent], so position 0 gets a receive fragment and position 1 a send fragment
        // with id "6".
        if (!PELRIREXModel.getInstance().isVillage()&&!PELRIREXModel.getInstance().isFirstSecretary()) {
            if (PELRIREXModel.getInstance().isProvince()) {
                return DispatchReceiveFragment.newInstance(tabEntities.get(position).id, tabEntities.get(position).title);
            }else {
                if (position==0) {
                    return DispatchReceiveFragment.newInstance(tabEntities.get(position).id, tabEntities.get(position).title);
                } else {
                    return DispatchSendFragment.newInstance(tabEntities.get(position).id, tabEntities.get(position).title);
                }
            }
        } else {
            return DispatchSendFragment.newInstance(tabEntities.get(position).id, tabEntities.get(position).title);
        }
    }


    @NonNull
    private List<TabNoticeEntity> buildTabEntities() {
        // Two independent checks, so the size ranges from 0 to 2; a user who is both province and
        // village (or first secretary) passes neither check and gets an empty list, hence an empty
        // pager.
        List<TabNoticeEntity> list = new ArrayList<>();
        if (!PELRIREXModel.getInstance().isVillage()&&!PELRIREXModel.getInstance().isFirstSecretary()){
            TabNoticeEntity entity1 = new TabNoticeEntity();
            entity1.id = TabIds.RECEIVED;
            entity1.title = "我收到的";
            list.add(entity1);
        }
        if (!PELRIREXModel.getInstance().isProvince()) {
            TabNoticeEntity entity2 = new TabNoticeEntity();
            entity2.id = "6";
            entity2.title = "我发出的";
            list.add(entity2);
        }
        return list;
    }

    private void setupTabs() {
        // The blank tabs are only placeholders: setupWithViewPager rebuilds the tabs from the
        // adapter's page titles, which is why this runs after setAdapter.
        for (int i = 0; i < tabEntities.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Creates the fragment on first request and returns the cached one afterwards; a position
     * outside 0..tabEntities.size()-1 throws ArrayIndexOutOfBoundsException.
     */
    public BaseFrameFrag getFragment(int position) {
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrange_main);
        setToolbarTitle("情况报送");
        tabLayout = (TabLayout) getView(R.id.tabs);
        // dip2px turns 20dp into pixels for this screen's density, padding both sides of the
        // TabLayout's first child view.
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(this,20.0F),0,DisplayUtil.dip2px(this,20.0F),0);
        viewPager = (ZViewPager) getView(R.id.viewpager);
        // Province users get no button text, so the add screen has no visible entry point for
        // them.
        if (!PELRIREXModel.getInstance().isProvince()){
            setToolbarRightBtnText("新增");
        }else {
            setToolbarRightBtnText(null);
        }
        // These roles leave at most one entity, so a tab bar would add nothing; the pager still
        // shows the page.
        if (PELRIREXModel.getInstance().isProvince() || PELRIREXModel.getInstance().isVillage()||PELRIREXModel.getInstance().isFirstSecretary()) {
            tabLayout.setVisibility(View.GONE);
        }

        tabEntities = buildTabEntities();
        fragments = new BaseFrameFrag[tabEntities.size()];

        adapter = new DispatchPagerAdapter(this, tabEntities, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // With one or two tabs this keeps every created page alive while swiping, so the cached
        // fragments stay attached.
        viewPager.setOffscreenPageLimit(tabEntities.size());
        viewPager.addOnPageChangeListener(this);
        setupTabs();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // Started without a result, so nothing comes back to this activity when the add screen
        // closes.
        ActivityUtil.startActivity(this,DisPatchAddActivity.class);
    }

    /**
     * The three page-change callbacks are empty; registering this listener causes no extra work.
     */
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
