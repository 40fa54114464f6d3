/*
 * Builds a learning-record screen: a circle chart and text summary of study hours, plus four short
 * sections for courses in progress, finished courses, tests and honors, each filled by its own
 * request. onResume cancels any pending requests and reissues all five loads, and a month picked
 * in the calendar filter screen triggers the same five loads. Request ids sit in requestIds by
 * fixed slot (0 study times, 1 going, 2 finished, 3 tests, 4 honors), so onDestroy and the next
 * onResume can cancel them together. Each section loader clears its layout before requesting, then
 * inflates one row per returned item. The four "more" links open list screens, told apart by a
 * Title extra.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.ZReplyHandler;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.utils.NumberUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.analytics.StatisticsAgent;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.CircleChart;
import com.pelvolin.lighthouse.learning.api.LorlevexApi;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditMyTestBeanReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditRecord;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexMyHonorBean;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexStudyTimesReply;

/**
 * 干部网上学习-学分统计
 */
public class LorlevexCreditStatisticsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Draws current-year hours as a share of total hours, fed by loadStudyTimes.
     */
    private CircleChart       chart;
    TextView                  allClassHourText;
    private TextView          goingClassHourText;
    private TextView          classHourPercentText;
    private TextView          classHourMonthText;
    LinearLayout              goingRecordLayout;
    LinearLayout              finishRecordLayout;
    LinearLayout              myRecordLayout;
    LinearLayout              myHonorLayout;
    private TextView          learningMoreView;
    private TextView          learnedMoreView;
    private TextView          myLearnMoreView;
    private TextView          myHonorMoreView;
    /**
     * Read once from the "classId" extra in initViews and sent with every study-times request; it
     * is null when the extra is absent.
     */
    private String            classId;
    /**
     * Starts from the "Month" extra and is replaced by the calendar filter's result; it only feeds
     * the label text, and when empty the label uses DateUtil.getMonthLast() instead.
     */
    private String            month;
    /**
     * One slot per loader, in the order given in the overview; each load overwrites its own slot,
     * so only the latest id per section is kept for cancelling.
     */
    private String[]          requestIds = new String[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_credit_staticstics);
        initViews();
        bindMoreListeners();
        // Paired with StatisticsAgent.onPageEnd in onDestroy under the same key.
        StatisticsAgent.onPageStart("gbwsxx");
    }

    @Override
    public void onDestroy() {
        StatisticsAgent.onPageEnd(this, "干部网上学习-学分统计", "gbwsxx");
        // Pending requests are cancelled by their stored ids before the activity is torn down.
        RequestCanceller.cancel(requestIds);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each loader clears its layout when it sends, not when the reply arrives, so cancelling
        // the earlier round keeps an old reply from adding rows to a freshly cleared section.
        RequestCanceller.cancel(requestIds);
        loadStudyTimes();
        loadGoingRecords();
        loadFinishedRecords();
        loadMyTests();
        loadMyHonors();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * All four links share this activity's onClick, which picks the target screen by view id.
     */
    private void bindMoreListeners() {
        learningMoreView.setOnClickListener(this);
        learnedMoreView.setOnClickListener(this);
        myLearnMoreView.setOnClickListener(this);
        myHonorMoreView.setOnClickListener(this);
    }

    /**
     * Must run before bindMoreListeners, which uses the "more" views assigned here.
     */
    private void initViews() {
        setToolbarTitle("学习档案");
        classId = getIntent().getStringExtra("classId");
        month = getIntent().getStringExtra("Month");
        chart = (CircleChart) getView(R.id.chart);
        allClassHourText = (TextView) getView(R.id.tv_all_class_hour);
        goingClassHourText = (TextView) getView(R.id.tv_going_class_hour);
        classHourPercentText = (TextView) getView(R.id.tv_class_hour_percent);
        classHourMonthText = (TextView) getView(R.id.tv_class_hour_month);
        goingRecordLayout = (LinearLayout) getView(R.id.ll_record_going);
        finishRecordLayout = (LinearLayout) getView(R.id.ll_record_finish);
        myRecordLayout = (LinearLayout) getView(R.id.ll_my_record);
        myHonorLayout = (LinearLayout) getView(R.id.ll_my_honor);
        learningMoreView = (TextView) getView(R.id.learning_more);
        learnedMoreView = (TextView) getView(R.id.learned_more);
        myLearnMoreView = (TextView) getView(R.id.my_learn_more);
        myHonorMoreView = (TextView) getView(R.id.my_honor_more);
    }

    private void loadStudyTimes() {
        // The only loader that passes this activity and a loading text to its handler; the other
        // four use the class-only constructor.
        requestIds[0] = LorlevexApi.getStudyTimes(classId, new ZReplyHandler<LorlevexStudyTimesReply>(LorlevexStudyTimesReply.class, this, "加载中...") {
            @Override
            public void onSuccess(LorlevexStudyTimesReply bean) {
                // A null or empty list, or a null first element, leaves the summary views
                // unchanged.
                if (null != bean.data && !bean.data.isEmpty() && null != bean.data.get(0)) {
                    LorlevexStudyTimesReply.BaseDataBean data = bean.data.get(0);
                    allClassHourText.setText(data.totalHours + "学时");
                    goingClassHourText.setText(data.currentYearHours + "学时");
                    // Float.parseFloat throws on a null or non-numeric value, so both hour fields
                    // must arrive as numeric strings.
                    float total = Float.parseFloat(data.totalHours);
                    // Zero total gives 0 rather than a division by zero; for example total "40"
                    // and current "10" give 10 / 40 * 100 = 25.0.
                    float percent = total == 0 ? 0 : Float.parseFloat(data.currentYearHours) / total * 100;
                    classHourPercentText.setText(NumberUtil.number1st(percent) + "%");
                    // The label uses the selected month when there is one, otherwise the value
                    // from DateUtil.getMonthLast().
                    classHourMonthText.setText("截止" + (TextUtils.isEmpty(month) ? DateUtil.getMonthLast() : month) + "总共获得: 课时数");
                    // The two chart slices are the rounded percent and its remainder, e.g. 33.6
                    // gives {34, 66}, so they add up to 100 for any percent from 0 to 100.
                    int[] data1 = new int[]{Math.round(percent), 100 - Math.round(percent)};
                    int[] color = new int[]{Color.parseColor("#3f77f6"), Color.parseColor("#e5e5e5")};
                    chart.setData(data1, color, 90);
                }
            }
        });
    }

    @Override
    protected void onToolbarRightClick() {
        // Request code 100 is the one onActivityResult checks before reading the chosen month.
        startActivityForResult(new Intent(mActivity, LorlevexCreditRecordFilterByCalendarActivity.class), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves month and all sections as they are.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Assumes the picker's result intent carries extras whenever it returns RESULT_OK.
            month = data.getExtras().getString("Month");
            loadStudyTimes();
            loadGoingRecords();
            loadFinishedRecords();
            loadMyTests();
            loadMyHonors();
        }
    }

    private void loadGoingRecords() {
        // Cleared up front, so rows come only from this reply; a failed request leaves the section
        // empty.
        goingRecordLayout.removeAllViews();
        // Same call as loadFinishedRecords except for the first argument, "1" here and "2" there,
        // and the id slot.
        requestIds[1] = LorlevexApi.getCreditRecords("1", 0, 2, new ZReplyHandler<LorlevexCreditRecord>(LorlevexCreditRecord.class) {
            @Override
            public void onSuccess(LorlevexCreditRecord bean) {
                if (null != bean.data && null != bean.data.datas) {
                    // Row count is the smaller of total and list size; e.g. total 5 with 2 items
                    // gives 2 rows, and total 0 gives none even if items arrived, so get(i) never
                    // passes the list's end.
                    int count = bean.data.total > bean.data.datas.size() ? bean.data.datas.size() : bean.data.total;
                    for (int i = 0; i < count; i++) {
                        // Inflated with a null parent and then added, so layout parameters set on
                        // the item layout's root are not applied.
                        View view = getLayoutInflater().inflate(R.layout.view_course_item, null);
                        goingRecordLayout.addView(view);
                        TextView totalText = (TextView) view.findViewById(R.id.tv_class_sudden_total);
                        TextView nameText = (TextView) view.findViewById(R.id.tv_class_sudden_name);
                        TextView speakerText = (TextView) view.findViewById(R.id.tv_class_sudden_speaker);
                        TextView locationText = (TextView) view.findViewById(R.id.tv_class_sudden_location);
                        TextView courseRemindText = (TextView) view.findViewById(R.id.tv_course_remind);
                        TextView unitText = (TextView) view.findViewById(R.id.tv_class_sudden_unit);
                        TextView finishText = (TextView) view.findViewById(R.id.tv_class_sudden_finish);
                        TextView beginText = (TextView) view.findViewById(R.id.tv_class_sudden_begin);
                        LorlevexCreditRecord.DataBeanList creditRecord = bean.data.datas.get(i);
                        // Empty course time or view time shows as "0"; every other empty field
                        // shows as an empty string.
                        totalText.setText("总计" + (TextUtils.isEmpty(creditRecord.allCourseTime) ? "0" : creditRecord.allCourseTime) + "课时" + ", "+"已播放" + (TextUtils.isEmpty(creditRecord.viewTime) ? "0" : creditRecord.viewTime) + "课时");
                        nameText.setText((TextUtils.isEmpty(creditRecord.recordName) ? "" : creditRecord.recordName));
                        speakerText.setText((TextUtils.isEmpty(creditRecord.teacher) ? "" : creditRecord.teacher));
                        // The location line is always blank for course rows; only the tests
                        // section fills it.
                        locationText.setText("");
                        courseRemindText.setText("提示：正在学习的课程需要知道哪些信息");
                        unitText.setText((TextUtils.isEmpty(creditRecord.industry) ? "" : creditRecord.industry));
                        finishText.setText(TextUtils.isEmpty(creditRecord.worthYuan) ? "" : creditRecord.worthYuan);
                        // The begin time gets a "--" prefix only when it is present.
                        beginText.setText(TextUtils.isEmpty(creditRecord.beginTime) ? "" : "--" + creditRecord.beginTime);
                    }
                }
            }
        });
    }

    /**
     * Mirrors loadGoingRecords with status "2", slot 2 and a different hint text.
     */
    private void loadFinishedRecords() {
        finishRecordLayout.removeAllViews();
        requestIds[2] = LorlevexApi.getCreditRecords("2", 0, 2, new ZReplyHandler<LorlevexCreditRecord>(LorlevexCreditRecord.class) {
            @Override
            public void onSuccess(LorlevexCreditRecord bean) {
                if (null != bean.data && null != bean.data.datas) {
                    int count = bean.data.total > bean.data.datas.size() ? bean.data.datas.size() : bean.data.total;
                    for (int i = 0; i < count; i++) {
                        View view = getLayoutInflater().inflate(R.layout.view_course_item, null);
                        finishRecordLayout.addView(view);
                        TextView totalText = (TextView) view.findViewById(R.id.tv_class_sudden_total);
                        TextView nameText = (TextView) view.findViewById(R.id.tv_class_sudden_name);
                        TextView speakerText = (TextView) view.findViewById(R.id.tv_class_sudden_speaker);
                        TextView locationText = (TextView) view.findViewById(R.id.tv_class_sudden_location);
                        TextView courseRemindText = (TextView) view.findViewById(R.id.tv_course_remind);
                        TextView unitText = (TextView) view.findViewById(R.id.tv_class_sudden_unit);
                        TextView finishText = (TextView) view.findViewById(R.id.tv_class_sudden_finish);
                        TextView beginText = (TextView) view.findViewById(R.id.tv_class_sudden_begin);
                        LorlevexCreditRecord.DataBeanList creditRecord = bean.data.datas.get(i);
                        totalText.setText("总计" + (TextUtils.isEmpty(creditRecord.allCourseTime) ? "0" : creditRecord.allCourseTime) + "课时" +  ", "+"已播放" + (TextUtils.isEmpty(creditRecord.viewTime) ? "0" : creditRecord.viewTime) + "课时");
                        nameText.setText((TextUtils.isEmpty(creditRecord.recordName) ? "" : creditRecord.recordName));
                        speakerText.setText((TextUtils.isEmpty(creditRecord.teacher) ? "" : creditRecord.teacher));
                        locationText.setText("");
                        courseRemindText.setText("提示：已经完成的课程需要知道哪些信息");
                        unitText.setText((TextUtils.isEmpty(creditRecord.industry) ? "" : creditRecord.industry));
                        finishText.setText(TextUtils.isEmpty(creditRecord.worthYuan) ? "" : creditRecord.worthYuan);
                        beginText.setText(TextUtils.isEmpty(creditRecord.beginTime) ? "" : "--" + creditRecord.beginTime);
                    }
                }
            }
        });
    }

    /**
     * Fills the tests section from data.content rather than data.datas, with the same clearing and
     * min(total, size) row count as the course loaders.
     */
    private void loadMyTests() {
        myRecordLayout.removeAllViews();
        requestIds[3] = LorlevexApi.getMyTests(0, 2, new ZReplyHandler<LorlevexCreditMyTestBeanReply>(LorlevexCreditMyTestBeanReply.class) {
            @Override
            public void onSuccess(LorlevexCreditMyTestBeanReply bean) {
                if (null != bean.data && null != bean.data.content) {
                    int count = bean.data.total > bean.data.content.size() ? bean.data.content.size() : bean.data.total;
                    for (int i = 0; i < count; i++) {
                        View view = getLayoutInflater().inflate(R.layout.view_course_item, null);
                        myRecordLayout.addView(view);
                        TextView totalText = (TextView) view.findViewById(R.id.tv_class_sudden_total);
                        TextView nameText = (TextView) view.findViewById(R.id.tv_class_sudden_name);
                        TextView speakerText = (TextView) view.findViewById(R.id.tv_class_sudden_speaker);
                        TextView locationText = (TextView) view.findViewById(R.id.tv_class_sudden_location);
                        TextView courseRemindText = (TextView) view.findViewById(R.id.tv_course_remind);
                        TextView unitText = (TextView) view.findViewById(R.id.tv_class_sudden_unit);
                        TextView finishText = (TextView) view.findViewById(R.id.tv_class_sudden_finish);
                        TextView beginText = (TextView) view.findViewById(R.id.tv_class_sudden_begin);
                        LorlevexCreditMyTestBeanReply.LorlevexCreditMyBean test = bean.data.content.get(i);
                        totalText.setText("此考试总计" + test.number + "道题, " + "正确" + test.rightNum + "道");
                        nameText.setText((TextUtils.isEmpty(test.actyName) ? "" : test.actyName));
                        speakerText.setText("");
                        locationText.setText("分数 " + (TextUtils.isEmpty(test.testMark) ? "" : test.testMark) + "分");
                        // Builds a date range from the first ten characters of each time: both
                        // present give "S--E", only start gives "S--", only end gives "E"; a
                        // non-empty time shorter than ten characters makes substring throw.
                        StringBuilder showTemp = new StringBuilder();
                        if (!TextUtils.isEmpty(test.startTime)) {
                            showTemp.append(test.startTime.substring(0, 10)).append("--");
                        }
                        // For type "测试" the status maps "1" to 优秀, "2" to 合格, any other non-empty
                        // value to 不合格, and empty to two spaces; other types get a generic hint
                        // instead.
                        if("测试".equals(test.type)){
                            String status = TextUtils.isEmpty(test.status) ? "  " : test.status.equals("1") ? "优秀" : test.status.equals("2") ? "合格" : "不合格";
                            courseRemindText.setText("难度等级：" + status);
                        }else{
                            courseRemindText.setText("提示：" + (TextUtils.isEmpty(test.type) ? "" : test.type) + "这里需要");
                        }
                        unitText.setText((TextUtils.isEmpty(test.testUnit) ? "" : test.testUnit));
                        finishText.setText(TextUtils.isEmpty(test.actyNum) ? "" : test.actyNum);
                        if (!TextUtils.isEmpty(test.endTime)) {
                            showTemp.append(test.endTime.substring(0, 10));
                        }
                        beginText.setText(showTemp.toString());
                    }
                }
            }
        });
    }

    /**
     * Each honor row is a TextView layout root, inflated unattached, added, then filled by
     * bindHonor.
     */
    private void loadMyHonors() {
        myHonorLayout.removeAllViews();
        requestIds[4] = LorlevexApi.getMyHonors(0, 2, new ZReplyHandler<LorlevexMyHonorBean>(LorlevexMyHonorBean.class) {
            @Override
            public void onSuccess(LorlevexMyHonorBean bean) {
                if (null != bean.data && null != bean.data.content) {
                    int count = bean.data.total > bean.data.content.size() ? bean.data.content.size() : bean.data.total;
                    for (int i = 0; i < count; i++) {
                        TextView view = (TextView) getLayoutInflater().inflate(R.layout.view_lorlevex_honor, null, false);
                        myHonorLayout.addView(view);
                        LorlevexMyHonorBean.LorlevexHonorBean data = bean.data.content.get(i);
                        bindHonor(view, data);
                    }
                }
            }
        });
    }

    /**
     * Writes "issuedDate," followed by remarks, or remarks alone when the date is empty; a null
     * remarks is appended by StringBuilder as the text "null".
     */
    private void bindHonor(TextView honorText, LorlevexMyHonorBean.LorlevexHonorBean data) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(data.issuedDate)) {
            sb.append(data.issuedDate).append(",");
        }
        sb.append(data.remarks);
        honorText.setText(sb.toString());
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // Only the four views registered in bindMoreListeners call this method, and each of them
        // has its own case.
        switch (view.getId()) {
            case R.id.learning_more:
                // Both course links open the same list screen; only the Title extra tells
                // in-progress from finished.
                intent.setClass(mActivity, LorlevexCreditRecordListActivity.class);
                intent.putExtra("Title", "学习中的课程");
                break;
            case R.id.learned_more:
                intent.setClass(mActivity, LorlevexCreditRecordListActivity.class);
                intent.putExtra("Title", "已完成的课程");
                break;
            case R.id.my_learn_more:
                intent.setClass(mActivity, LorlevexCreditMyTestListActivity.class);
                intent.putExtra("Title", "我的考试");
                break;
            case R.id.my_honor_more:
                intent.setClass(mActivity, LorlevexMyHonorListActivity.class);
                intent.putExtra("Title", "我的荣誉");
                break;
        }
        startActivity(intent);
    }
}
