/*
 * Builds the "快讯分享" screen as a tabbed ViewPager whose pages depend on role checks on the
 * PELRIREXModel singleton. The checks run in a fixed order and the first match decides the pages.
 * The titles and fragments lists are filled in the same order, so tab i shows fragment i. The
 * fragments list is also used by the page-change listener and for forwarding activity results. The
 * "新增" toolbar button starts AddWorkActivity with request code 1000, and its result is passed on
 * to each fragment.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.wwqzbss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.google.android.material.tabs.TabLayout;

import com.pelvolin.frame.util.ActivityUtil;
import app.dalvivo.WorkAddFragment;
import app.dalvivo.WorkPublicFragment;
import app.dalvivo.DalviVoFragment;
import lorlevex.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 快讯分享
 */
public class WorkMainActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter adapter;
    /**
     * Index-aligned with the titles list and with ViewPager positions; the listener and
     * onActivityResult both depend on that alignment.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private void initView() {
        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ViewPager) getView(R.id.viewpager);
        // At most three pages are ever added, so a limit of 3 keeps every page alive once created
        // rather than recreating it when it leaves the screen.
        viewPager.setOffscreenPageLimit(3);

        List<String> titles = new ArrayList<>();
        // Order matters: a user for whom both isTeamWebCounty and isFirstSecretary are true gets
        // the three-tab set. Only when no flag matches is the two-tab set in the else branch used.
        if (PELRIREXModel.getInstance().isTeamWebCounty()) {
            titles.add("已发布的信息");
            titles.add("我收到的");
            titles.add("我填报的");

            fragments.add(WorkPublicFragment.newInstance());
            fragments.add(DalviVoFragment.newInstance());
            fragments.add(WorkAddFragment.newInstance());
        } else if (PELRIREXModel.getInstance().isFirstSecretary()) {
            titles.add("已发布的信息");
            titles.add("我填报的");

            fragments.add(WorkPublicFragment.newInstance());
            fragments.add(WorkAddFragment.newInstance());
        } else if (PELRIREXModel.getInstance().isOnlyShowPublic()) {
            titles.add("已发布的信息");

            fragments.add(WorkPublicFragment.newInstance());
            // With a single page there is nothing to switch between, so the tab bar is hidden.
            tabLayout.setVisibility(View.GONE);
        } else {
            titles.add("已发布的信息");
            titles.add("我收到的");

            fragments.add(WorkPublicFragment.newInstance());
            fragments.add(DalviVoFragment.newInstance());
        }

        adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position maps directly into fragments because the adapter was built from the
                // same list. For example, in the first-secretary branch position 1 is
                // WorkAddFragment, neither check matches, and no refresh runs.
                Fragment fragment = fragments.get(position);
                if (fragment instanceof DalviVoFragment) {
                    DalviVoFragment dalviVoFragment = (DalviVoFragment) fragment;
                    dalviVoFragment.refreshOnResume();
                }
                if (fragment instanceof WorkPublicFragment) {
                    WorkPublicFragment workPublicFragment = (WorkPublicFragment) fragment;
                    workPublicFragment.refreshExecutor();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each fragment receives every result whatever the request code, including 1000 from the
        // add screen, so each fragment must filter the code itself.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_work_main);
        // Only these two roles get the "新增" label; for the other branches no right-button text is
        // set here.
        if (PELRIREXModel.getInstance().isTeamWebCounty()) {
            setToolbarRightBtnText("新增");
        } else if (PELRIREXModel.getInstance().isFirstSecretary()) {
            setToolbarRightBtnText("新增");
        }
        setToolbarTitle("快讯分享");
        initView();

    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        ActivityUtil.startActivityForResult(this, AddWorkActivity.class, 1000);
    }

}
