/*
 * Shows three fixed tabs about one village: village info, main issues and the work team. Each
 * tab's fragment is built from the "teamId" and "vid" intent extras, which onCreate reads before
 * initView creates the fragments. For village and first-secretary users a toolbar button opens
 * ZDFPQuestionAddActivity for a result, and onActivityResult passes results on to the issues
 * fragment at index 1.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import app.fragment.ImportantIssuesFragment;
import app.fragment.TaskforceFragment;
import app.fragment.VillageInfoFragment;
import lorlevex.adapter.TabPagerAdapter;
import com.pelvolin.frame.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class KeyAssistanceActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ZViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private String teamId;
    private String villageId;

    private void initView() {
        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ZViewPager) getView(R.id.viewpager);
        // Titles and fragments are matched by index, so both lists must keep the same order and
        // length.
        List<String> list_title = new ArrayList<>();
        list_title.add("村庄信息");
        list_title.add("主要问题");
        list_title.add("工作队情况");
        List<Fragment> list_fragment = new ArrayList<>();
        list_fragment.add(VillageInfoFragment.newInstance(teamId,villageId));
        list_fragment.add(ImportantIssuesFragment.newInstance(teamId,villageId));
        list_fragment.add(TaskforceFragment.newInstance(teamId,villageId));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), list_fragment, list_title);
        viewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter so that the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // hide the soft keyboard when switching pages
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // The window token comes from the focused view, so nothing is hidden when
                        // no view has focus; the window's soft input state is also set to hidden.
                        if (getCurrentFocus() != null) {
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                        }
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cast relies on position 1 holding the ImportantIssuesFragment that initView adds;
        // the count check requires all three pages to be present.
        if (pagerAdapter != null && pagerAdapter.getCount() >= 3 && pagerAdapter.getItem(1) != null) {
            ((ImportantIssuesFragment) pagerAdapter.getItem(1)).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_assistance);
        setToolbarTitle("问题整改");
        if (PELRIREXModel.getInstance().isVillage() || PELRIREXModel.getInstance().isFirstSecretary())
            setToolbarRightBtnText("新建");
        // Must be read before initView, because each fragment takes these values when it is
        // created; a missing extra gives null.
        teamId = getIntent().getStringExtra("teamId");
        villageId = getIntent().getStringExtra("vid");
        initView();
    }

    @Override protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // Passes villageId as "vid" with request code 1000, so the result returns through
        // onActivityResult; the click itself does not check the user's role.
        ActivityUtil.startActivityForResult(this, ZDFPQuestionAddActivity.class,1000,"vid",villageId);
    }

}
