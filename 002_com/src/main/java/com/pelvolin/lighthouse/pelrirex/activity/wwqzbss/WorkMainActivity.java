/*
 * Shows a tabbed ViewPager of list pages, where the set of pages depends on the user's role flags
 * in PELRIREXModel. Users with the team-web-county or first-secretary role can also open
 * AddWorkActivity from the toolbar. onCreate sets the layout and toolbar before initView builds
 * the tabs, fragments and adapter. The fragments list is the shared state: initView fills it once,
 * the page listener reads it by tab position, and onActivityResult passes every result to each
 * fragment in it, including the result of the add screen started with request code 1000.
 */
package com.pelvolin.lighthouse.pelrirex.activity.wwqzbss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.VPAdapter;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.fragment.WorkAddFragment;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.fragment.WorkPublicFragment;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.fragment.WorkReceiverFragment;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts one tab page per entry in fragments. The set of pages depends on the user's role in
 * PELRIREXModel, and each tab title is paired with the fragment at the same index.
 */
public class WorkMainActivity extends BaseActivity {

    private   ViewPager            zViewPager;
    private   TabLayout            tabLayout;
    private   VPAdapter            vpAdapter;

    /**
     * Kept in the same order as the title list built in initView and filled only there, so it
     * stays empty until onCreate has run.
     */
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_work_main);

        // The add button appears for exactly the two roles whose tab sets include WorkAddFragment.
        if(PELRIREXModel.getInstance().isTeamWebCounty() || PELRIREXModel.getInstance().isFirstSecretary()){
            setToolbarRightBtnText("新增");
        }
        setToolbarTitle("快讯分享");
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are not filtered by request code; each fragment receives every result and
        // decides for itself whether it applies.
        for(Fragment fragment:fragments){
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        ActivityUtil.startActivityForResult(this, AddWorkActivity.class, 1000);
    }

    private void initView() {
        // 初始化各控件
        tabLayout = getView(R.id.tabs);
        zViewPager = getView(R.id.viewpager);
        // There are at most three pages and the limit keeps three on each side, so every page
        // stays created and keeps its state when the user switches tabs.
        zViewPager.setOffscreenPageLimit(3);
        List<String> title = new ArrayList<>();

        // The role checks run in this order, so a user flagged both team-web-county and
        // first-secretary gets the three-tab set.
        if(PELRIREXModel.getInstance().isTeamWebCounty()){
            title.add("已发布的信息");
            title.add("我收到的");
            title.add("我填报的");
            fragments.add(WorkPublicFragment.newInstance());
            fragments.add(WorkReceiverFragment.newInstance());
            fragments.add(WorkAddFragment.newInstance());
        }else if(PELRIREXModel.getInstance().isFirstSecretary()){
            title.add("已发布的信息");
            title.add("我填报的");
            fragments.add(WorkPublicFragment.newInstance());
            fragments.add(WorkAddFragment.newInstance());
        }else if(PELRIREXModel.getInstance().isOnlyShowPublic()){
            title.add("已发布的信息");
            fragments.add(WorkPublicFragment.newInstance());
            // Only one page exists in this case, so the tab strip is hidden.
            tabLayout.setVisibility(View.GONE);
        }else{
            title.add("已发布的信息");
            title.add("我收到的");
            fragments.add(WorkPublicFragment.newInstance());
            fragments.add(WorkReceiverFragment.newInstance());
        }

        // Titles and fragments must be filled before this point, because the adapter receives both
        // lists here.
        vpAdapter = new VPAdapter(getSupportFragmentManager(), fragments, title);
        zViewPager.setAdapter(vpAdapter);

        // 导入ViewPage
        tabLayout.setupWithViewPager(zViewPager);
        zViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The page index equals the position in fragments because titles and fragments
                // were added in the same order; WorkAddFragment pages get no call here.
                Fragment fragment = fragments.get(i);
                if(fragment instanceof WorkReceiverFragment){
                    ((WorkReceiverFragment)fragment).setSearchTeam();
                }
                if(fragment instanceof WorkPublicFragment){
                    ((WorkPublicFragment)fragment).setSearchTeam();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }
}
