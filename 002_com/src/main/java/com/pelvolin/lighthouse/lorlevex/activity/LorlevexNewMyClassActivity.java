/*
 * Shows the user's courses in two view-pager tabs. An optional classId in the intent picks the
 * mode. With a classId, the first tab's fragment gets type 3 and the toolbar gets a notice button
 * that opens a dialog. Without one, the first tab gets type 1 and no notice button. The second tab
 * is always the finished-course fragment with type 2 and the same classId.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.DialogEx;
import com.pelvolin.lighthouse.lorlevex.adapter.VPAdapter;
import com.pelvolin.lighthouse.lorlevex.fragment.LorlevexNewClassListFragment;
import com.pelvolin.lighthouse.lorlevex.fragment.LorlevexNewFinishClassListFragment;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

public class LorlevexNewMyClassActivity extends BaseActivity {

    private ZViewPager zViewPager;
    private TabLayout tabLayout;
    private VPAdapter vpAdapter;
    private LorlevexNewClassListFragment courseNo;
    private LorlevexNewFinishClassListFragment courseYes;
    private TextView helpBtn;
    /**
     * Read from the intent; null means the general course view rather than a single class.
     */
    private String classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_new_my_class);
        setToolbarTitle("我的课程");
        classId = getIntent().getStringExtra("classId");
        // The notice button is set up only when a class is given, so the dialog is only reachable
        // in class mode.
        if (classId != null) {
            setToolbarRightBtnText(" 参学须知");
            getToolBarRightBtn().setTextSize(15);
            setToolbarRightBtnCompoundDrawableLeft(R.drawable.icon_lorlevex_xz);
        }

        zViewPager = (ZViewPager) getView(R.id.viewPager);
        tabLayout = (TabLayout) getView(R.id.tabLayout);
        helpBtn = (TextView) getView(R.id.btn_lorlevex_help);
        helpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHelpBtn(helpBtn);
            }
        });

        hideHelpBtn(helpBtn);

        initBottomTab();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // The dialog cannot be cancelled, so it closes only through its confirm button.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage("网上专题班结束后，班级内将不再记录学时。学员可以在班级中，继续学习未完成的课程，学时计入个人年度学时。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog.show();
        // The button colour is applied after show, since the dialog's buttons are created when it
        // is shown.
        DialogEx.INSTANCE.setAppCompatButtonColor(alertDialog);
    }

    private void initBottomTab() {
        // The guard means the fragments and tabs are built only once.
        if (courseNo == null) {
            List<String> listTitle = new ArrayList<>();
            if (classId == null) {
                courseNo = LorlevexNewClassListFragment.newInstance(classId, 1);
                listTitle.add("学习中");
                listTitle.add("已学习");
            } else {
                courseNo = LorlevexNewClassListFragment.newInstance(classId, 3);
                listTitle.add("未完成课程");
                listTitle.add("已完成课程");
            }

            courseYes = LorlevexNewFinishClassListFragment.newInstance(classId, 2);

            listTitle.add("已完成课程");

            List<Fragment> fragments = new ArrayList<>();
            fragments.add(courseNo);
            fragments.add(courseYes);

            vpAdapter = new VPAdapter(getSupportFragmentManager(), fragments, listTitle);
            zViewPager.setAdapter(vpAdapter);
            // setupWithViewPager builds one tab per pager page, with labels taken from the
            // adapter.
            tabLayout.setupWithViewPager(zViewPager);
        }
    }
}
