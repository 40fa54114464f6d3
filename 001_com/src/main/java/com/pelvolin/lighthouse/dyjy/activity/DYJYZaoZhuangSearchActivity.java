/*
 * Builds the search form for one of three course sections, picked by the subjectId extra, and
 * hands the filled-in filters to DYJYZaoZhuangSearchResultActivity. onCreate finds the views and
 * reads subjectId. From it, onCreate picks the title, the label over the type field, and the URL
 * and params for the type list. The click handler reads listUrl, params and subjectId, so clicks
 * rely on onCreate having passed its subjectId check.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.base.ZClick;
import com.pelvolin.lighthouse.dyjy.http.entity.SearchTypeReply;
import com.zcolin.gui.TimePickerDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 枣庄党员教育检索
 */

public class DYJYZaoZhuangSearchActivity extends BaseActivity {
    private String   title;
    private TextView typeTitleView;
    private TextView typeTimeView;
    private Button   searchButton;
    private String   listUrl;

    TextView typeListView, startTimeView, endTimeView;
    private EditText keywordEdit;
    String   subjectId;
    /**
     * Params for the type list request; empty except for ct-002, which adds columnId.
     */
    private Map<String, String> params;
    /**
     * Sent to the result screen under "allId"; a null or empty value goes as "".
     */
    String allId = "";
    private RelativeLayout bottomLayout;

    private void initViews() {
        typeTitleView = findView(R.id.tv_type_title);
        typeListView = findView(R.id.tv_type_list);
        typeTimeView = findView(R.id.tv_type_time);
        startTimeView = findView(R.id.tv_start_time);
        endTimeView = findView(R.id.tv_end_time);
        keywordEdit = findView(R.id.et_keyword);
        searchButton = findView(R.id.bt_search);

        // Points at the same handler as the @ZClick binding, so a tap here lands in the
        // tv_type_list case.
        typeListView.setOnClickListener(this::onBtSearchClick);
        bottomLayout = findView(R.id.rl_bottom);
    }

    /**
     * Zero-pads to at least two digits: 7 gives "07", 12 gives "12", 123 stays "123".
     */
    final String formatTwoDigits(int value) {
        return String.format("%02d", value);
    }

    @ZClick({R.id.bt_search, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_type_list})
    public void onBtSearchClick(View view) {
        switch (view.getId()) {
            // The keys put below are the names DYJYZaoZhuangSearchResultActivity reads from the
            // bundle it receives under "data".
            case R.id.bt_search:
                String type = typeListView.getText().toString().trim();
                String startTime = startTimeView.getText().toString().trim();
                String endTime = endTimeView.getText().toString().trim();
                String keyword = keywordEdit.getText().toString().trim();
                Bundle b = new Bundle();
                b.putString("startTime", startTime);
                b.putString("endTime", endTime);
                b.putString("keyword", keyword);
                b.putString("allId", TextUtils.isEmpty(allId) ? "" : allId);
                b.putString("subjectId", subjectId);
                ActivityUtil.startActivity(activity, DYJYZaoZhuangSearchResultActivity.class, "data", b);
                break;
            case R.id.tv_start_time:
                // A new dialog is built on each tap, and its listener gets this activity.
                TimePickerDialog dialog = new TimePickerDialog(activity);
                dialog.setTitleText("开始时间");
                dialog.setTimePickListener(new StartTimePickListener(this));
                dialog.show();
                break;
            case R.id.tv_end_time:
                dialog = new TimePickerDialog(activity);
                dialog.setTitleText("结束时间");
                dialog.setTimePickListener(new EndTimePickListener(this));
                dialog.show();
                break;
            case R.id.tv_type_list:
                // Uses the URL and params chosen in onCreate; the reply goes to SearchTypeCallback
                // as a SearchTypeReply.
                RequestCanceller.request(listUrl, params, new SearchTypeCallback(this, SearchTypeReply.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_zaozhuang_search);
        initViews();

        subjectId = extras.getString("subjectId");
        // With no subjectId there is no section to search, so the screen shows a toast and closes
        // before title, URL and params are set.
        if (subjectId == null) {
            ToastUtil.show("数据传递错误");
            activity.finish();
            return;
        }
        params = new HashMap<>();
        // ct-001 and ct-003 share one URL and send no params; only ct-002 sends columnId. For any
        // other id, title and listUrl stay null.
        if ("ct-001".equals(subjectId)) {
            title = "党建时空";
            typeTitleView.setText("制作单位");
            listUrl = "https://learning-portal.example/zaozhuang-xczx/manufacture/manufactureList";
        } else if ("ct-002".equals(subjectId)) {
            title = "乡村振兴课堂";
            typeTitleView.setText("节目分类");
            listUrl = "https://learning-portal.example/zaozhuang-xczx/programType/programTypeList";
            params.put("columnId", subjectId);
        } else if ("ct-003".equals(subjectId)) {
            title = "党员学习微课堂";
            typeTitleView.setText("制作单位");
            listUrl = "https://learning-portal.example/zaozhuang-xczx/manufacture/manufactureList";
        }

        setTitleText(title);
    }

}
