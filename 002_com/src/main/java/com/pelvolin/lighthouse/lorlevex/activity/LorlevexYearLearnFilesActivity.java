/*
 * Shows the signed-in user's learning record for one year, chosen with the toolbar button and
 * starting at the current year. The chosen year lives in mYear. On create, and each time a year is
 * picked from the toolbar popup, four independent statistics requests go out for that year, and
 * each callback fills its own group of views. Every callback keeps the year it was sent with and
 * drops its reply if mYear has changed since, so a late reply for an earlier choice cannot
 * overwrite newer figures. Clicking the celaHours row first checks permission with the server,
 * then fetches total hours and opens ZhongWangDanActivity. The "more" links and the tbtpHourSum
 * row open course or class lists for mYear.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.entity.DYJYData;
import com.pelvolin.lighthouse.dyjy.util.ScreenUtils;
import com.pelvolin.lighthouse.gbxx.amodule.activity.ZhongWangDanActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.lorlevex.adapter.LorleVexYearAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.NetMyClassStatisticsReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.NetstudyzhongwangReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.TotalHoursReply;
import com.zcolin.gui.ZKeyValueView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * @描述：年度学习档案
 */
public class LorlevexYearLearnFilesActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the tags returned by the LorlevexApiMgr request calls. Only indexes 0, 1 and 4 are
     * written in this class.
     */
    private String[] requestTag = new String[5];
    /**
     * Rebuilt with a fresh year list each time the popup is opened.
     */
    private LorleVexYearAdapter mDataAdapter;

    private TextView tv_title;
    private TextView tv_info;//本年度，您一共获得了0学时，参与了0个专题班，完成了0个课程的学习。
    private TextView tv_all_score;//本年度获得总学时：0学时；\n年度规定学时：0学时

    private ZKeyValueView zkeyvalue_sdgb;
    private ZKeyValueView zkeyvalue_zggb;
    private ZKeyValueView zkeyvalue_gbwlxy;
    private ZKeyValueView zkeyvalue_other;

    /**
     * The single source of the selected year: each request sends it, each callback compares
     * against it, and the child screens receive it as the "date" extra.
     */
    private int mYear;
    private TextView tv_class_num;//专题班学习情况
    private TextView tv_jy_num;//学习完成 x个
    private TextView tv_yx_num;// 学习优秀 x个
    private TextView tv_jy_cer;//学习证书 x张
    private TextView tv_yx_cer;//学习优秀 x张
    private TextView tv_finish_course_num;//  课程学习情况
    private TextView tv_finish_time_num;//完成  x学时
    private RecyclerView mRecyclerView;
    private PopupWindow popWindow;
    /**
     * Set from celaHours by the hour statistics reply, then replaced by the total-hours reply just
     * before it is sent to ZhongWangDanActivity.
     */
    public String class_hour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_year_learn_files);
        // initView must run before the requests, because every success callback writes into the
        // views looked up there.
        initView();
        allRequestData();
        getView(R.id.btn_lorlevex_help).setOnClickListener(this);//帮助文档按钮
        hideHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
    }

    private void initView() {
        setToolbarTitle("年度学习档案");
        mYear = CalendarUtil.getCurrentYear();
        setToolbarRightBtnText("" + mYear);
        // setCompoundDrawables uses the drawable's existing bounds, so the bounds are set to its
        // minimum size first; without them the arrow icon would not show.
        Drawable drawable = getResources().getDrawable(R.drawable.net_time_sel);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        getToolBarRightBtn().setCompoundDrawables(null, null, drawable, null);
        getToolBarRightBtn().setCompoundDrawablePadding(ScreenUtils.dip2px(this, 3));

        tv_title = (TextView) getView(R.id.tv_title);
        tv_title.setText(UserMgr.getName() + mYear + "年度学习档案");

        tv_info = (TextView) getView(R.id.tv_info);
        tv_all_score = (TextView) getView(R.id.tv_all_score);

        zkeyvalue_sdgb = (ZKeyValueView) getView(R.id.zkeyvalue_sdgb);
        zkeyvalue_sdgb.setOnClickListener(this);
        zkeyvalue_zggb = (ZKeyValueView) getView(R.id.zkeyvalue_zggb);
        zkeyvalue_zggb.setOnClickListener(this);
        zkeyvalue_gbwlxy = (ZKeyValueView) getView(R.id.zkeyvalue_gbwlxy);
        zkeyvalue_gbwlxy.setOnClickListener(this);
        zkeyvalue_other = (ZKeyValueView) getView(R.id.zkeyvalue_other);
        zkeyvalue_other.setOnClickListener(this);

        tv_class_num = (TextView) getView(R.id.tv_class_num);
        tv_jy_num = (TextView) getView(R.id.tv_jy_num);
        tv_yx_num = (TextView) getView(R.id.tv_yx_num);
        tv_jy_cer = (TextView) getView(R.id.tv_jy_cer);
        tv_yx_cer = (TextView) getView(R.id.tv_yx_cer);
        tv_finish_course_num = (TextView) getView(R.id.tv_finish_course_num);
        tv_finish_time_num = (TextView) getView(R.id.tv_finish_time_num);
        getView(R.id.tv_class_more).setOnClickListener(this);
        getView(R.id.tv_course_more).setOnClickListener(this);
    }

    //请求所有数据
    private void allRequestData() {
        // The four calls do not depend on each other; their replies can arrive in any order, and
        // each touches only its own views.
        getYearStatisticsInfo();
        getYearHourTotalStatisticsInfo();
        getStatisticsInfo();
        getYearCourseTotalStatisticsInfo();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // A new popup and list are built on every click rather than reused.
        initPopup();
    }

    public void initPopup() {
        View contentView = mActivity.getLayoutInflater().inflate(R.layout.pop_archives_time, null);
        popWindow = new PopupWindow(contentView, DisplayUtil.dip2px(mActivity, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);     //设置点击外部，关闭
        popWindow.setBackgroundDrawable(new BitmapDrawable());  //点击PopupWindow以外的地方，PopupWindow自动消失
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); //设置键盘弹出时调整布局

        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));//线性布局
        //数据源：从当前年份倒序到2018年
        List<DYJYData> listData = new ArrayList<>();
        // Worked example: with 2021 the loop runs i = 0..3 and adds 2021, 2020, 2019 and 2018,
        // four rows newest first. In 2018 or earlier the list stays empty.
        int currentYear = CalendarUtil.getCurrentYear();
        if (currentYear > 2018) {
            int i = 0;
            int value = currentYear - 2018;
            while (i <= value) {
                DYJYData bean = new DYJYData();
                bean.year = currentYear - i;
                listData.add(bean);
                i++;
            }
        }
        mDataAdapter = new LorleVexYearAdapter(listData, new LorleVexYearAdapter.callBack() {
            @Override
            public void onItemClick(int year) {
                // mYear changes before the new requests go out, so replies still pending for the
                // old year fail the year check and are ignored.
                mYear = year;
                setToolbarRightBtnText("" + mYear);
                tv_title.setText(UserMgr.getName() + mYear + "年度学习档案");
                allRequestData();
                popWindow.dismiss();
            }
        });
        mRecyclerView.setAdapter(mDataAdapter);

        // Drops down directly under the toolbar year button.
        popWindow.showAsDropDown(getToolBarRightBtn(), 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }


    //获取年度总学习学时
    private void getYearStatisticsInfo() {
        // The year at send time, compared with mYear when the reply arrives.
        final int year = mYear;
        requestTag[0] = LorlevexApiMgr.getYearTotalStatistics(mYear + "", new ZResponse<NetMyClassStatisticsReply>(NetMyClassStatisticsReply.class) {
            @Override
            public void onSuccess(Response response, NetMyClassStatisticsReply resObj) {
                if (year != mYear) return;
                // The four leading spaces indent the paragraph, which is why every span offset
                // below starts at 4. tbtpHourSum, tbtpSum and courseSum must be non-null strings,
                // since their lengths set the span ends.
                SpannableString text = new SpannableString("    本年度，您一共获得了" + resObj.data.tbtpHourSum + "学时，参与了" + resObj.data.tbtpSum + "个专题班，完成了" + resObj.data.courseSum + "个课程的学习。");
                // Worked example: the prefix is 10 characters, so with tbtpHourSum "12" the first
                // red span covers 14..16. "学时，参与了" adds 6, so the tbtpSum span starts at 22.
                text.setSpan(new ForegroundColorSpan(Color.RED), 4 + "本年度，您一共获得了".length(), 4 + "本年度，您一共获得了".length() + resObj.data.tbtpHourSum.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new ForegroundColorSpan(Color.RED), 4 + "本年度，您一共获得了".length() + resObj.data.tbtpHourSum.length() + "学时，参与了".length(),
                        4 + "本年度，您一共获得了".length() + resObj.data.tbtpHourSum.length() + "学时，参与了".length() + resObj.data.tbtpSum.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The third span starts after the first two numbers and "个专题班，完成了", and it covers
                // exactly the courseSum digits.
                text.setSpan(new ForegroundColorSpan(Color.RED), 4 + "本年度，您一共获得了".length() + resObj.data.tbtpHourSum.length() + "学时，参与了".length() + resObj.data.tbtpSum.length() + "个专题班，完成了".length(),
                        4 + "本年度，您一共获得了".length() + resObj.data.tbtpHourSum.length() + "学时，参与了".length() + resObj.data.tbtpSum.length() + "个专题班，完成了".length() + resObj.data.courseSum.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_info.setText(text);
            }
        });
    }

    private void requestzhongwang() {
        requestTag[4] = LorlevexApiMgr.getiscale(new ZResponse<NetstudyzhongwangReply>(NetstudyzhongwangReply.class, mActivity, "请稍等...") {
            @Override
            public void onSuccess(Response response, NetstudyzhongwangReply resObj) {
                // Only data present with isCela true goes on to the hours request. A null data and
                // a false isCela show the same no-permission toast.
                if (resObj.data != null) {
                    if (resObj.data.isCela)
                        requestTotalHours();
                    else {
                        ToastUtil.toastLong("暂无权限");
                    }
                } else {
                    ToastUtil.toastLong("暂无权限");
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ToastUtil.toastLong("" + error);
            }

        });
    }

    private void requestTotalHours() {
        // No tag is kept for this request. On success its data becomes class_hour, and the next
        // screen opens only when data is non-null.
        LorlevexApiMgr.getTotalHours(new ZResponse<TotalHoursReply>(TotalHoursReply.class, mActivity, "加载中...") {
            @Override
            public void onSuccess(Response response, TotalHoursReply resObj) {
                if (resObj.data != null) {
                    class_hour = resObj.data;
                    Intent intent = new Intent(mActivity, ZhongWangDanActivity.class);
                    intent.putExtra("class_hour", class_hour);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ToastUtil.toastLong("" + error);
            }
        });
    }

    //获取专题班学习统计
    private void getStatisticsInfo() {
        final int year = mYear;
        requestTag[1] = LorlevexApiMgr.getMyClassStatistics(mYear + "", new ZResponse<NetMyClassStatisticsReply>(NetMyClassStatisticsReply.class) {
            @Override
            public void onSuccess(Response response, NetMyClassStatisticsReply resObj) {
                // This reply fills the five class-statistics counters. They are passed to setText
                // directly, so these fields are expected as strings.
                if (year != mYear) return;
                tv_class_num.setText(resObj.data.tbtpSum);
                tv_jy_num.setText(resObj.data.completeTbtp);
                tv_yx_num.setText(resObj.data.excellentTbtp);
                tv_jy_cer.setText(resObj.data.completeCertificate);
                tv_yx_cer.setText(resObj.data.excellentCertificate);
            }
        });
    }

    //获取年度总计课程
    private void getYearCourseTotalStatisticsInfo() {
        final int year = mYear;
        requestTag[1] = LorlevexApiMgr.getYearCourseTotalStatistics(mYear + "", new ZResponse<NetMyClassStatisticsReply>(NetMyClassStatisticsReply.class) {
            @Override
            public void onSuccess(Response response, NetMyClassStatisticsReply resObj) {
                // The courses finished and hours completed under the course section come from this
                // year-course statistics reply.
                if (year != mYear) return;
                tv_finish_course_num.setText(resObj.data.courseSum);
                tv_finish_time_num.setText(resObj.data.tbtpHourSum);
            }
        });
    }


    //获取年度各项学习学时
    private void getYearHourTotalStatisticsInfo() {
        final int year = mYear;
        requestTag[1] = LorlevexApiMgr.getYearHourTotalStatistics(mYear + "", new ZResponse<NetMyClassStatisticsReply>(NetMyClassStatisticsReply.class) {
            @Override
            public void onSuccess(Response response, NetMyClassStatisticsReply resObj) {
                if (year != mYear) return;
                // "本年度获得总学时：" is 9 characters, hence the offset 9. Example: tbtpHourSum "30" is
                // coloured at 9..11. The middle text is 11 characters including the newline, so
                // ANALYSIS_HOURS_NUM "50" is coloured at 22..24.
                SpannableString text = new SpannableString("本年度获得总学时：" + resObj.data.tbtpHourSum + "学时；\n年度规定学时：" + resObj.data.ANALYSIS_HOURS_NUM + "学时");
                text.setSpan(new ForegroundColorSpan(Color.RED), 9, 9 + resObj.data.tbtpHourSum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new ForegroundColorSpan(Color.RED), 9 + resObj.data.tbtpHourSum.length() + "学时；\n年度规定学时：".length(), 9 + resObj.data.tbtpHourSum.length() + "学时；\n年度规定学时：".length() + resObj.data.ANALYSIS_HOURS_NUM.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_all_score.setText(text);
                // The tbtpHourSum, celaHours and otherHours rows are filled here; zkeyvalue_gbwlxy
                // gets no value from this reply.
                zkeyvalue_sdgb.setValueText(resObj.data.tbtpHourSum + "学时");
                zkeyvalue_zggb.setValueText(resObj.data.celaHours + "学时");
                class_hour = resObj.data.celaHours;
                zkeyvalue_other.setValueText(resObj.data.otherHours + "学时");
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The "more" link and the tbtpHourSum row open the same course list, with studyStatus "2"
        // and the selected year.
        if (viewId == R.id.tv_course_more) {//课程学习情况--更多
            Intent intent = new Intent(mActivity, LorlevexMyCourseActivity.class);
            intent.putExtra("date", mYear);
            intent.putExtra("studyStatus", "2");
            startActivity(intent);
        } else if (viewId == R.id.tv_class_more) {//专题班学习情况--更多
            ActivityUtil.startActivity(mActivity, LorlevexMyClassListActivity.class, "date", mYear);
        } else if (viewId == R.id.zkeyvalue_zggb) {
            // Does not open a screen directly; the two-step permission and hours requests decide
            // whether ZhongWangDanActivity starts.
            requestzhongwang();
        } else if (viewId == R.id.zkeyvalue_sdgb) {
            Intent intent = new Intent(mActivity, LorlevexMyCourseActivity.class);
            intent.putExtra("date", mYear);
            intent.putExtra("studyStatus", "2");
            startActivity(intent);
        } else if (viewId == R.id.btn_lorlevex_help) {
            //帮助文档按钮
            switchHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
        }
    }

}
