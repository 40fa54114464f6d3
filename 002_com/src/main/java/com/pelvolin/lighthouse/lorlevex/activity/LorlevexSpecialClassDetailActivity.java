/*
 * Shows a class's details from a DataBean passed in the intent under "bean", making no network
 * request. It fills the date range, class type, compulsory and elective counts with hours, exam
 * condition, enrolment count, completion requirement and introduction. The help button starts
 * hidden and toggles through switchHelpBtn.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassReply;

public class LorlevexSpecialClassDetailActivity extends BaseActivity {
    private LorlevexClassReply.DataBean info;
    private TextView tv_bixiu;
    private TextView tv_xuanxiu;
    private TextView tv_isexam;
    private TextView tv_numbers;
    private TextView tv_jy_yaoqiu;
    private TextView tv_info;
    private TextView tv_datetime;
    private TextView tv_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_special_class_detail);
        setToolbarTitle("班级信息");

        // The bean extra must be present, because every following line dereferences info.
        info = (LorlevexClassReply.DataBean) getIntent().getSerializableExtra("bean");

        getView(R.id.btn_lorlevex_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHelpBtn(((TextView) getView(R.id.btn_lorlevex_help)));
            }
        });
        hideHelpBtn(((TextView) getView(R.id.btn_lorlevex_help)));

        tv_datetime = (TextView) getView(R.id.tv_datetime);
        tv_datetime.setText(info.startDate + "至" + info.endDate);

        tv_type = (TextView) getView(R.id.tv_type);
        // organizerType 1 gives 开放式专题班 and 4 is overwritten just below with 线上线下专题班; any other
        // value gives 调训专题班.
        tv_type.setText(info.organizerType == 1 ? "开放式专题班" : "调训专题班");
        if(info.organizerType==4){
            tv_type.setText("线上线下专题班");
        }

        tv_bixiu = (TextView) getView(R.id.tv_bixiu);
        // Each count and hours value goes through verNullForInt before being joined with 门 and 学时,
        // for example "3门12学时".
        tv_bixiu.setText(info.verNullForInt(info.compulsoryNum) + "门" + info.verNullForInt(info.compulsoryHours) + "学时");

        tv_xuanxiu = (TextView) getView(R.id.tv_xuanxiu);
        tv_xuanxiu.setText(info.verNullForInt(info.electiveNum) + "门" + info.verNullForInt(info.electiveHours) + "学时");

        tv_isexam = (TextView) getView(R.id.tv_isexam);
        tv_isexam.setText(info.getExamCondition());

        tv_numbers = (TextView) getView(R.id.tv_numbers);
        // Concatenated directly, so whatever enrollmentCount holds is shown followed by 人.
        tv_numbers.setText(info.enrollmentCount + "人");

        tv_jy_yaoqiu = (TextView) getView(R.id.tv_jy_yaoqiu);
        // A null or empty completion condition is shown as 无, and the introduction below uses the
        // same rule.
        tv_jy_yaoqiu.setText(info.completionCondition == null || info.completionCondition.length() == 0 ? "无" : info.completionCondition);

        tv_info = (TextView) getView(R.id.tv_info);
        tv_info.setText(info.introduction == null || info.introduction.length() == 0 ? "无" : info.introduction);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
