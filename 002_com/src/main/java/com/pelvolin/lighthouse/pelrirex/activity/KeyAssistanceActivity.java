/*
 * Shows three fixed tabs about one village: its information, its main issues and the task force's
 * status, each built from the teamId and vid passed in the Intent. Village and first-secretary
 * users also get a toolbar button that opens ZDFPQuestionAddActivity for a result. That result is
 * passed on to the main-issues fragment. Switching pages hides the soft keyboard.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.VPAdapter;
import com.pelvolin.lighthouse.pelrirex.fragment.ImportantissuesFragment;
import com.pelvolin.lighthouse.pelrirex.fragment.TaskForceFragment;
import com.pelvolin.lighthouse.pelrirex.fragment.VillageInfoFragment;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

public class KeyAssistanceActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ZViewPager zViewPager;
    private VPAdapter vpAdapter;
    private String vid;
    private String teamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_assistance);
        setToolbarTitle("问题整改");
        if (PELRIREXModel.getInstance().isVillage() || PELRIREXModel.getInstance().isFirstSecretary()) {
            setToolbarRightBtnText("新建");
        }
        // Both extras are read before initView because every fragment is built with them; an
        // absent extra gives null.
        teamId = getIntent().getStringExtra("teamId");
        vid = getIntent().getStringExtra("vid");
        initView();
    }

    private void initView() {
        tabLayout = (TabLayout) getView(R.id.tabs);
        zViewPager = (ZViewPager) getView(R.id.viewpager);

        // Titles and fragments are paired by index, so both lists must keep the same order;
        // onActivityResult depends on the issues fragment being at index 1.
        List<String> title = new ArrayList<>();
        title.add("村庄信息");
        title.add("主要问题");
        title.add("工作队情况");

        List<Fragment> fragmentLists = new ArrayList<>();
        fragmentLists.add(VillageInfoFragment.newInstance(teamId, vid));
        fragmentLists.add(ImportantissuesFragment.newInstance(teamId, vid));
        fragmentLists.add(TaskForceFragment.newInstance(teamId, vid));

        vpAdapter = new VPAdapter(getSupportFragmentManager(), fragmentLists, title);

        zViewPager.setAdapter(vpAdapter);

        tabLayout.setupWithViewPager(zViewPager);

        zViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // When a page is selected and some view has focus, the keyboard is hidden and the
                // window's soft input state is set to hidden.
                KeyAssistanceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager mInputKeyBoard = (InputMethodManager) KeyAssistanceActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (KeyAssistanceActivity.this.getCurrentFocus() != null) {
                            mInputKeyBoard.hideSoftInputFromWindow(KeyAssistanceActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            KeyAssistanceActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                        }
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // Request code 1000 and the vid extra are sent to the add screen.
        ActivityUtil.startActivityForResult(this, ZDFPQuestionAddActivity.class, 1000, "vid", vid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The count check makes sure index 1 exists; every result, whatever its request code, is
        // handed on to the issues fragment at that index.
        if (vpAdapter != null && vpAdapter.getCount() >= 3) {
            if (vpAdapter.getItem(1) != null) {
                ImportantissuesFragment importantissuesFragment = (ImportantissuesFragment) vpAdapter.getItem(1);
                importantissuesFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
