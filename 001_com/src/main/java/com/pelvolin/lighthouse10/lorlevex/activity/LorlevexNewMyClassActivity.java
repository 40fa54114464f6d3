/*
 * Shows the user's courses in two tabs driven by a view pager. The optional "classId" intent extra
 * switches the screen between daily courses (extra absent) and a special class (extra present).
 * That choice sets the first tab's fragment mode and titles. It also adds a toolbar button whose
 * click, handled in onToolBarRightBtnClick, opens the attendance notes dialog. onCreate must bind
 * viewPager and tabLayout before calling initFragments, because that method hands the adapter to
 * both.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import lorlevex.adapter.TabPagerAdapter;
import lorlevex.ui.CourseListFragment;
import lorlevex.ui.CreditRecordFragment;
import app.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 新学习中心下，我的课程
 */
public class LorlevexNewMyClassActivity extends BaseActivity {

    private CourseListFragment completedFragment;
    private CreditRecordFragment learningFragment;
    private ZViewPager viewPager;
    private TabLayout tabLayout;
    private TabPagerAdapter pagerAdapter;

    private TextView helpButton;
    private String classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_new_my_class);
        setToolbarTitle("我的课程");
        // 可能是专题班的
        classId = getIntent().getStringExtra("classId");
        if (classId != null) {
            setToolbarRightBtnText(" 参学须知");
            getToolBarRightBtn().setTextSize(15);
            setToolbarRightBtnCompoundDrawableLeft(R.drawable.icon_lorlevex_xz);
        }
        viewPager = getView(R.id.viewPager);
        tabLayout = getView(R.id.tabLayout);
        helpButton = getView(R.id.btn_lorlevex_help);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHelpBtn(helpButton);
            }
        });
        hideHelpBtn(helpButton);
        initFragments();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        // The dialog built after the base handling has one confirm button whose listener dismisses
        // it; the dialog is shown first and then handed to DialogHelper.
        super.onToolBarRightBtnClick();
        // 参学须知
        AlertDialog dialog = new AlertDialog.Builder(this)
                .b(false)
                .f("网上专题班结束后，班级内将不再记录学时。学员可以在班级中，继续学习未完成的课程，学时计入个人年度学时。")
                .j("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
        DialogHelper.INSTANCE.register(dialog);
    }

    private void initFragments() {
        // The null check means the tabs are built only once per activity instance, even if this
        // method runs again.
        if (learningFragment == null) {
            List<String> titleList = new ArrayList<>();
            // 日常
            if (classId == null) {
                // The daily branch passes a null classId with mode 1, the special-class branch
                // passes the real id with mode 3, and the second tab always uses mode 2.
                learningFragment = CreditRecordFragment.newInstance(classId, 1);
                titleList.add("学习中");
                titleList.add("已学习");
            } else {
                // 专题班 两个tab
                learningFragment = CreditRecordFragment.newInstance(classId, 3);
                titleList.add("未完成课程");
                titleList.add("已完成课程");

            }
            completedFragment = CourseListFragment.newInstance(classId, 2);
            titleList.add("已完成课程");
            List<Fragment> fragments = new ArrayList<>();
            // The order of adds is the tab order: learningFragment is the first page and
            // completedFragment the second.
            fragments.add(learningFragment);
            fragments.add(completedFragment);
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titleList);
            viewPager.setAdapter(pagerAdapter);
            // setupWithViewPager fills the tabs from the pager's adapter, so it has to run after
            // setAdapter.
            tabLayout.setupWithViewPager(viewPager);
        }
    }
}
