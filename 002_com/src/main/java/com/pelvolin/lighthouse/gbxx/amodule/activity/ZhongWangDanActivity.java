/*
 * Shows a total class-hour value, taken from the "class_hour" intent extra, next to a circle
 * chart. Two key-value rows below it open the course list and the subject list screens. Both rows
 * share the activity as their click listener, and the view id decides which screen starts.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.CircleChart;
import com.zcolin.gui.ZKeyValueView;

public class ZhongWangDanActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_all_class_hour;

    /**
     * Raw text of the "class_hour" extra, shown as is without being parsed as a number.
     */
    String class_hour;
    CircleChart chart;
    ZKeyValueView zkv_done, zkv_exam;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_zwy);
        setToolbarTitle("课程档案");
        class_hour = getIntent().getStringExtra("class_hour");


        chart = (CircleChart) findViewById(R.id.chart);
        tv_all_class_hour = (TextView) findViewById(R.id.tv_all_class_hour);
        zkv_done = (ZKeyValueView) findViewById(R.id.zkv_done);
        zkv_exam = (ZKeyValueView) findViewById(R.id.zkv_exam);
        zkv_done.setOnClickListener(this);
        zkv_exam.setOnClickListener(this);


        // The chart's ring color is set in code, overriding whatever the layout gives it.
        chart.setRoundColor(Color.parseColor("#E60000"));
        // The extra may be missing, empty or the literal text "null". In any of those cases the
        // text view keeps the text from its layout.
        if (!TextUtils.isEmpty(class_hour)&&!"null".equals(class_hour)) {
            tv_all_class_hour.setText(class_hour + "");
        }
    }


    @Override
    public void onClick(View v) {

        // No extras are added to either intent, so the started screens get nothing from this one.
        switch (v.getId()){
            case R.id.zkv_done:
                Intent courseqIntent= new Intent(this,GBXXCourselistActivity.class);
                startActivity(courseqIntent);
                break;

            case R.id.zkv_exam:
                Intent subjectIntent = new Intent(this,GBXXSubjectlistActivity.class);
                startActivity(subjectIntent);
                break;
        }
    }
}
