/*
 * Builds a class-hour statistics screen from five separate POST requests, each started in onCreate
 * and each filling its own part of the layout. The first request fills a summary of total hours,
 * the month's hours and a percentage ring. The others fill two-row previews of courses in
 * progress, finished courses, self-tests and honors. The selected month is held in mMonth: it is
 * read first from the launching intent and later replaced by the month picked in
 * DtdktClassHoursRecordFilterByCalendarActivity, after which the summary and three preview
 * requests are sent again. Each request's tag goes into its own slot of requestTag, so onDestroy
 * can cancel all of them at once.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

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
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.widget.CircleChart;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktClassHourFindSumReply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassHourMyTestBeanReply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassHourRecord;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktMyHonorBean;
import com.pelvolin.lighthouse.master.biz.UserMgr;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 功能：课时统计
 */
public class DtdktClassHourStatisticsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Ring whose progress comes from the percentage string in the summary reply.
     */
    private CircleChart    chart;
    private TextView       tvAllClassHour;
    private TextView       tvGoingClassHour;
    private TextView       tvClassHourPercent;
    private TextView       tvClassHourMonth;
    private LinearLayout   llRecordGoing;
    private LinearLayout   llRecordFinish;
    private LinearLayout   llMyRecord;
    private LinearLayout   llMyHonor;
    private TextView       tvLearningMore;
    private TextView       tvLearnedMore;
    private TextView       tvMyTestMore;
    private TextView       tvMyHonorMore;
    /**
     * Sent as publishMonth by the summary and course requests and used for the month label, which
     * reads only its last two characters.
     */
    private String         mMonth;
    /**
     * One slot per request: 0 summary, 1 in progress, 2 finished, 3 self-tests, 4 honors. A
     * repeated request overwrites its slot, so only the latest tag of each kind is kept for
     * cancelling.
     */
    private String[]       requestTag = new String[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_hour_staticstics);
        // initView must run before the requests, because it sets mMonth, which they send, and
        // looks up the views their callbacks write into.
        initView();
        initListener();
        requestResources();
        getClassHourRecordGoing();
        getClassHourRecordFinish();
        getClassHourMyTest();
        getMyHonor();

        // Starts browse tracking for the module; onDestroy ends it with the screen's title.
        UmengAnalyzeMrg.analyzeModuleBrowseStart("dtdkt");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔大课堂-学时统计", "dtdkt");
        // Cancels whatever is still pending before the views go away, so late callbacks do not
        // write into a destroyed screen.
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
        setToolbarTitle("学时统计");
        // Null when the extra is absent; the requests then send the text "null", because "" + null
        // yields that string.
        mMonth = getIntent().getStringExtra("Month");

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

        // The calendar icon on the right toolbar button leads to onToolBarRightBtnClick.
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_dtadk_calendar);
    }

    @Override
    protected void onToolBarRightBtnClick() {
        Intent intent = new Intent(mActivity, DtdktClassHoursRecordFilterByCalendarActivity.class);
        // Request code 100 is the value onActivityResult checks for.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick with this request code changes the month; a cancelled picker
        // leaves the screen as it was.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The picker returns the month as plain digits, with its year and month markers
            // already removed.
            mMonth = data.getExtras().getString("Month");
            /** 重新请求数据*/
            requestResources();
            // Each list method clears its container before sending, so new rows replace the old
            // ones instead of stacking. The honor preview is not requested again and keeps its
            // rows.
            getClassHourRecordGoing();
            getClassHourRecordFinish();
            getClassHourMyTest();
        }
    }

    /**
     * Asks for the totals of the current user and mMonth, then writes the sum, the month's hours,
     * the percentage and the ring.
     */
    private void requestResources() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserMgr.getHash());
        map.put("publishMonth", "" + mMonth);

        String url = HttpUrlDtdkt.USER_HOURS_FIND_SUM;
        requestTag[0] = HttpHeaderUtil.postJson(url, map,
                new ZResponse<DtdktClassHourFindSumReply>(DtdktClassHourFindSumReply.class) {
                    @Override
                    public void onSuccess(Response response, DtdktClassHourFindSumReply resObj) {
                        try {
                            // Each field is written only when its value is non-empty, so an empty
                            // value leaves the text from an earlier month in place.
                            if (!TextUtils.isEmpty(resObj.data.sum)) {
                                tvAllClassHour.setText(resObj.data.sum);
                            }
                            if (!TextUtils.isEmpty(resObj.data.single)) {
                                setGoingClassHourText(resObj.data.single);
                            }
                            // The ring parses this same string after the check. An empty or
                            // non-numeric value throws NumberFormatException, which the catch
                            // below absorbs, leaving the ring unchanged.
                            if (!TextUtils.isEmpty(resObj.data.percentage)) {
                                tvClassHourPercent.setText(resObj.data.percentage + "%");
                            }
                            //更新圆环
                            chart.setProgress(Float.parseFloat(resObj.data.percentage));
                        } catch (Exception e) {
                            // Any exception, including a null data object, is only logged; fields
                            // written before the throw keep their new values.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        try {
                            // The month label is built from mMonth, not from the reply. For
                            // example, a value ending in "05" yields "05", then "5", then "5月". A
                            // null or one-character mMonth throws and is caught, so the label
                            // keeps its old text.
                            String month = mMonth.substring(mMonth.length() - 2, mMonth.length());
                            // Any two-character value not starting with "1" loses its first
                            // character, so only values such as "10" to "12" keep both digits.
                            if (month.length() == 2 && (month.startsWith("0") || !month.startsWith("1"))) {
                                month = month.substring(1, 2);
                            }
                            tvClassHourMonth.setText(month + "月");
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
     * 学时查询 -- 正在学习的课程
     */
    private void getClassHourRecordGoing() {
        // Rows are removed at once, before the reply arrives, so the container stays empty if the
        // request fails or returns nothing.
        llRecordGoing.removeAllViews();
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserMgr.getHash());
        map.put("publishMonth", "" + mMonth);
        // pagesize=2 asks for no more records than the two preview rows can show.
        String url = HttpUrlDtdkt.USER_HOURS_RECORD_GOING + "?pagenum=0&pagesize=2";
        requestTag[1] = HttpHeaderUtil.postJson(url, map,
                new ZResponse<DtdktClassHourRecord>(DtdktClassHourRecord.class) {
                    @Override
                    public void onSuccess(Response response, DtdktClassHourRecord resObj) {
                        try {
                            // A null or empty list leaves the container empty.
                            if (resObj.data == null || resObj.data.isEmpty()) {
                                return;
                            }
                            // With one record the loop runs once; with two or more it runs twice.
                            // A reply of five records therefore still shows two rows.
                            int length = 2;
                            if (resObj.data.size() < 2) {
                                length = 1;
                            }
                            for (int i = 0; i < length; i++) {
                                TextView textView = new TextView(mActivity);
                                textView.setTextColor(getResources().getColor(R.color.gray_dark));
                                textView.setPadding(10, 10, 0, 0);
                                textView.setSingleLine(true);
                                // valueOf("END") resolves to TruncateAt.END, so a long name ends
                                // in an ellipsis on its single line.
                                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                                // A row click opens the same list as the matching "more" link,
                                // with the same title. mMonth is read when the row is clicked, not
                                // when it is built.
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(mActivity, DtdktClassHourRecordListActivity.class);
                                        intent.putExtra("Title", "学习中的课程");
                                        intent.putExtra("Month", mMonth);
                                        startActivity(intent);
                                    }
                                });
                                textView.setText(
                                        TextUtils.isEmpty(resObj.data.get(i).courseName) ? "" : resObj.data.get(i).courseName);
                                llRecordGoing.addView(textView);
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
     * 学时查询 -- 已完成的课程
     */
    private void getClassHourRecordFinish() {
        // Works like getClassHourRecordGoing, but against the finished-course endpoint, with the
        // finished-course title on row clicks.
        llRecordFinish.removeAllViews();
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserMgr.getHash());
        map.put("publishMonth", "" + mMonth);
        String url = HttpUrlDtdkt.USER_HOURS_RECORD_FINISH + "?pagenum=0&pagesize=2";
        requestTag[2] = HttpHeaderUtil.postJson(url, map,
                new ZResponse<DtdktClassHourRecord>(DtdktClassHourRecord.class) {
                    @Override
                    public void onSuccess(Response response, DtdktClassHourRecord resObj) {
                        try {
                            if (resObj.data == null || resObj.data.isEmpty()) {
                                return;
                            }
                            int length = 2;
                            if (resObj.data.size() < 2) {
                                length = 1;
                            }
                            for (int i = 0; i < length; i++) {
                                TextView textView = new TextView(mActivity);
                                textView.setTextColor(getResources().getColor(R.color.gray_dark));
                                textView.setPadding(10, 10, 0, 0);
                                textView.setSingleLine(true);
                                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                                textView.setText(
                                        TextUtils.isEmpty(resObj.data.get(i).courseName) ? "" : resObj.data.get(i).courseName);
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(mActivity, DtdktClassHourRecordListActivity.class);
                                        intent.putExtra("Title", "已完成的课程");
                                        intent.putExtra("Month", mMonth);

                                        startActivity(intent);
                                    }
                                });
                                llRecordFinish.addView(textView);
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
     * 我的自测
     */
    private void getClassHourMyTest() {
        // The self-test reply nests its list one level deeper, in data.data. No month is sent, so
        // the result does not depend on the picked month.
        llMyRecord.removeAllViews();
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserMgr.getHash());
        String url = HttpUrlDtdkt.USER_HOURS_MY_TEST + "?pagenum=0&pagesize=2";
        requestTag[3] = HttpHeaderUtil.postJson(url, map,
                new ZResponse<DtdktClassHourMyTestBeanReply>(DtdktClassHourMyTestBeanReply.class) {
                    @Override
                    public void onSuccess(Response response, DtdktClassHourMyTestBeanReply resObj) {
                        try {
                            // Both levels of nesting are checked before the list is read.
                            if (resObj.data == null || resObj.data.data == null || resObj.data.data.isEmpty()) {
                                return;
                            }
                            int length = 2;
                            if (resObj.data.data.size() < 2) {
                                length = 1;
                            }
                            for (int i = 0; i < length; i++) {
                                TextView textView = new TextView(mActivity);
                                textView.setTextColor(getResources().getColor(R.color.gray_dark));
                                textView.setPadding(10, 10, 0, 0);
                                textView.setSingleLine(true);
                                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                                textView.setText(
                                        TextUtils.isEmpty(resObj.data.data.get(i).examName) ? "" : resObj.data.data.get(i).examName);
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        // The self-test list is opened without a month extra.
                                        intent.setClass(mActivity, DtdktClassHourMyTestListActivity.class);
                                        intent.putExtra("Title", "我的自测");
                                        startActivity(intent);
                                    }
                                });
                                llMyRecord.addView(textView);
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
     * 获取 我的荣誉
     */
    private void getMyHonor() {
        // Honors are looked up by peopleId rather than userId, and no month is sent.
        llMyHonor.removeAllViews();
        Map<String, String> map = new HashMap<>();
        map.put("peopleId", UserMgr.getHash());
        String url = HttpUrlDtdkt.GET_MY_HONOR + "?pagenum=0&pagesize=2";
        requestTag[4] = HttpHeaderUtil.postJson(url, map,
                new ZResponse<DtdktMyHonorBean>(DtdktMyHonorBean.class) {
                    @Override
                    public void onSuccess(Response response, DtdktMyHonorBean resObj) {
                        try {
                            if (resObj.data == null || resObj.data.isEmpty()) {
                                return;
                            }

                            if (resObj.data == null) {
                                return;
                            }
                            int length = 2;
                            if (resObj.data.size() < 2) {
                                length = 1;
                            }
                            for (int i = 0; i < length; i++) {
                                TextView textView = new TextView(mActivity);

                                textView.setTextColor(getResources().getColor(R.color.gray_dark));
                                textView.setPadding(10, 10, 0, 0);
                                textView.setSingleLine(true);
                                textView.setLines(1);
                                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                                // The row text comes from setTextViewData. A publishMonth that is
                                // null or shorter than four characters throws there; the catch
                                // below absorbs it, and any rows already added stay.
                                setTextViewData(textView, resObj.data.get(i));
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(mActivity, DtdktMyHonorListActivity.class);
                                        intent.putExtra("Title", "我的荣誉");
                                        startActivity(intent);
                                    }
                                });
                                llMyHonor.addView(textView);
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
     * 设置我的荣誉TextView信息
     *
     * @param textView
     * @param dtdktHonorBean
     */
    private void setTextViewData(TextView textView, DtdktMyHonorBean.DtdktHonorBean dtdktHonorBean) {


        // The first four characters become the year and the rest the month, kept as given. A
        // six-character value therefore shows a two-digit month, leading zero included, unlike the
        // trimmed label in requestResources.
        String data = dtdktHonorBean.publishMonth;
        String year = data.substring(0, 4);
        String month = data.substring(4, data.length());
        // The rank is inserted exactly as the server sends it.
        String content = year + "年" + month + "月，“灯塔大课堂”学习您在全省排第" + dtdktHonorBean.userRank + "名";
        textView.setText(content);

    }

    /**
     * 设置正在学习的课程
     *
     * @param single
     */
    private void setGoingClassHourText(String single) {
        // For example, single "12" gives "12学时", which is 4 characters long. The span covers
        // indices 0 to 2, which is "12", and leaves the two-character suffix plain.
        String text = single + "学时";
        ColorStateList redColors = ColorStateList.valueOf(Color.parseColor("#E60000"));
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        //数字部分放大并标红，末尾的“学时”保持原样
        TextAppearanceSpan highlightSpan =
                new TextAppearanceSpan(null, Typeface.NORMAL, DisplayUtil.sp2px(this, 17f), redColors, null);
        // The end index assumes the suffix is exactly two characters. SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps text inserted later at either edge from taking the style, and the 17sp size is
        // converted to pixels because the span takes pixels.
        builder.setSpan(highlightSpan, 0, builder.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvGoingClassHour.setText(builder);
    }

    /**
     * Handles the four "more" links. Each intent carries a Title, and the two course lists also
     * get the current month.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.learning_more:
                intent.setClass(mActivity, DtdktClassHourRecordListActivity.class);
                intent.putExtra("Title", "学习中的课程");
                intent.putExtra("Month", mMonth);
                break;
            case R.id.learned_more:
                intent.setClass(mActivity, DtdktClassHourRecordListActivity.class);
                intent.putExtra("Title", "已完成的课程");
                intent.putExtra("Month", mMonth);
                break;
            case R.id.my_learn_more:
                intent.setClass(mActivity, DtdktClassHourMyTestListActivity.class);
                intent.putExtra("Title", "我的自测");
                break;
            case R.id.my_honor_more:
                intent.setClass(mActivity, DtdktMyHonorListActivity.class);
                intent.putExtra("Title", "我的荣誉");
                break;
            default:
                break;
        }
        // Every branch shares this single start call after the switch.
        startActivity(intent);
    }
}
