/*
 * Shows a user's study-hour statistics for one publish month. The summary shows total and current
 * hours, a percentage and a circle chart, followed by short previews of in-progress courses,
 * finished courses, self-tests and honors. onCreate reads the month from the "Month" extra and
 * binds the views. It then fires five independent POST requests and stores their handles in
 * requestHandles so onDestroy can cancel them. Each preview shows at most two rows, and every row
 * opens the matching full list. Picking a month through the toolbar button's picker reloads every
 * section except honors, which are keyed by person rather than month.
 */
package com.pelvolin.lighthouse10.dtdkt.activity;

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

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.common.widget.CircleChart;
import com.pelvolin.lighthouse10.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassHourFindSumReply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassHourMyTestBeanReply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassHourRecord;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktMyHonorBean;

import app.analytics.AnalyticsReporter;
import app.http.RequestHelper;
import app.launch.UserSession;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 学时统计
 */
public class DtdktClassHourStatisticsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * One slot per request: 0 summary, 1 in-progress, 2 finished, 3 self-tests, 4 honors. A reload
     * overwrites its own slot, and onDestroy passes the whole array for cancellation.
     */
    private String[]         requestHandles = new String[5];//请求网络的Handle
    /**
     * Publish month sent as publishMonth and used for the month label, whose code reads its last
     * two characters as the month, e.g. "202403". It comes from the "Month" extra or from the
     * picker's result.
     */
    private String           month;
    private CircleChart      chart;
    private TextView         allClassHourView;
    private TextView         goingClassHourView;
    private TextView         classHourPercentView;
    private TextView         classHourMonthView;
    private LinearLayout     goingRecordLayout;
    private LinearLayout     finishRecordLayout;
    private LinearLayout     myRecordLayout;
    private LinearLayout     myHonorLayout;
    private TextView         learningMoreView;
    private TextView         learnedMoreView;
    private TextView         myLearnMoreView;
    private TextView         myHonorMoreView;

    /**
     * Requests the first page of two honors for the current user and adds one row per entry. The
     * layout is cleared first so repeated loads do not stack rows. The request is keyed by
     * peopleId, not month, so onActivityResult does not call it.
     */
    private void loadMyHonor() {
        myHonorLayout.removeAllViews();
        Map<String, String> params = new HashMap<String, String>();
        params.put("peopleId", UserSession.getUserId());
        String reqeustUrl = HttpUrlDtdkt.GET_MY_HONOR + "?pagenum=0&pagesize=2";
        requestHandles[4] = HttpHeaderUtil.postJson(reqeustUrl, params, new ZResponse<DtdktMyHonorBean>(DtdktMyHonorBean.class) {
            @Override
            public void onSuccess(Response response, final DtdktMyHonorBean bean) {
                try {
                    // A null or empty list adds nothing, leaving the section blank.
                    if (bean.data == null || bean.data.isEmpty() || bean.data == null) {
                        return;
                    }
                    // Caps the rows at two even if the server returns more: 1 stays 1, 5 becomes
                    // 2.
                    int size = bean.data.size();
                    if (size < 2) {
                        size = 1;
                    } else {
                        size = 2;
                    }
                    TextView textView;
                    for (int i = 0; i < size; i++) {
                        textView = new TextView(mActivity);
                        textView.setTextColor(getResources().getColor(R.color.gray_dark));
                        textView.setPadding(10, 10, 0, 0);
                        textView.setSingleLine(true);
                        textView.setLines(1);
                        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        setHonorText(textView, bean.data.get(i));
                        // Every row opens the full honor list rather than the tapped entry.
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(mActivity, DtdktMyHonorListActivity.class);
                                intent.putExtra("Title","我的荣誉");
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
            public void onError(int code, String error) {
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    private void bindClickListeners() {
        learningMoreView.setOnClickListener(this);
        learnedMoreView.setOnClickListener(this);
        myLearnMoreView.setOnClickListener(this);
        myHonorMoreView.setOnClickListener(this);
    }

    /**
     * Fetches totals for the user and month and fills the summary views. The month label is set in
     * onFinished so it is written whether the request succeeds or fails.
     */
    private void loadHoursSummary() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", UserSession.getUserId());
        // "" + month turns a null month into the text "null" rather than a null value.
        params.put("publishMonth", "" + month);
        String reqeustUrl = HttpUrlDtdkt.USER_HOURS_FIND_SUM;
        requestHandles[0] = HttpHeaderUtil.postJson(reqeustUrl, params, new ZResponse<DtdktClassHourFindSumReply>(DtdktClassHourFindSumReply.class) {
            @Override
            public void onSuccess(Response response, DtdktClassHourFindSumReply reply) {
                try {
                    // Each field is written only when non-empty, so a blank value leaves the
                    // previous text in place.
                    if (!TextUtils.isEmpty(reply.data.sum)) {
                        allClassHourView.setText("" + reply.data.sum);
                    }
                    if (!TextUtils.isEmpty(reply.data.single)) {
                        setGoingHours("" + reply.data.single);
                    }
                    if (!TextUtils.isEmpty(reply.data.percentage)) {
                        classHourPercentView.setText(reply.data.percentage + "%");
                    }
                    // This runs outside the percentage check, so an empty or non-numeric
                    // percentage throws here and is caught below. By then the text views are
                    // already set, and only the chart keeps its old value.
                    chart.setProgress(Float.parseFloat(reply.data.percentage));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                try {
                    // Takes the last two characters, e.g. "202403" gives "03".
                    String monthShow = month.substring(month.length() - 2, month.length());
                    // Drops the first digit unless it is "1": "03" becomes "3", "11" stays "11". A
                    // month shorter than two characters throws, the exception is caught, and the
                    // label keeps its old text.
                    if (monthShow.length() == 2 && (monthShow.startsWith("0") || !monthShow.startsWith("1"))) {
                        monthShow = monthShow.substring(1, 2);
                    }
                    classHourMonthView.setText(monthShow + "月");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });
    }

    /**
     * Appends 学时 and styles only the number, in red at 17dp, while the two-character unit keeps
     * the view's own style.
     */
    private void setGoingHours(String hours) {
        String str = hours + "学时";
        ColorStateList csl = ColorStateList.valueOf(Color.parseColor("#E60000"));
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(str);
        TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, DisplayUtil.dip2px(this, 17.0F), csl, null);
        // The span ends at length - 2, which leaves out 学时. For "12", the text is "12学时" and the
        // span covers 0..2.
        stringBuilder.setSpan(span, 0, stringBuilder.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        goingClassHourView.setText(stringBuilder);
    }

    /**
     * Builds the honor sentence by splitting publishMonth into four year characters and the rest
     * as the month, e.g. "202403" gives "2024年03月", then appends the rank. A publishMonth shorter
     * than four characters throws, and the caller's try block catches it.
     */
    private void setHonorText(TextView textView, DtdktMyHonorBean.DtdktHonorBean data) {
        String publishMonth = data.publishMonth;
        String publishMonthText = publishMonth.substring(0, 4) + "年" + publishMonth.substring(4, publishMonth.length()) + "月，“灯塔大课堂”学习您在全省排第" + data.userRank + "名";
        textView.setText(publishMonthText);
    }

    /**
     * Must run before any load method, because those read month and write to these views. A
     * missing extra leaves month null.
     */
    private void initView() {
        setToolbarTitle("学时统计");
        month = getIntent().getStringExtra("Month");
        chart = (CircleChart) getView(R.id.chart);
        allClassHourView = (TextView) getView(R.id.tv_all_class_hour);
        goingClassHourView = (TextView) getView(R.id.tv_going_class_hour);
        classHourPercentView = (TextView) getView(R.id.tv_class_hour_percent);
        classHourMonthView = (TextView) getView(R.id.tv_class_hour_month);
        goingRecordLayout = (LinearLayout) getView(R.id.ll_record_going);
        finishRecordLayout = (LinearLayout) getView(R.id.ll_record_finish);
        myRecordLayout = (LinearLayout) getView(R.id.ll_my_record);
        myHonorLayout = (LinearLayout) getView(R.id.ll_my_honor);
        learningMoreView = (TextView) getView(R.id.learning_more);
        learnedMoreView = (TextView) getView(R.id.learned_more);
        myLearnMoreView = (TextView) getView(R.id.my_learn_more);
        myHonorMoreView = (TextView) getView(R.id.my_honor_more);
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_dtadk_calendar);
    }

    /**
     * Opens the month picker with request code 100, which onActivityResult matches to apply the
     * chosen month.
     */
    @Override
    protected void onToolBarRightBtnClick() {
        Intent intent = new Intent(mActivity, DtdktClassHoursRecordFilterByCalendarActivity.class);
        startActivityForResult(intent, 100);
    }

    /**
     * Fetches the first two self-tests for the user. The request is not filtered by month, yet
     * onActivityResult still calls it after a month change.
     */
    private void loadMyTests() {
        myRecordLayout.removeAllViews();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", UserSession.getUserId());
        String reqeustUrl = HttpUrlDtdkt.USER_HOURS_MY_TEST + "?pagenum=0&pagesize=2";
        requestHandles[3] = HttpHeaderUtil.postJson(reqeustUrl, params, new ZResponse<DtdktClassHourMyTestBeanReply>(DtdktClassHourMyTestBeanReply.class) {
            @Override
            public void onSuccess(Response response, DtdktClassHourMyTestBeanReply reply) {
                try {
                    // Checks two levels for null because the list sits in reply.data.data.
                    if (reply.data == null || reply.data.data == null || reply.data.data.isEmpty()) {
                        return;
                    }
                    int size = reply.data.data.size();
                    if (size < 2) {
                        size = 1;
                    } else {
                        size = 2;
                    }
                    TextView textView;
                    for (int i = 0; i < size; i++) {
                        textView = new TextView(mActivity);
                        textView.setTextColor(getResources().getColor(R.color.gray_dark));
                        textView.setPadding(10, 10, 0, 0);
                        textView.setSingleLine(true);
                        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        // A null or empty exam name shows as empty text.
                        textView.setText(TextUtils.isEmpty(reply.data.data.get(i).examName) ? "" : reply.data.data.get(i).examName);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(mActivity, DtdktClassHourMyTestListActivity.class);
                                intent.putExtra("Title","我的自测");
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
            public void onError(int code, String error) {
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Same two-row preview as loadGoingRecords, but against the finished-course endpoint; its rows
     * open the finished list for the current month.
     */
    private void loadFinishedRecords() {
        finishRecordLayout.removeAllViews();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", UserSession.getUserId());
        params.put("publishMonth", "" + month);
        String reqeustUrl = HttpUrlDtdkt.USER_HOURS_RECORD_FINISH + "?pagenum=0&pagesize=2";
        requestHandles[2] = HttpHeaderUtil.postJson(reqeustUrl, params, new ZResponse<DtdktClassHourRecord>(DtdktClassHourRecord.class) {
            @Override
            public void onSuccess(Response response, DtdktClassHourRecord record) {
                try {
                    if (record.data == null || record.data.isEmpty()) {
                        return;
                    }
                    int size = record.data.size();
                    if (size < 2) {
                        size = 1;
                    } else {
                        size = 2;
                    }
                    TextView textView;
                    for (int i = 0; i < size; i++) {
                        textView = new TextView(mActivity);
                        textView.setTextColor(getResources().getColor(R.color.gray_dark));
                        textView.setPadding(10, 10, 0, 0);
                        textView.setSingleLine(true);
                        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        textView.setText(TextUtils.isEmpty(record.data.get(i).courseName) ? "" : record.data.get(i).courseName);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(mActivity, DtdktClassHourRecordListActivity.class);
                                intent.putExtra("Title","已完成的课程");
                                // month is read when the row is tapped, not when it is built.
                                intent.putExtra("Month",month);
                                startActivity(intent);
                            }
                        });
                        finishRecordLayout.addView(textView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Clears and then refills the in-progress preview with up to two course names for the current
     * month.
     */
    private void loadGoingRecords() {
        goingRecordLayout.removeAllViews();
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", UserSession.getUserId());
        params.put("publishMonth", "" + month);
        String reqeustUrl = HttpUrlDtdkt.USER_HOURS_RECORD_GOING + "?pagenum=0&pagesize=2";
        requestHandles[1] = HttpHeaderUtil.postJson(reqeustUrl, params, new ZResponse<DtdktClassHourRecord>(DtdktClassHourRecord.class) {
            @Override
            public void onSuccess(Response response, DtdktClassHourRecord record) {
                try {
                    if (record.data == null || record.data.isEmpty()) {
                        return;
                    }
                    int size = record.data.size();
                    if (size < 2) {
                        size = 1;
                    } else {
                        size = 2;
                    }

                    TextView textView;
                    for (int i = 0; i < size; i++) {
                        textView = new TextView(mActivity);
                        textView.setTextColor(getResources().getColor(R.color.gray_dark));
                        textView.setPadding(10, 10, 0, 0);
                        textView.setSingleLine(true);
                        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(mActivity, DtdktClassHourRecordListActivity.class);
                                intent.putExtra("Title","学习中的课程");
                                intent.putExtra("Month",month);
                                startActivity(intent);
                            }
                        });
                        textView.setText(TextUtils.isEmpty(record.data.get(i).courseName) ? "" : record.data.get(i).courseName);
                        goingRecordLayout.addView(textView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Only a RESULT_OK from the month picker (request 100) is handled; a cancelled pick keeps the
     * current month. The four month-based sections reload and honors are left as they are.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The picker sends the month with 年 and 月 removed, the same form used as publishMonth
            // here.
            month = data.getExtras().getString("Month");
            loadHoursSummary();
            loadGoingRecords();
            loadFinishedRecords();
            loadMyTests();
        }
    }

    /**
     * Shared handler for the four "more" links. The course lists receive the month; the test and
     * honor lists do not.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        if (v.getId() == R.id.learning_more) {
            intent.setClass(mActivity, DtdktClassHourRecordListActivity.class);
            intent.putExtra("Title","学习中的课程");
            intent.putExtra("Month",month);
        } else if (v.getId() == R.id.learned_more) {
            intent.setClass(mActivity, DtdktClassHourRecordListActivity.class);
            intent.putExtra("Title","已完成的课程");
            intent.putExtra("Month",month);
        } else if (v.getId() == R.id.my_learn_more) {
            intent.setClass(mActivity, DtdktClassHourMyTestListActivity.class);
            intent.putExtra("Title","我的自测");
        } else if (v.getId() == R.id.my_honor_more) {
            intent.setClass(mActivity, DtdktMyHonorListActivity.class);
            intent.putExtra("Title","我的荣誉");
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_hour_staticstics);
        initView();
        bindClickListeners();
        //加载数据
        loadHoursSummary();
        loadGoingRecords();
        loadFinishedRecords();
        loadMyTests();
        loadMyHonor();
        // Clears the module's visit record here; onDestroy reports the visit under the same dtdkt
        // key.
        AnalyticsReporter.clearModuleVisit("dtdkt");

    }

    @Override
    public void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this,"灯塔大课堂-学时统计","dtdkt");
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
