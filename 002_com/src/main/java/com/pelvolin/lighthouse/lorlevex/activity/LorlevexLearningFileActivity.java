/*
 * Shows a class's learning record: the total study hours and short previews of in-progress
 * courses, completed courses and honors, each capped at two rows. Every resume runs the same four
 * loaders. So does every OK result from the calendar filter opened by the toolbar's right button.
 * The three preview loaders cancel their previous request by tag and clear their section before
 * asking again, then fill it with clickable TextViews that open the matching full list screen.
 * onDestroy passes the whole tag array to ZHttp.cancelRequest.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.pelvolin.lighthouse.common.widget.CircleChart;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditRecord;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexMyHonorBean;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexStudyTimesReply;

import okhttp3.Response;

/**
 * 参学档案
 */

public class LorlevexLearningFileActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llRecordGoing;
    private LinearLayout llRecordFinish;
    private LinearLayout llMyHonor;
    private LinearLayout llMyRecord;
    private TextView tvGoingClassHour;
    private TextView tvAllClassHour;
    private TextView tvClassHourPercent;
    private TextView tvClassHourMonth;
    private CircleChart chart;
    private TextView tvLearningMore;
    private TextView tvLearnedMore;
    private TextView tvMyHonorMore;
    /**
     * Tag slots: 0 total hours, 1 in-progress, 2 completed, 4 honors; each loader overwrites its
     * own slot.
     */
    private String[] requestTag = new String[5];
    /**
     * Passed on to every request and to every list screen opened from here.
     */
    private String classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_learning_file);
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the first after onCreate, so the sections are reloaded
        // whenever the screen comes back into view.
        requestResources();
        getClassHourRecordGoing();
        getClassHourRecordFinish();
        getMyHonor();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initListener() {
        //学习帮助按钮
        getView(R.id.btn_lorlevex_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHelpBtn(getView(R.id.btn_lorlevex_help));
            }
        });
        hideHelpBtn(getView(R.id.btn_lorlevex_help));
        tvLearningMore.setOnClickListener(this);
        tvLearnedMore.setOnClickListener(this);
        tvMyHonorMore.setOnClickListener(this);
    }

    private void initView() {
        setToolbarTitle("参学档案");
        classId = getIntent().getStringExtra("classId");
        chart = (CircleChart) getView(R.id.chart);
        chart.setRoundColor(Color.parseColor("#E60000"));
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
        tvMyHonorMore = (TextView) getView(R.id.my_honor_more);

    }

    //点击ToolBar右边按钮
    @Override
    protected void onToolBarRightBtnClick() {
        // Request code 100 is matched in onActivityResult to reload the sections after the filter
        // returns OK.
        Intent intent = new Intent(mActivity, LorlevexCreditRecordFilterByCalendarActivity.class);
        startActivityForResult(intent, 100);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Because onResume follows when returning from the filter, the preview loaders run twice;
        // each one cancels its earlier request by tag first. Any other code or a cancelled result
        // changes nothing here.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            requestResources();
            getClassHourRecordGoing();
            getClassHourRecordFinish();
            getMyHonor();
        }
    }

    private void requestResources() {
        // This ZResponse is given the activity and a loading message. Unlike the preview loaders,
        // this call neither cancels an earlier request nor clears any view.
        requestTag[0] = LorlevexApiMgr.lorlevexTimes(classId, new ZResponse<LorlevexStudyTimesReply>(LorlevexStudyTimesReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, LorlevexStudyTimesReply resObj) {
                // The server's totalHours string is shown as it arrives.
                tvAllClassHour.setText(resObj.data.totalHours);
            }

            @Override
            public void onFinished() {
                super.onFinished();

            }
        });
    }

    /**
     * 学习中的课程
     */
    private void getClassHourRecordGoing() {
        // Rows are cleared before the request and again when a reply arrives, so repeated reloads
        // do not stack rows. A failed request leaves the section empty.
        ZHttp.cancelRequest(requestTag[1]);
        llRecordGoing.removeAllViews();
        // Asks for page 0 with 2 rows of state 1 through studyCourse; the completed preview uses
        // studyCourseProgress instead.
        requestTag[1] = LorlevexApiMgr.studyCourse(classId, "1", 0, 2, new ZResponse<LorlevexCreditRecord>(LorlevexCreditRecord.class) {
            @Override
            public void onSuccess(Response response, LorlevexCreditRecord resObj) {
                llRecordGoing.removeAllViews();
                try {
                    if (resObj.datalist != null && !resObj.datalist.isEmpty()) {
                        int len;
                        // len is the smaller of the list size and 2: one course gives one row,
                        // five give two.
                        if (resObj.datalist.size() < 2) {
                            len = 1;
                        } else {
                            len = 2;
                        }

                        for (int i = 0; i < len; i++) {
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
                                    // This title is the exact label the list screen checks to pick
                                    // state 1.
                                    intent.putExtra("Title", "学习中的课程");
                                    intent.putExtra("classId", classId);
                                    startActivity(intent);
                                }
                            });
                            // A missing name shows as an empty row that still opens the list.
                            tv.setText(TextUtils.isEmpty(resObj.datalist.get(i).name) ? "" : resObj.datalist.get(i).name);
                            llRecordGoing.addView(tv);
                        }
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
            public void onError(int code, String error) {
            }
        });
    }

    /**
     * 已完成的课程
     */
    private void getClassHourRecordFinish() {
        ZHttp.cancelRequest(requestTag[2]);
        llRecordFinish.removeAllViews();
        // State 2, page 0, 2 rows, through the same call the course list screen uses for its
        // pages.
        requestTag[2] = LorlevexApiMgr.studyCourseProgress(classId, "2", 0, 2, new ZResponse<LorlevexCreditRecord>(LorlevexCreditRecord.class) {
            @Override
            public void onSuccess(Response response, LorlevexCreditRecord resObj) {
                llRecordFinish.removeAllViews();
                try {
                    if (resObj.datalist != null && !resObj.datalist.isEmpty()) {
                        int len;
                        if (resObj.datalist.size() < 2) {
                            len = 1;
                        } else {
                            len = 2;
                        }
                        for (int i = 0; i < len; i++) {
                            TextView tv = new TextView(mActivity);
                            tv.setTextColor(getResources().getColor(R.color.gray_dark));
                            tv.setPadding(10, 10, 0, 0);
                            tv.setSingleLine(true);
                            tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                            tv.setText(TextUtils.isEmpty(resObj.datalist.get(i).name) ? "" : resObj.datalist.get(i).name);
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(mActivity, LorlevexLearningCoursesListActivity.class);
                                    // Any title other than the in-progress label makes the list
                                    // screen load state 2, so this one selects completed courses.
                                    intent.putExtra("Title", "已完成的课程");
                                    intent.putExtra("classId", classId);
                                    startActivity(intent);
                                }
                            });
                            llRecordFinish.addView(tv);
                        }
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
            public void onError(int code, String error) {
            }
        });
    }

    /**
     * 我的荣誉
     */
    private void getMyHonor() {
        ZHttp.cancelRequest(requestTag[4]);
        llMyHonor.removeAllViews();
        // Honors are requested as page 0 with 2 rows.
        requestTag[4] = LorlevexApiMgr.ClassqueryByUser(classId, 0, 2, new ZResponse<LorlevexMyHonorBean>(LorlevexMyHonorBean.class) {
            @Override
            public void onSuccess(Response response, LorlevexMyHonorBean resObj) {
                llMyHonor.removeAllViews();
                try {
                    if (resObj.datalist != null && !resObj.datalist.isEmpty()) {
                        int len;
                        // Same cap as the course previews: at most two rows, at least one when the
                        // list is not empty.
                        if (resObj.datalist.size() >= 2) {
                            len = 2;
                        } else {
                            len = 1;
                        }
                        for (int i = 0; i < len; i++) {
                            TextView tv = new TextView(mActivity);
                            tv.setTextColor(getResources().getColor(R.color.gray_dark));
                            tv.setPadding(10, 10, 0, 0);
                            tv.setSingleLine(true);
                            tv.setLines(1);
                            tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                            // setTextViewData may leave the row blank; the row is still added and
                            // clickable.
                            setTextViewData(tv, resObj.datalist.get(i));
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(mActivity, LorlevexMyHonorListActivity.class);
                                    intent.putExtra("Title", "我的荣誉");
                                    intent.putExtra("classId", classId);
                                    startActivity(intent);
                                }
                            });
                            llMyHonor.addView(tv);
                        }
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
            public void onError(int code, String error) {
            }
        });
    }


    private void setTextViewData(TextView tv, LorlevexMyHonorBean.LorlevexHonorBean honorBean) {
        // A missing date, or the literal text null, leaves the TextView without text even if
        // remarks exist.
        if (TextUtils.isEmpty(honorBean.issuedDate) || "null".equals(honorBean.issuedDate)) {
            return;
        }
        if (TextUtils.isEmpty(honorBean.remarks) || "null".equals(honorBean.remarks)) {
            tv.setText(honorBean.issuedDate);
        } else {
            tv.setText(honorBean.issuedDate + "," + honorBean.remarks);
        }
    }

    //将"学时"两个字前面的文字改为红色、17sp
    private void setGoingClassHourText(String key) {
        // The span covers all but the last two characters, which is the key. Key 12 gives 12学时 of
        // length 4 and a span over 0 to 2, leaving 学时 in the default style.
        String text = key + "学时";
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#E60000"));
        // 17sp is converted to pixels because TextAppearanceSpan takes its text size in pixels.
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, Typeface.NORMAL, DisplayUtil.sp2px(this, 17), colorStateList, null);
        SpannableStringBuilder top = new SpannableStringBuilder(text);
        top.setSpan(textAppearanceSpan, 0, top.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvGoingClassHour.setText(top);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The three more links open the full lists with the same titles as the preview rows. The
        // exception is the honors link, which passes 我的证书 rather than the 我的荣誉 used by the honor
        // rows.
        switch (v.getId()) {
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
}
