/*
 * Shows a special class's details from the Serializable "bean" intent extra. onCreate reads the
 * extra into classBean before filling any field, so the screen needs it. Each text view is bound
 * and filled in onCreate; empty or null requirement and introduction text shows as "无". The help
 * button is wired to switchHelpBtn.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexClassReply;

public class LorlevexSpecialClassDetailActivity extends BaseActivity {
    private LorlevexClassReply.DataBean classBean;
    /**
     * 开始时间和结束时间
     */
    private TextView startEndView;
    /**
     * 班级类型
     */
    private TextView typeView;
    /**
     * 必修课
     */
    private TextView compulsoryView;
    /**
     * 选修课
     */
    private TextView electiveView;
    /**
     * 是否有考试
     */
    private TextView examView;
    /**
     * 招生人数
     */
    private TextView enrollmentView;
    /**
     * 结业要求
     */
    private TextView requirementView;
    /**
     * 班级简介
     */
    private TextView introView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_special_class_detail);
        setToolbarTitle("班级信息");


        classBean = (LorlevexClassReply.DataBean) getIntent().getSerializableExtra("bean");
        TextView helpBtn = getView(R.id.btn_lorlevex_help);
        helpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHelpBtn(getView(R.id.btn_lorlevex_help));
            }
        });
        hideHelpBtn(helpBtn);


        startEndView = getView(R.id.tv_datetime);
        // The dates are joined as given, with "至" between them.
        startEndView.setText(classBean.startDate + "至" + classBean.endDate);
        typeView = getView(R.id.tv_type);
        // organizerType 1 gives the open class label and any other value the assigned-training
        // label, except 4, which the next check overwrites with the online-plus-offline label.
        typeView.setText(classBean.organizerType == 1 ? "开放式专题班" : "调训专题班");
        if (classBean.organizerType == 4) {
            typeView.setText("线上线下专题班");
        }
        compulsoryView = getView(R.id.tv_bixiu);
        // Counts and hours pass through classBean.verNullForInt before being joined as "N门H学时".
        compulsoryView.setText(classBean.verNullForInt(classBean.compulsoryNum) + "门" + classBean.verNullForInt(classBean.compulsoryHours) + "学时");
        electiveView = getView(R.id.tv_xuanxiu);
        electiveView.setText(classBean.verNullForInt(classBean.electiveNum) + "门" + classBean.verNullForInt(classBean.electiveHours) + "学时");
        examView = getView(R.id.tv_isexam);
        examView.setText(classBean.getExamCondition());
        enrollmentView = getView(R.id.tv_numbers);
        enrollmentView.setText(classBean.enrollmentCount + "人");
        requirementView = getView(R.id.tv_jy_yaoqiu);
        // Null and empty requirement text both show "无"; the introduction below follows the same
        // rule.
        requirementView.setText(classBean.completionCondition == null || classBean.completionCondition.length() == 0 ? "无" : classBean.completionCondition);
        introView = getView(R.id.tv_info);
        introView.setText(classBean.introduction == null || classBean.introduction.length() == 0 ? "无" : classBean.introduction);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
