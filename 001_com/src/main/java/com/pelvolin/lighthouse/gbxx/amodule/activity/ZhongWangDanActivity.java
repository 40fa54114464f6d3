/*
 * Shows the course archive summary: the total class hours passed in the "class_hour" extra, a
 * circle chart with a fixed track color, and two key-value rows. Tapping the completed row opens
 * GBXXCourselistActivity, and tapping the exam row opens GBXXSubjectlistActivity, both with no
 * extras.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.CircleChart;
import com.zcolin.gui.ZKeyValueView;

public class ZhongWangDanActivity extends BaseActivity implements View.OnClickListener {

    ZKeyValueView kv_exam;
    ZKeyValueView kv_done;
    CircleChart   chart;
    TextView      tv_hour;
    String        classHour;//总学时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_zwy);
        setToolbarTitle("课程档案");

        classHour = getIntent().getStringExtra("class_hour");

        chart = (CircleChart) findViewById(R.id.chart);
        tv_hour = (TextView) findViewById(R.id.tv_all_class_hour);
        kv_done = (ZKeyValueView) findViewById(R.id.zkv_done);
        kv_exam = (ZKeyValueView) findViewById(R.id.zkv_exam);
        kv_done.setOnClickListener(this);
        kv_exam.setOnClickListener(this);

        chart.setTrackColor(Color.parseColor("#E60000"));
        // String concatenation turns a missing extra into the text "null" rather than throwing.
        tv_hour.setText(classHour + "");
    }

    @Override
    public void onClick(View v) {
        // Only the two registered row ids are handled; any other view id falls through the switch
        // with no effect.
        switch (v.getId()) {
            // 已完成课程
            case R.id.zkv_done:
                Intent intent = new Intent(this, GBXXCourselistActivity.class);
                startActivity(intent);
                break;
            // 专题班档案
            case R.id.zkv_exam:
                Intent intent2 = new Intent(this, GBXXSubjectlistActivity.class);
                startActivity(intent2);
                break;
        }
    }
}
