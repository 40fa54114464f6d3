/*
 * Builds the study-record screen: each time it resumes, it clears and refills five areas from five
 * server calls made through LorlevexApiMgr. One call sets the total study hours text. The other
 * four each put up to two row TextViews into a LinearLayout, for courses in progress, finished
 * courses, the user's exams and honors. Each call's returned tag is kept in a fixed slot of
 * requestTag so the whole set can be cancelled together. Tapping a row or its matching "more" link
 * opens the same list screen with the same Title extra, and the toolbar's right button opens a
 * calendar filter whose result reloads everything.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.widget.CircleChart;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditMyTestBeanReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditRecord;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexMyHonorBean;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexStudyTimesReply;

/**
 * 干部网上学习 学分统计
 */
public class LorlevexCreditStatisticsActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Bound once in initView from the layout; onCreate runs initView before initListener because
     * initListener dereferences the four "more" TextViews.
     */
    private TextView tvAllClassHour, tvGoingClassHour, tvClassHourPercent,
            tvClassHourMonth, tvLearningMore, tvLearnedMore, tvMyTestMore, tvMyHonorMore;

    private LinearLayout llRecordGoing, llRecordFinish, llMyRecord, llMyHonor;
    private CircleChart chart;
    /**
     * Both are read from the launching Intent; classId is passed to studyTimes, and mMonth is
     * replaced by the "Month" extra returned from the calendar filter.
     */
    private String classId, mMonth;
    /**
     * One slot per loader: 0 study times, 1 courses in progress, 2 finished courses, 3 exams, 4
     * honors. Each run of a loader overwrites its slot with the newest tag, and the array as a
     * whole is what gets cancelled.
     */
    private String[] requestTag = new String[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_credit_staticstics);

        initView();
        initListener();
        // Opens the module-browse tracking for key "gbwsxx"; onDestroy closes it with the same
        // key.
        UmengAnalyzeMrg.analyzeModuleBrowseStart("gbwsxx");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancels the previous round's requests by tag before the five loaders run again. Each
        // loader clears its own layout first, so a late callback from an older round would
        // otherwise add rows on top of the new ones.
        ZHttp.cancelRequest(requestTag);
        requestResources();
        getClassHourRecordGoing();
        getClassHourRecordFinish();
        getClassHourMyTest();
        getMyHonor();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "干部网上学习-学分统计", "gbwsxx");
        // Cancelled before super.onDestroy so pending callbacks are dropped before this activity's
        // views go away.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initListener() {
        tvLearningMore.setOnClickListener(this);
        tvLearnedMore.setOnClickListener(this);
        tvMyTestMore.setOnClickListener(this);
        tvMyHonorMore.setOnClickListener(this);
    }

    private void initView() {
        setToolbarTitle("学习档案");

        classId = this.getIntent().getStringExtra("classId");

        mMonth = this.getIntent().getStringExtra("Month");

        chart = (CircleChart) getView(R.id.chart);
        tvAllClassHour = (TextView) getView(R.id.tv_all_class_hour);
        tvGoingClassHour = (TextView) getView(R.id.tv_going_class_hour);
        tvClassHourPercent = (TextView) getView(R.id.tv_class_hour_percent);
        tvClassHourMonth = (TextView) getView(R.id.tv_class_hour_month);

        llRecordGoing = (LinearLayout) getView(R.id.ll_record_going);
        llRecordFinish = (LinearLayout) getView(R.id.ll_record_finish);
        llMyRecord = (LinearLayout) getView(R.id.ll_my_record);
        llMyHonor = (LinearLayout) getView(R.id.ll_my_honor);

        tvLearningMore = (TextView) getView(R.id.learning_more);
        tvLearnedMore = (TextView) getView(R.id.learned_more);
        tvMyTestMore = (TextView) getView(R.id.my_learn_more);
        tvMyHonorMore = (TextView) getView(R.id.my_honor_more);

    }

    @Override
    protected void onToolBarRightBtnClick() {
        // Request code 100 must match the check in onActivityResult, or the chosen month is
        // ignored.
        Intent intent = new Intent(mActivity, LorlevexCreditRecordFilterByCalendarActivity.class);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 100 is handled; the month is read from the result's
        // extras under "Month" and all five areas are requested again.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            mMonth = data.getExtras().getString("Month");
            requestResources();
            getClassHourRecordGoing();
            getClassHourRecordFinish();
            getClassHourMyTest();
            getMyHonor();
        }
    }

    private void requestResources() {
        // The only loader that passes this activity and a loading message to ZResponse, and the
        // only one that sends classId. On success the server's totalHours string goes into
        // tvAllClassHour unchanged.
        requestTag[0] = LorlevexApiMgr.studyTimes(classId, new ZResponse<LorlevexStudyTimesReply>(LorlevexStudyTimesReply.class, this, "加载中...") {
            @Override
            public void onSuccess(okhttp3.Response response, LorlevexStudyTimesReply resObj) {
                tvAllClassHour.setText(resObj.data.totalHours);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    private void getClassHourRecordGoing() {
        // Cleared before the request is sent, so after an error or an empty list the section stays
        // empty instead of showing the previous rows.
        llRecordGoing.removeAllViews();
        // Status "1" selects courses in progress; getClassHourRecordFinish makes the same call
        // with "2", its own layout and a different Title.
        requestTag[1] = LorlevexApiMgr.studyCourseProgress("1", 0, 2, new ZResponse<LorlevexCreditRecord>(LorlevexCreditRecord.class) {
            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onSuccess(okhttp3.Response response, LorlevexCreditRecord resObj) {
                try {
                    if (resObj.datalist == null || resObj.datalist.isEmpty())
                        return;
                    // The empty case has already returned, so this caps rows at two: a list of 1
                    // gives 1 row, a list of 3 gives 2.
                    int maxSize = resObj.datalist.size() < 2 ? 1 : 2;
                    for (int i = 0; i < maxSize; i++) {
                        TextView textView = new TextView(mActivity);
                        textView.setTextColor(getResources().getColor(R.color.gray_dark));
                        textView.setPadding(10, 10, 0, 0);
                        textView.setSingleLine(true);
                        // valueOf("END") resolves to TruncateAt.END; together with single-line
                        // mode a long name ends in an ellipsis.
                        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        // Every row opens the same list screen with only a Title extra; nothing
                        // identifies which course was tapped.
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.setClass(mActivity, LorlevexCreditRecordListActivity.class);
                                intent.putExtra("Title", "学习中的课程");
                                startActivity(intent);
                            }
                        });
                        // A null or empty name is shown as an empty row rather than the text
                        // "null".
                        textView.setText(TextUtils.isEmpty(resObj.datalist.get(i).name) ? "" : resObj.datalist.get(i).name);
                        llRecordGoing.addView(textView);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    private void getClassHourRecordFinish() {
        llRecordFinish.removeAllViews();
        // Same flow as getClassHourRecordGoing with status "2"; here the rows go into
        // llRecordFinish.
        requestTag[2] = LorlevexApiMgr.studyCourseProgress("2", 0, 2, new ZResponse<LorlevexCreditRecord>(LorlevexCreditRecord.class) {
            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onSuccess(okhttp3.Response response, LorlevexCreditRecord resObj) {
                try {
                    if (resObj.datalist == null || resObj.datalist.isEmpty())
                        return;
                    // Same cap as the in-progress loader: 1 row for a one-item list, otherwise 2.
                    final int maxSize = resObj.datalist.size() < 2 ? 1 : 2;
                    for (int i = 0; i < maxSize; i++) {
                        TextView textView = new TextView(mActivity);
                        textView.setTextColor(getResources().getColor(R.color.gray_dark));
                        textView.setPadding(10, 10, 0, 0);
                        textView.setSingleLine(true);
                        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        textView.setText(TextUtils.isEmpty(resObj.datalist.get(i).name) ? "" : resObj.datalist.get(i).name);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.setClass(mActivity, LorlevexCreditRecordListActivity.class);
                                intent.putExtra("Title", "已完成的课程");
                                startActivity(intent);
                            }
                        });
                        llRecordFinish.addView(textView);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    private void getClassHourMyTest() {
        llMyRecord.removeAllViews();
        // Exams are fetched without a status argument, and each row shows the item's className
        // instead of name.
        requestTag[3] = LorlevexApiMgr.getMyTestByHash(0, 2, new ZResponse<LorlevexCreditMyTestBeanReply>(LorlevexCreditMyTestBeanReply.class) {
            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onSuccess(okhttp3.Response response, LorlevexCreditMyTestBeanReply resObj) {
                try {
                    if (resObj.datalist == null || resObj.datalist.isEmpty())
                        return;
                    // A list of 1 gives 1 row; 2 or more give 2.
                    int maxSize = resObj.datalist.size() < 2 ? 1 : 2;
                    for (int i = 0; i < maxSize; i++) {
                        TextView textView = new TextView(mActivity);
                        textView.setTextColor(getResources().getColor(R.color.gray_dark));
                        textView.setPadding(10, 10, 0, 0);
                        textView.setSingleLine(true);
                        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        textView.setText(TextUtils.isEmpty(resObj.datalist.get(i).className) ? "" : resObj.datalist.get(i).className);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.setClass(mActivity, LorlevexCreditMyTestListActivity.class);
                                intent.putExtra("Title", "我的考试");
                                startActivity(intent);
                            }
                        });
                        llMyRecord.addView(textView);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    private void getMyHonor() {
        llMyHonor.removeAllViews();
        // Honors reply uses LorlevexMyHonorBean; each row's text is built by setTextViewData from
        // the issued date and remarks.
        requestTag[4] = LorlevexApiMgr.queryByUser(0, 2, new ZResponse<LorlevexMyHonorBean>(LorlevexMyHonorBean.class) {
            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onSuccess(okhttp3.Response response, LorlevexMyHonorBean resObj) {
                try {
                    if (resObj.datalist == null || resObj.datalist.isEmpty())
                        return;
                    // Written the other way round from the other loaders but with the same
                    // outcome: 1 item gives 1 row, 2 or more give 2.
                    int maxSize = resObj.datalist.size() >= 2 ? 2 : 1;
                    for (int i = 0; i < maxSize; i++) {
                        TextView textView = new TextView(mActivity);
                        textView.setTextColor(getResources().getColor(R.color.gray_dark));
                        textView.setPadding(10, 10, 0, 0);
                        textView.setSingleLine(true);
                        // setLines(1) on top of setSingleLine fixes the row height at one line
                        // even when the combined date and remark text is long.
                        textView.setLines(1);
                        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        setTextViewData(textView, resObj.datalist.get(i));
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.setClass(mActivity, LorlevexMyHonorListActivity.class);
                                intent.putExtra("Title", "我的荣誉");
                                startActivity(intent);
                            }
                        });
                        llMyHonor.addView(textView);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }


    /**
     * Called once per honor row from getMyHonor; the row is single-line with an end ellipsis, so
     * long remarks are cut off on screen.
     */
    private void setTextViewData(TextView textView, LorlevexMyHonorBean.LorlevexHonorBean dtdktHonorBean) {
        // The comma is added only when a date exists, so "D" and "R" give "D,R" and an empty date
        // gives "R". A null remarks is shown as an empty text.
        String date = TextUtils.isEmpty(dtdktHonorBean.issuedDate) ? "" : dtdktHonorBean.issuedDate + ",";
        String remark = TextUtils.isEmpty(dtdktHonorBean.remarks) ? "" : dtdktHonorBean.remarks;
        textView.setText(date + remark);
    }


    /**
     * Appends the unit "学时" to info and styles only the info part at 17sp in the parsed colour.
     * For info "12" the text is "12学时" (length 4) and the span covers indices 0 to 2, i.e. "12".
     */
    private void setGoingClassHourText(String info) {
        String text = info + "学时";
        ColorStateList cl = ColorStateList.valueOf(Color.parseColor("#E60000"));
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        TextAppearanceSpan redSpan = new TextAppearanceSpan(null, 0, DisplayUtil
                .sp2px(this, 17), cl, null);
        // length() - 2 excludes exactly the two-character unit suffix; an empty info gives an
        // empty span range.
        ssb.setSpan(redSpan, 0, ssb.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvGoingClassHour.setText(ssb);
    }

    @Override
    public void onClick(View view) {
        // Shared handler for the four "more" links registered in initListener; each case sets the
        // target screen and the Title that the rows of that section also send.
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

        }
        // Runs after the switch, so every case relies on the break to fall through to this single
        // startActivity.
        startActivity(intent);
    }
}
