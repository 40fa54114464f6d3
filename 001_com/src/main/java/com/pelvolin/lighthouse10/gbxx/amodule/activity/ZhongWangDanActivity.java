/*
 * Shows the course-record screen. onCreate binds the chart, the total class-hour label and two
 * key-value rows. onClick opens GBXXCourselistActivity for the done row and
 * GBXXSubjectlistActivity for the exam row. The total comes from the "class_hour" intent extra.
 */
package com.pelvolin.lighthouse10.gbxx.amodule.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.widget.CircleChart;
import com.zcolin.gui.ZKeyValueView;

/**
 * 课程档案
 */
public class ZhongWangDanActivity extends BaseActivity implements View.OnClickListener {
    TextView classHourView;
    CircleChart chart;
    ZKeyValueView doneView, examView;

    /**
     * The raw "class_hour" extra from the launching intent; it is null when the extra is absent.
     */
    String classHour;

    @Override
    public void onClick(View v) {
        // Matching on the view id lets one listener serve both rows; any other id is ignored.
        int id = v.getId();
        if (id == R.id.zkv_done) {
            startActivity(new Intent(this, GBXXCourselistActivity.class));
        } else if (id == R.id.zkv_exam) {
            startActivity(new Intent(this, GBXXSubjectlistActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_zwy);
        setToolbarTitle("课程档案");

        classHour = getIntent().getStringExtra("class_hour");

        chart = (CircleChart) findViewById(R.id.chart);
        classHourView = (TextView) findViewById(R.id.tv_all_class_hour);
        doneView = (ZKeyValueView) findViewById(R.id.zkv_done);
        examView = (ZKeyValueView) findViewById(R.id.zkv_exam);
        doneView.setOnClickListener(this);
        examView.setOnClickListener(this);
        chart.setTrackColor(Color.parseColor("#E60000"));

        // The literal text "null" is screened out as well, so a value built by concatenating a
        // null string is never shown. In either skipped case the label keeps the text from its
        // layout.
        if (!TextUtils.isEmpty(classHour) && !"null".equals(classHour)) {
            classHourView.setText("" + classHour);
        }
    }
}
