/*
 * Builds a learning-record dashboard for one class: a total-hours figure plus previews of at most
 * two in-progress courses, two finished courses and two honors, each loaded by its own request.
 * All four loads run on every onResume, and again when the calendar filter screen, started from
 * the toolbar's right button with request code 100, returns RESULT_OK. Each preview loader hands
 * its previous handle to RequestHelper, clears its layout, then fills it from page 0 with page
 * size 2. Tapping a preview row or a More link opens the matching full-list screen with the class
 * id.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.widget.CircleChart;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexCreditRecord;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMyHonorBean;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexStudyTimesReply;

import java.util.List;

import api3.LorlevexApiRequests;

import okhttp3.Response;

import com.pelvolin.frame.http.response.ZResponse;

import app.http.RequestHelper;

public class LorlevexLearningFileActivity extends BaseActivity implements View.OnClickListener {

    private CircleChart chart;
    private TextView totalHoursView;
    private TextView goingHoursView;
    private TextView percentView;
    private TextView monthHoursView;
    private LinearLayout goingLayout;
    private LinearLayout finishedLayout;
    private LinearLayout myRecordLayout;
    private LinearLayout myHonorLayout;

    private TextView learningMoreView;
    private TextView learnedMoreView;
    private TextView myHonorMoreView;

    private String classId;

    /**
     * One handle per loader: slot 0 study times, 1 in-progress, 2 finished, 4 honors; onDestroy
     * passes the whole array to RequestHelper.
     */
    private String[] requestHandles = new String[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_learning_file);
        initView();
        setupListeners();
    }

    private void initView() {
        setToolbarTitle("参学档案");

        // Forwarded to every request and to every screen opened from here.
        classId = getIntent().getStringExtra("classId");

        chart = getView(R.id.chart);
        chart.setTrackColor(Color.parseColor("#E60000"));
        totalHoursView = getView(R.id.tv_all_class_hour);
        goingHoursView = getView(R.id.tv_going_class_hour);
        percentView = getView(R.id.tv_class_hour_percent);
        monthHoursView = getView(R.id.tv_class_hour_month);


        goingLayout = getView(R.id.ll_record_going);
        finishedLayout = getView(R.id.ll_record_finish);
        myRecordLayout = getView(R.id.ll_my_record);
        myHonorLayout = getView(R.id.ll_my_honor);

        learningMoreView = getView(R.id.learning_more);
        learnedMoreView = getView(R.id.learned_more);
        myHonorMoreView = getView(R.id.my_honor_more);
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so the figures refresh after returning from any screen opened
        // here; each preview loader clears its layout first, so rows do not pile up across
        // resumes.
        super.onResume();
        loadStudyTimes();
        loadLearningCourses();
        loadFinishedCourses();
        loadHonors();

    }

    private void setupListeners() {
        TextView btn = getView(R.id.btn_lorlevex_help);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHelpBtn(getView(R.id.btn_lorlevex_help));
            }
        });
        hideHelpBtn(btn);

        learningMoreView.setOnClickListener(this);
        learnedMoreView.setOnClickListener(this);
        myHonorMoreView.setOnClickListener(this);
    }


    /**
     * 已完成课程
     */
    private void loadFinishedCourses() {
        // Only slot 2 is passed, so the other loaders' requests are left alone; the rows are
        // cleared before asking again.
        RequestHelper.cancelRequests(new String[]{requestHandles[2]});
        finishedLayout.removeAllViews();

        // Tab "2" (finished), page 0, two rows, matching the two-row preview.
        requestHandles[2] = LorlevexApiRequests.getCourseProgress(classId, "2", 0, 2, new ZResponse<LorlevexCreditRecord>(LorlevexCreditRecord.class) {
            @Override
            public void onSuccess(Response response, LorlevexCreditRecord reply) {
                try {
                    List<LorlevexCreditRecord.DtdktClassHourBean> datas = reply.datalist;
                    if (datas == null || datas.isEmpty()) {
                        return;
                    }

                    // show at most two entries
                    int size = reply.datalist.size();
                    // Clamps the row count: a list of 1 gives 1 and any longer list gives 2, e.g.
                    // 5 returned rows show 2; the empty case has already returned above.
                    size = size < 2 ? 1 : 2;
                    for (int i = 0; i < size; i++) {
                        TextView tv = new TextView(mActivity);
                        tv.setTextColor(getResources().getColor(R.color.gray_dark));
                        tv.setPadding(10, 10, 0, 0);
                        tv.setSingleLine(true);
                        tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        tv.setText(TextUtils.isEmpty(reply.datalist.get(i).name) ? "" : reply.datalist.get(i).name);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(mActivity, LorlevexLearningCoursesListActivity.class);
                                // The list screen compares Title with "学习中的课程", so this text makes
                                // it pick its finished tab "2".
                                intent.putExtra("Title", "已完成的课程");
                                intent.putExtra("classId", classId);
                                startActivity(intent);
                            }
                        });
                        finishedLayout.addView(tv);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

            // On error the layout stays empty, since it was cleared before the request.
            @Override
            public void onError(int errorCode, String error) {

            }
        });
    }

    /**
     * 学习中课程
     */
    private void loadLearningCourses() {
        RequestHelper.cancelRequests(new String[]{requestHandles[1]});
        goingLayout.removeAllViews();

        // The in-progress preview uses getCourseProgressByTbtp with tab "1", whereas the full list
        // it opens fetches with getCourseProgress.
        requestHandles[1] = LorlevexApiRequests.getCourseProgressByTbtp(classId, "1", 0, 2, new ZResponse<LorlevexCreditRecord>(LorlevexCreditRecord.class) {
            @Override
            public void onSuccess(Response response, LorlevexCreditRecord reply) {
                try {
                    List<LorlevexCreditRecord.DtdktClassHourBean> datas = reply.datalist;
                    if (datas == null || datas.isEmpty()) {
                        return;
                    }


                    int size = reply.datalist.size();
                    size = size < 2 ? 1 : 2;
                    for (int i = 0; i < size; i++) {
                        TextView tv = new TextView(mActivity);
                        tv.setTextColor(getResources().getColor(R.color.gray_dark));
                        tv.setPadding(10, 10, 0, 0);
                        tv.setSingleLine(true);
                        tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(mActivity, LorlevexLearningCoursesListActivity.class);
                                // This exact Title makes the list screen set tabType "1".
                                intent.putExtra("Title", "学习中的课程");
                                intent.putExtra("classId", classId);
                                startActivity(intent);
                            }
                        });
                        tv.setText(TextUtils.isEmpty(reply.datalist.get(i).name) ? "" : reply.datalist.get(i).name);
                        goingLayout.addView(tv);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(int errorCode, String error) {

            }
        });
    }

    private void loadHonors() {

        // Slot 4 holds the honors request; as with the other previews, only this slot is handed
        // over before the reload.
        RequestHelper.cancelRequests(new String[]{requestHandles[4]});
        myHonorLayout.removeAllViews();

        // Page 0 with two records, for the same two-row preview.
        requestHandles[4] = LorlevexApiRequests.queryCompletionByUser(classId, 0, 2, new ZResponse<LorlevexMyHonorBean>(LorlevexMyHonorBean.class) {
            @Override
            public void onSuccess(Response response, LorlevexMyHonorBean reply) {
                try {
                    List<LorlevexMyHonorBean.LorlevexHonorBean> datas = reply.datalist;
                    if (datas == null || datas.isEmpty()) {
                        return;
                    }

                    int size = reply.datalist.size();
                    size = size < 2 ? 1 : 2;
                    for (int i = 0; i < size; i++) {
                        TextView view = new TextView(mActivity);
                        view.setTextColor(getResources().getColor(R.color.gray_dark));
                        view.setPadding(10, 10, 0, 0);
                        view.setSingleLine(true);
                        view.setLines(1);
                        view.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        // The text comes from bindHonor and may stay empty; the row is still added
                        // and clickable.
                        bindHonor(view, reply.datalist.get(i));
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(mActivity, LorlevexMyHonorListActivity.class);
                                intent.putExtra("Title", "我的荣誉");
                                intent.putExtra("classId", classId);
                                startActivity(intent);

                            }
                        });
                        myHonorLayout.addView(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(int errorCode, String error) {

            }
        });

    }

    /**
     * Sets text only when issuedDate is non-empty and not the literal string "null"; remarks are
     * appended after a comma under the same test, e.g. issuedDate D with remarks R shows "D,R",
     * and with remarks "null" shows "D". Otherwise the view's text is left untouched.
     */
    private void bindHonor(TextView view, final LorlevexMyHonorBean.LorlevexHonorBean honor) {
        if (!TextUtils.isEmpty(honor.issuedDate) && !"null".equals(honor.issuedDate)) {
            if (TextUtils.isEmpty(honor.remarks) || "null".equals(honor.remarks)) {
                view.setText(honor.issuedDate);
            } else {
                view.setText(honor.issuedDate + "," + honor.remarks);
            }
        }
    }


    private void loadStudyTimes() {
        // Passes this activity and the loading text "加载中..." to ZResponse; the reply's
        // data.totalHours goes straight into the total-hours view.
        requestHandles[0] = LorlevexApiRequests.getStudyTimesByTbtp(classId, new ZResponse<LorlevexStudyTimesReply>(LorlevexStudyTimesReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, LorlevexStudyTimesReply studyTimesReply) {
                totalHoursView.setText(studyTimesReply.data.totalHours);

            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used by onToolBarRightBtnClick for the calendar filter screen;
        // only an OK result triggers the reload.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            loadStudyTimes();
            loadLearningCourses();
            loadFinishedCourses();
            loadHonors();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The More links open the full lists; the honors link passes Title "我的证书", while a tap on
        // an honor row passes "我的荣誉".
        switch (view.getId()) {
            case R.id.learning_more:
                intent.setClass(mActivity, LorlevexLearningCoursesListActivity.class);
                intent.putExtra("Title", "学习中的课程");
                intent.putExtra("classId", classId);
                break;
            case R.id.learned_more:
                intent.setClass(mActivity, LorlevexLearningCoursesListActivity.class);
                intent.putExtra("Title", "已完成的课程");
                intent.putExtra("classId", classId);
                break;

            case R.id.my_honor_more:
                intent.setClass(mActivity, LorlevexMyHonorListActivity.class);
                intent.putExtra("Title", "我的证书");
                intent.putExtra("classId", classId);
                break;
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Hands every stored request handle to RequestHelper before the activity goes away.
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        // Opens the calendar filter for a result under request code 100, which onActivityResult
        // checks.
        startActivityForResult(new Intent(mActivity, LorlevexCreditRecordFilterByCalendarActivity.class), 100);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
