/*
 * Shows a learning-record summary: total study hours for the class passed in the intent, plus up
 * to two preview rows each for in-progress courses, finished courses, exams and honors. Each of
 * the five is fetched by its own asynchronous request. onCreate binds views and click listeners.
 * Every onResume cancels any requests still held and reissues all five through loadData, and a
 * month chosen in the calendar filter screen also triggers loadData. Tapping a preview row or a
 * "more" label opens the matching full list screen, passing its title in the "Title" extra.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.widget.CircleChart;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexCreditMyTestBeanReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexCreditRecord;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMyHonorBean;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexStudyTimesReply;

import api3.LorlevexApiRequests;

import app.analytics.AnalyticsReporter;

import app.http.RequestHelper;

import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

/**
 * 学分统计页面
 */

public class LorlevexCreditStatisticsActivity extends BaseActivity implements View.OnClickListener {

    private CircleChart circleChart;
    private LinearLayout goingRecordLayout;
    private LinearLayout finishRecordLayout;
    private LinearLayout myRecordLayout;
    private LinearLayout myHonorLayout;
    private TextView allClassHourText;
    private TextView goingClassHourText;
    private TextView classHourPercentText;
    private TextView classHourMonthText;
    private TextView learningMoreText;
    private TextView learnedMoreText;
    private TextView myLearnMoreText;
    private TextView myHonorMoreText;

    private String classId;     // 传入的班级ID
    private String month;
    /**
     * One handle per request, in fixed slots: 0 study hours, 1 in-progress courses, 2 finished
     * courses, 3 tests, 4 honors. Each load overwrites its own slot, so only the latest handle of
     * each kind is kept for cancelling in onResume and onDestroy.
     */
    private String[] requestHandles = new String[5];

    /**
     * onCreate calls this right after setContentView. Both intent extras are read here: classId
     * ("classId") is used only by loadStudyHours, and month comes from the "Month" key.
     */
    private void initView() {
        setToolbarTitle("学习档案");
        Intent intent = getIntent();
        classId = intent.getStringExtra("classId");
        month = intent.getStringExtra("Month");
        circleChart = getView(R.id.chart);
        allClassHourText = getView(R.id.tv_all_class_hour);
        goingClassHourText = getView(R.id.tv_going_class_hour);
        classHourPercentText = getView(R.id.tv_class_hour_percent);
        classHourMonthText = getView(R.id.tv_class_hour_month);
        goingRecordLayout = getView(R.id.ll_record_going);      // 学习中的课程
        finishRecordLayout = getView(R.id.ll_record_finish);      // 已完成的课程
        myRecordLayout = getView(R.id.ll_my_record);
        myHonorLayout = getView(R.id.ll_my_honor);
        learningMoreText = getView(R.id.learning_more);
        learnedMoreText = getView(R.id.learned_more);
        myLearnMoreText = getView(R.id.my_learn_more);
        myHonorMoreText = getView(R.id.my_honor_more);
    }

    // 加载学时
    private void loadStudyHours() {
        // Only this request hands ZResponse the activity and a loading text; the other four pass
        // only the reply class. The reply's totalHours string is written straight into the
        // total-hours label.
        requestHandles[0] = LorlevexApiRequests.getStudyTimes(classId, new ZResponse<LorlevexStudyTimesReply>(LorlevexStudyTimesReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response httpResponse, LorlevexStudyTimesReply reply) {
                allClassHourText.setText(reply.data.totalHours);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    // 加载学习中的课程表
    private void loadGoingRecords() {
        // Old rows are cleared before the request goes out, so reloading on every onResume does
        // not stack duplicate rows; new rows are added only when the reply arrives.
        goingRecordLayout.removeAllViews();

        String typeValue;
        // Status "1" fetches the in-progress list; loadFinishedRecords sends "2" with the same two
        // numeric arguments.
        typeValue = "1";
        requestHandles[1] = LorlevexApiRequests.getCourseProgressByStatus(typeValue, 0, 2, new ZResponse<LorlevexCreditRecord>(LorlevexCreditRecord.class) {
            @Override
            public void onSuccess(Response httpResponse, LorlevexCreditRecord reply) {
                try {
                    if (reply.datalist == null || reply.datalist.isEmpty()) {
                        return;
                    }
                    // Caps the preview at two rows: a one-item list gives 1, and any longer list
                    // gives 2. For example, five items show only items 0 and 1. An empty or null
                    // list has already returned above, leaving the section blank.
                    int size = reply.datalist.size() < 2 ? 1 : 2;
                    for (int i = 0; i < size; i++) {
                        // Rows are built in code: dark gray text, 10 px of left and top padding,
                        // and a single line cut off with an ellipsis at the end.
                        TextView textView = new TextView(mActivity);
                        textView.setTextColor(getResources().getColor(R.color.gray_dark));
                        textView.setPadding(0 + 10, 0 + 10, 0, 0);
                        textView.setSingleLine(true);
                        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        // Every row opens the same full list with the same title the "more" label
                        // uses in onClick, whichever row was tapped.
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.setClass(mActivity, LorlevexCreditRecordListActivity.class);
                                intent.putExtra("Title", "学习中的课程");
                                startActivity(intent);
                            }
                        });

                        // A null or empty course name shows as a blank row rather than being
                        // skipped, so the row count still follows the cap above.
                        textView.setText(TextUtils.isEmpty(reply.datalist.get(i).name) ? "" : reply.datalist.get(i).name);
                        goingRecordLayout.addView(textView);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // An empty override, so a failed request leaves the section empty and the base onError
            // is not called.
            @Override
            public void onError(int errCode, String msg) {
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    // 加载已完成的课程表
    private void loadFinishedRecords() {
        // Same flow as loadGoingRecords, with status "2" and the finished-courses title.
        finishRecordLayout.removeAllViews();

        String typeValue;
        typeValue = "2";
        requestHandles[2] = LorlevexApiRequests.getCourseProgressByStatus(typeValue, 0, 2, new ZResponse<LorlevexCreditRecord>(LorlevexCreditRecord.class) {
            @Override
            public void onSuccess(Response httpResponse, LorlevexCreditRecord reply) {
                try {
                    if (reply.datalist == null || reply.datalist.isEmpty()) {
                        return;
                    }
                    int size = reply.datalist.size() < 2 ? 1 : 2;
                    for (int i = 0; i < size; i++) {
                        TextView textView = new TextView(mActivity);
                        textView.setTextColor(getResources().getColor(R.color.gray_dark));
                        textView.setPadding(0 + 10, 0 + 10, 0, 0);
                        textView.setSingleLine(true);
                        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.setClass(mActivity, LorlevexCreditRecordListActivity.class);
                                intent.putExtra("Title", "已完成的课程");
                                startActivity(intent);
                            }
                        });

                        textView.setText(TextUtils.isEmpty(reply.datalist.get(i).name) ? "" : reply.datalist.get(i).name);
                        finishRecordLayout.addView(textView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errCode, String msg) {
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    // 加载我的考试
    private void loadMyTests() {
        myRecordLayout.removeAllViews();

        // Same two-row cap and row styling as the course lists, but each row's text comes from the
        // test entry's className.
        requestHandles[3] = LorlevexApiRequests.getMyTestList(0, 2, new ZResponse<LorlevexCreditMyTestBeanReply>(LorlevexCreditMyTestBeanReply.class) {
            @Override
            public void onSuccess(Response httpResponse, LorlevexCreditMyTestBeanReply reply) {
                try {
                    if (reply.datalist == null || reply.datalist.isEmpty()) {
                        return;
                    }
                    int size = reply.datalist.size() < 2 ? 1 : 2;
                    for (int i = 0; i < size; i++) {
                        TextView textView = new TextView(mActivity);
                        textView.setTextColor(getResources().getColor(R.color.gray_dark));
                        textView.setPadding(0 + 10, 0 + 10, 0, 0);
                        textView.setSingleLine(true);
                        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        textView.setText(TextUtils.isEmpty(reply.datalist.get(i).className) ? "" : reply.datalist.get(i).className);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.setClass(mActivity, LorlevexCreditMyTestListActivity.class);
                                intent.putExtra("Title", "我的考试");
                                startActivity(intent);
                            }
                        });

                        myRecordLayout.addView(textView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errCode, String msg) {
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    // 加载我的荣誉
    private void loadMyHonors() {
        myHonorLayout.removeAllViews();

        // Same flow for honors. Each row's text is built by setHonorText, and every row opens the
        // full honor list.
        requestHandles[4] = LorlevexApiRequests.getUserCompletionList(0, 2, new ZResponse<LorlevexMyHonorBean>(LorlevexMyHonorBean.class) {
            @Override
            public void onSuccess(Response httpResponse, LorlevexMyHonorBean reply) {
                try {
                    if (reply.datalist == null || reply.datalist.isEmpty()) {
                        return;
                    }
                    int size = reply.datalist.size() < 2 ? 1 : 2;
                    for (int i = 0; i < size; i++) {
                        TextView textView = new TextView(mActivity);
                        textView.setTextColor(getResources().getColor(R.color.gray_dark));
                        textView.setPadding(0 + 10, 0 + 10, 0, 0);
                        textView.setSingleLine(true);
                        // setLines(1) is added on top of setSingleLine here only, so an honor row
                        // stays exactly one line high.
                        textView.setLines(1);
                        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        setHonorText(textView, reply.datalist.get(i));
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.setClass(mActivity, LorlevexMyHonorListActivity.class);
                                intent.putExtra("Title", "我的荣誉");
                                startActivity(intent);
                            }
                        });

                        myHonorLayout.addView(textView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errCode, String msg) {
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    // 加载数据
    private void loadData() {
        // Fires all five requests at once without waiting on each other. Replies may arrive in any
        // order, and each writes only its own view or section.
        loadStudyHours();
        loadGoingRecords();
        loadFinishedRecords();
        loadMyTests();
        loadMyHonors();
    }

    /**
     * Prefixes the issue date and a comma when a date is present. For example, date "D" with
     * remarks "R" gives "D,R", while an empty date gives just "R".
     */
    private void setHonorText(TextView textView, LorlevexMyHonorBean.LorlevexHonorBean honor) {
        String string = (TextUtils.isEmpty(honor.issuedDate) ? "" : (honor.issuedDate + ","))
            + honor.remarks;
        textView.setText(string);
    }

    /**
     * All four "more" labels share the activity's onClick, which tells them apart by view id.
     */
    private void setListeners() {
        learningMoreText.setOnClickListener(this);
        learnedMoreText.setOnClickListener(this);
        myLearnMoreText.setOnClickListener(this);
        myHonorMoreText.setOnClickListener(this);
    }


    /**
     * Maps each "more" label to its full list screen and passes the same "Title" text the preview
     * rows use.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.learning_more:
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
            default:
                break;
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_credit_staticstics);
        initView();
        setListeners();
        // Clears the visit record under the same module key that onDestroy reports with, so each
        // open-and-close of the screen is paired.
        AnalyticsReporter.clearModuleVisit("gbwsxx");
    }

    @Override
    public void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this, "干部网上学习-学分统计", "gbwsxx");
        // Cancels the five stored handles after reporting the visit and before the base class
        // tears the activity down.
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancels leftovers first so replies from an earlier load do not land alongside the new
        // one. The first resume after onCreate does the initial load, which is why onCreate never
        // calls loadData itself.
        RequestHelper.cancelRequests(requestHandles);
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 100 matches onToolBarRightBtnClick. Android delivers this result before
        // onResume, which then cancels these requests and loads once more.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            month = intent.getExtras().getString("Month");
            loadData();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // 点击月份选择按钮
    @Override
    protected void onToolBarRightBtnClick() {
        // Opens the calendar filter screen and expects its chosen month back under request code
        // 100.
        Intent intent = new Intent(mActivity, LorlevexCreditRecordFilterByCalendarActivity.class);
        startActivityForResult(intent, 100);
    }
}
