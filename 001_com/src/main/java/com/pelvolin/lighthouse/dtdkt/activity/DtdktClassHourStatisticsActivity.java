/*
 * Shows one month's class-hour statistics. initViews reads the month from the launching Intent and
 * finds the chart, text and list containers. The four "more" links are wired next, and then five
 * POST requests go out. Their handles are stored in requestTasks so onDestroy can cancel them.
 * Each request carries the current user id, and the summary and both record lists also carry the
 * month. Choosing a month through the calendar icon returns under request code 100. The summary,
 * both record lists and the self-test list are then requested again, but the honor list is not.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.widget.CircleChart;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktClassHourFindSumReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktClassHourMyTestBeanReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktClassHourRecord;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktMyHonorBean;
import com.pelvolin.lighthouse.statistics.agent.StatisticsAgent;
import com.pelvolin.lighthouse.user.info.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：课堂-学时统计界面
 */
public class DtdktClassHourStatisticsActivity extends BaseActivity implements View.OnClickListener {
    CircleChart chart;                  //圆环动画,本月完成的课程量所占全部课程的分布情况
    TextView    allClassHourText;       //本月总课时
    private TextView goingClassHourText;//本月已完成的课程学时
    TextView    classHourPercent;       //已完成的课程所占比例
    TextView    classHourMonth;         //本月学时完成百分比文字所带的月份
    /**
     * Taken first from the Intent's "Month" extra and later from the calendar screen's result. It
     * is sent as publishMonth and forwarded as "Month" to both record-list screens.
     */
    String month;//月份

    LinearLayout recordGoingLayout;//学习中的课程学时
    LinearLayout recordFinishLayout;//已学习的课程学时
    LinearLayout myRecordLayout;    //我的自测记录
    LinearLayout myHonorLayout;     //我的荣誉

    private TextView learningMore;
    private TextView learnedMore;
    private TextView myLearnMore;
    private TextView myHonorMore;

    /**
     * One slot per section: 0 summary, 1 ongoing records, 2 finished records, 3 self-tests, 4
     * honors. Reloading a section overwrites its slot, so onDestroy cancels only the latest handle
     * for each section.
     */
    private String[] requestTasks = new String[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_hour_staticstics);
        // initViews must come first because the click bindings and every load method use the
        // fields and month it sets.
        initViews();
        bindClickListeners();
        loadHourSummary();
        loadGoingRecords();
        loadFinishedRecords();
        loadMyTests();
        loadMyHonor();
        StatisticsAgent.onPageStart("dtdkt");
    }

    @Override
    public void onDestroy() {
        StatisticsAgent.onPageEnd(this, "灯塔大课堂-学时统计", "dtdkt");
        // Cancels every stored request handle before the base class tears the activity down.
        RequestCanceller.cancel(requestTasks);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Both record cases open the same list screen and differ only in the Title extra. The
        // self-test and honor screens get no Month.
        switch (v.getId()) {
            case R.id.learning_more://学习中的课程
                intent.setClass(context, DtdktClassHourRecordListActivity.class);
                intent.putExtra("Title", "学习中的课程");
                intent.putExtra("Month", month);
                break;
            case R.id.learned_more://已学习的课程
                intent.setClass(context, DtdktClassHourRecordListActivity.class);
                intent.putExtra("Title", "已完成的课程");
                intent.putExtra("Month", month);
                break;
            case R.id.my_learn_more://我的自测
                intent.setClass(context, DtdktClassHourMyTestListActivity.class);
                intent.putExtra("Title", "我的自测");
                break;
            case R.id.my_honor_more://我的荣誉
                intent.setClass(context, DtdktMyHonorListActivity.class);
                intent.putExtra("Title", "我的荣誉");
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    private void bindClickListeners() {
        learningMore.setOnClickListener(this);
        learnedMore.setOnClickListener(this);
        myLearnMore.setOnClickListener(this);
        myHonorMore.setOnClickListener(this);
    }

    private void initViews() {
        setTitleText("学时统计");

        // Every month-scoped request and the "Month" extra in onClick use this value.
        month = getIntent().getStringExtra("Month");
        chart = (CircleChart) findView(R.id.chart);
        allClassHourText = (TextView) findView(R.id.tv_all_class_hour);
        goingClassHourText = (TextView) findView(R.id.tv_going_class_hour);
        classHourPercent = (TextView) findView(R.id.tv_class_hour_percent);
        classHourMonth = (TextView) findView(R.id.tv_class_hour_month);
        recordGoingLayout = (LinearLayout) findView(R.id.ll_record_going);
        recordFinishLayout = (LinearLayout) findView(R.id.ll_record_finish);
        myRecordLayout = (LinearLayout) findView(R.id.ll_my_record);
        myHonorLayout = (LinearLayout) findView(R.id.ll_my_honor);

        learningMore = (TextView) findView(R.id.learning_more);
        learnedMore = (TextView) findView(R.id.learned_more);
        myLearnMore = (TextView) findView(R.id.my_learn_more);
        myHonorMore = (TextView) findView(R.id.my_honor_more);
        // The calendar icon's click arrives in onRightClick, which opens the month picker.
        setRightIcon(R.drawable.icon_dtadk_calendar);
    }

    private void loadHourSummary() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("publishMonth", month + "");
        // The reply is parsed as DtdktClassHourFindSumReply by HourSummaryCallback, which is built
        // with this activity.
        requestTasks[0] = HttpHeaderUtil.postJson("http://course.example/userHours/findSum", params, new HourSummaryCallback(this, DtdktClassHourFindSumReply.class));
    }

    @Override
    protected void onRightClick() {
        Intent intent = new Intent(context, DtdktClassHoursRecordFilterByCalendarActivity.class);
        // Request code 100 is matched in onActivityResult. The picker must return RESULT_OK with a
        // "Month" extra.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The extras are read only after the request code and RESULT_OK both match.
            month = data.getExtras().getString("Month");

            loadHourSummary();
            loadGoingRecords();
            loadFinishedRecords();
            loadMyTests();
        }
    }


    private void loadGoingRecords() {
        // Clearing before the request means a reload after a month change shows only the new
        // month's rows.
        recordGoingLayout.removeAllViews();//加载之前先清空控件
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("publishMonth", month + "");
        // pagesize=2 limits this section to two rows. learning_more opens the full list.
        requestTasks[1] = HttpHeaderUtil.postJson("http://course.example/hours/getStudyRecordGoing?pagenum=0&pagesize=2", params, new GoingRecordCallback(this, DtdktClassHourRecord.class));
    }


    private void loadFinishedRecords() {
        recordFinishLayout.removeAllViews();//加载之前先清空控件
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("publishMonth", month + "");
        requestTasks[2] = HttpHeaderUtil.postJson("http://course.example/hours/getStudyRecordFinish?pagenum=0&pagesize=2", params, new FinishedRecordCallback(this, DtdktClassHourRecord.class));
    }

    private void loadMyTests() {
        // Sends no publishMonth, so this preview does not depend on the selected month even though
        // onActivityResult reloads it.
        myRecordLayout.removeAllViews();
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSession.getUserId());
        requestTasks[3] = HttpHeaderUtil.postJson("http://course.example/mySelfTest/queryPageByUser?pagenum=0&pagesize=2", params, new MyTestLoadCallback(this, DtdktClassHourMyTestBeanReply.class));
    }


    private void loadMyHonor() {
        myHonorLayout.removeAllViews();
        Map<String, String> params = new HashMap<>();
        // The honor service takes the same user id under the key peopleId rather than userId.
        params.put("peopleId", UserSession.getUserId());
        requestTasks[4] = HttpHeaderUtil.postJson("http://course.example/peopleRank/getHonor?pagenum=0&pagesize=2", params, new MyHonorCallback(this, DtdktMyHonorBean.class));
    }

    /**
     * 已学时多少个
     */
    final void setStudyHoursText(String textString) {
        // Example: "12" becomes "12学时". The span runs from index 0 to length minus 2, so "12" gets
        // the 17dp red style and the two-character suffix keeps the view's own style.
        String content = textString + "学时";
        // TextAppearanceSpan expects a size in pixels, so 17dp is converted for this display.
        int textSize = DisplayUtil.dip2px(this, 17);
        ColorStateList colors = ColorStateList.valueOf(Color.parseColor("#E60000"));
        SpannableStringBuilder textSize1 = new SpannableStringBuilder(content);
        //数字部分使用红色、放大字号，末尾的“学时”保持原样
        TextAppearanceSpan color = new TextAppearanceSpan(null, 0, textSize, colors, null);
        textSize1.setSpan(color, 0, textSize1.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        goingClassHourText.setText(textSize1);
    }

    private void setHonorText(TextView honorText, DtdktMyHonorBean.DtdktHonorBean honorBean) {
        String dateText = "";
        // publishMonth is split by position: the first four characters become the year and the
        // rest the month. A six-digit value yields a four-digit year and a two-digit month, and a
        // value under four characters throws.
        String publishMonth = honorBean.publishMonth;
        String year = publishMonth.substring(0, 4);
        // This local month shadows the field and affects only this sentence.
        String month = publishMonth.substring(4, publishMonth.length());
        dateText += year + "年" + month + "月，“灯塔大课堂”学习您在全省排第" + honorBean.userRank + "名";
        honorText.setText(dateText);
    }
}
