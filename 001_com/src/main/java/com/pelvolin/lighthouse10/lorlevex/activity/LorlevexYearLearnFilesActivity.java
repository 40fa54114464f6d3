/*
 * Shows a user's yearly study record. onCreate sets the toolbar year button to the current year,
 * binds the views and fires four independent statistics requests, and each success callback fills
 * only its own block of views. Picking another year from the toolbar popup updates year and the
 * title and reruns the same four requests, so each block reflects the value of year at the time
 * its request was sent. Tapping the zkeyvalue_zggb item first asks the server for a permission
 * flag, and only if it is set does it query total hours and open ZhongWangDanActivity with that
 * value.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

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

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.gbxx.amodule.activity.ZhongWangDanActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.NetMyClassStatisticsReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.NetstudyzhongwangReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.TotalHoursReply;
import com.zcolin.gui.ZKeyValueView;

import course.DisplayUtils;

import lorlevex.adapter.DataListAdapter;

import api3.LorlevexApiRequests;

import app.launch.UserSession;

import app.model.Counter;

import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ToastUtil;

import com.pelvolin.frame.http.response.ZResponse;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * 描述：年度学习档案
 */
public class LorlevexYearLearnFilesActivity extends BaseActivity implements View.OnClickListener {
    private TextView                   titleView;
    private TextView                   infoView, allScoreView;
    private ZKeyValueView              sdgbItem, zggbItem, gbwlxyItem, otherItem;
    private TextView                   classNumView, jyNumView, yxNumView, jyCerView, yxCerView, finishCourseNumView, finishTimeNumView;
    /**
     * Year the statistics are requested for. It starts at the current year in initView, changes
     * only through the popup, and is also passed as the "date" extra to the list screens.
     */
    private int                        year;
    private PopupWindow                yearPopup;//年
    private RecyclerView               recyclerView;
    private DataListAdapter            yearAdapter;
    /**
     * Holds the values returned by the request calls. Index 0 comes from the summary and index 4
     * from the permission check. Index 1 is written by three loaders, so it ends up holding
     * whichever of them ran last; slots 2 and 3 are not written here.
     */
    private String[]                   requests   = new String[5];
    /**
     * Hours value for the zggb flow. It is first set from the hours statistics reply, then
     * replaced by the total-hours query just before it is passed on as the "class_hour" extra.
     */
    public String       celaHours;//中网学时


    /**
     * Must run before loadData: it sets year, which every loader reads, and binds the views that
     * their callbacks write to.
     */
    private void initView() {
        setToolbarTitle("年度学习档案");

        // The default selection is the current year, so the first load in onCreate covers that
        // year.
        year = DateUtil.getCurrentYear();
        setToolbarRightBtnText(year + "");
        //设置drawableRight
        Drawable drawable = getResources().getDrawable(R.drawable.net_time_sel); //获取图片
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  //必须设置图片大小，否则不显示
        getToolBarRightBtn().setCompoundDrawables(null, null, drawable, null); //设置图片在文字右侧
        getToolBarRightBtn().setCompoundDrawablePadding(DisplayUtils.dp2px(this, 3)); //设置文字与图片间的间隔

        titleView = getView(R.id.tv_title);
        // The title is the user name followed by the year, e.g. year 2024 gives
        // "<name>2024年度学习档案"; the popup callback rebuilds it the same way.
        titleView.setText(UserSession.getUserName() + year + "年度学习档案");

        infoView = getView(R.id.tv_info);
        allScoreView = getView(R.id.tv_all_score);
        sdgbItem = getView(R.id.zkeyvalue_sdgb);
        sdgbItem.setOnClickListener(this);
        zggbItem = getView(R.id.zkeyvalue_zggb);
        zggbItem.setOnClickListener(this);

        gbwlxyItem = getView(R.id.zkeyvalue_gbwlxy);
        gbwlxyItem.setOnClickListener(this);
        otherItem = getView(R.id.zkeyvalue_other);
        otherItem.setOnClickListener(this);

        classNumView = getView(R.id.tv_class_num);
        jyNumView = getView(R.id.tv_jy_num);
        yxNumView = getView(R.id.tv_yx_num);
        jyCerView = getView(R.id.tv_jy_cer);
        yxCerView = getView(R.id.tv_yx_cer);
        finishCourseNumView = getView(R.id.tv_finish_course_num);
        finishTimeNumView = getView(R.id.tv_finish_time_num);

        getView(R.id.tv_class_more).setOnClickListener(this);
        getView(R.id.tv_course_more).setOnClickListener(this);
    }

    /**
     * Fires the four loaders back to back without waiting. Each callback writes different views,
     * so their completion order does not change what is shown.
     */
    private void loadData() {
        loadScoreSummary();
        loadHoursStatistics();
        loadCertificateCounts();
        loadCourseCounts();
    }

    /**
     * Builds a fresh popup on each toolbar tap, listing years from the current one down to 2018,
     * newest first. For example, in 2024 size is 6 and the loop yields 2024 through 2018, seven
     * rows. If the current year is 2018 or earlier the list is empty.
     */
    public void showYearPopup() {
        View contentView = mActivity.getLayoutInflater().inflate(R.layout.pop_archives_time, null);
        yearPopup = new PopupWindow(contentView, DisplayUtil.dip2px(mActivity, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and having a non-null background together let a touch outside the popup
        // or Back close it.
        yearPopup.setFocusable(true);
        yearPopup.setBackgroundDrawable(new BitmapDrawable());
        yearPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        recyclerView = contentView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        ArrayList<Counter> arrayList = new ArrayList<>();
        int i = DateUtil.getCurrentYear();
        if (i > 2018) {
            int size = i - 2018;
            for (int n = 0; n <= size; n++) {
                Counter courtTypeBean = new Counter();
                courtTypeBean.count = i - n;
                arrayList.add(courtTypeBean);
            }
        }
        yearAdapter = new DataListAdapter(arrayList, new DataListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The value the adapter reports is taken directly as the new year. The button, the
                // title and all four blocks are then refreshed before the popup closes.
                year = position;
                setToolbarRightBtnText(year + "");
                titleView.setText(UserSession.getUserName() + year + "年度学习档案");
                loadData();
                yearPopup.dismiss();
            }
        });
        recyclerView.setAdapter(yearAdapter);
        // Anchored directly below the toolbar year button, with no offset.
        yearPopup.showAsDropDown(getToolBarRightBtn(), 0, 0);
        yearPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both tv_course_more and zkeyvalue_sdgb open the course list with the selected year and
        // studyStatus "2"; the class list receives only the year.
        if (v.getId() == R.id.tv_course_more) {
            Intent intent = new Intent(mActivity, LorlevexMyCourseActivity.class);
            intent.putExtra("date", year);
            intent.putExtra("studyStatus", "2");
            startActivity(intent);
        } else if (v.getId() == R.id.tv_class_more) {
            ActivityUtil.startActivity(mActivity, LorlevexMyClassListActivity.class, "date", year);
        } else if (v.getId() == R.id.zkeyvalue_zggb) {
            // Does not navigate directly; the permission reply decides whether the detail screen
            // opens.
            checkCelaPermission();
        } else if (v.getId() == R.id.zkeyvalue_sdgb) {
            Intent intent = new Intent(mActivity, LorlevexMyCourseActivity.class);
            intent.putExtra("date", year);
            intent.putExtra("studyStatus", "2");
            startActivity(intent); } else if (v.getId() == R.id.btn_lorlevex_help) {
            switchHelpBtn(getView(R.id.btn_lorlevex_help));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_year_learn_files);

        initView();
        loadData();
        getView(R.id.btn_lorlevex_help).setOnClickListener(this);
        hideHelpBtn(getView(R.id.btn_lorlevex_help));
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        showYearPopup();
    }

    /**
     * 学时统计
     */
    private void loadHoursStatistics() {
        requests[1] = LorlevexApiRequests.getYearHourStatistics(year + "", new ZResponse<NetMyClassStatisticsReply>(NetMyClassStatisticsReply.class) {
            @Override
            public void onSuccess(Response call, NetMyClassStatisticsReply netMyClassStatisticsReply) {
                SpannableString info = new SpannableString("本年度获得总学时：" + netMyClassStatisticsReply.data.tbtpHourSum + "学时；\n年度规定学时：" + netMyClassStatisticsReply.data.ANALYSIS_HOURS_NUM + "学时");
                // The prefix 本年度获得总学时： is 9 characters, so the first red span starts at 9. The
                // middle text 学时；\n年度规定学时： adds 11, so the second span starts at 20 plus the first
                // value's length. With "36" and "50", red covers 9–11 and 22–24. Changing either
                // literal means recomputing these offsets.
                info.setSpan(new ForegroundColorSpan(Color.RED), 9, 9 + netMyClassStatisticsReply.data.tbtpHourSum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                info.setSpan(new ForegroundColorSpan(Color.RED), 20 + netMyClassStatisticsReply.data.tbtpHourSum.length(), 20 + netMyClassStatisticsReply.data.tbtpHourSum.length() + netMyClassStatisticsReply.data.ANALYSIS_HOURS_NUM.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                allScoreView.setText(info);
                // The sdgb item shows the same tbtpHourSum used in the red text above, while the
                // zggb and other items show their own fields.
                sdgbItem.setValueText(netMyClassStatisticsReply.data.tbtpHourSum + "学时");
                zggbItem.setValueText(netMyClassStatisticsReply.data.celaHours + "学时");
                celaHours = netMyClassStatisticsReply.data.celaHours;
                otherItem.setValueText(netMyClassStatisticsReply.data.otherHours + "学时");
            }
        });
    }

    /**
     * 汇总信息
     */
    private void loadScoreSummary() {
        requests[0] = LorlevexApiRequests.getYearTotalStatistics(year + "", new ZResponse<NetMyClassStatisticsReply>(NetMyClassStatisticsReply.class) {
            @Override
            public void onSuccess(Response call, NetMyClassStatisticsReply netMyClassStatisticsReply) {
                SpannableString info = new SpannableString("    本年度，您一共获得了" + netMyClassStatisticsReply.data.tbtpHourSum + "学时，参与了" + netMyClassStatisticsReply.data.tbtpSum + "个专题班，完成了" + netMyClassStatisticsReply.data.courseSum + "个课程的学习。");
                // Offsets count the literal text before each number. Four spaces plus 10
                // characters give 14, 学时，参与了 adds 6 (20), and 个专题班，完成了 adds 8 (28). For the values
                // "36", "2" and "5" the red ranges are 14–16, 22–23 and 31–32.
                info.setSpan(new ForegroundColorSpan(Color.RED), 14, 14 + netMyClassStatisticsReply.data.tbtpHourSum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                info.setSpan(new ForegroundColorSpan(Color.RED), 20 + netMyClassStatisticsReply.data.tbtpHourSum.length(), 20 + netMyClassStatisticsReply.data.tbtpHourSum.length() + netMyClassStatisticsReply.data.tbtpSum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                info.setSpan(new ForegroundColorSpan(Color.RED), 28 + netMyClassStatisticsReply.data.tbtpHourSum.length() + netMyClassStatisticsReply.data.tbtpSum.length(), 28 + netMyClassStatisticsReply.data.tbtpHourSum.length() + netMyClassStatisticsReply.data.tbtpSum.length() + netMyClassStatisticsReply.data.courseSum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                infoView.setText(info);
            }
        });
    }

    /**
     * 查询总学时后打开中网单页面
     */
    private void openZhongWangDan() {
        // Passes the activity and "加载中..." to the response. A null data on success opens nothing
        // and shows no message; a non-null value is stored in celaHours and then sent as the
        // "class_hour" extra.
        LorlevexApiRequests.queryTotalHours(new ZResponse<TotalHoursReply>(TotalHoursReply.class, mActivity, "加载中...") {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Prepending "" turns msg into a String, so a null msg is shown as the text null.
                ToastUtil.toastLong("" + msg);
            }

            @Override
            public void onSuccess(Response call, TotalHoursReply response) {
                if (response.data != null) {
                    celaHours = response.data;
                    Intent intent = new Intent(mActivity, ZhongWangDanActivity.class);
                    intent.putExtra("class_hour", celaHours);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 校验中网权限，有权限时打开中网单
     */
    private void checkCelaPermission() {
        // Reached only from the zggb item. A true isCela starts the total-hours query, while a
        // false flag and missing data both end in the same 暂无权限 toast.
        requests[4] = LorlevexApiRequests.checkUserByHash(new ZResponse<NetstudyzhongwangReply>(NetstudyzhongwangReply.class, mActivity, "请稍等...") {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.toastLong("" + msg);
            }

            @Override
            public void onSuccess(Response call, NetstudyzhongwangReply reply) {
                if (reply.data != null) {
                    if (reply.data.isCela) {
                        openZhongWangDan();
                    } else {
                        ToastUtil.toastLong("暂无权限");
                    }
                } else {
                    ToastUtil.toastLong("暂无权限");
                }
            }
        });
    }

    /**
     * 专题班及证书统计
     */
    private void loadCertificateCounts() {
        // Each of the five counters shows its reply field as it is, with no unit and no fallback
        // text.
        requests[1] = LorlevexApiRequests.getMyClassStatistics(year + "", new ZResponse<NetMyClassStatisticsReply>(NetMyClassStatisticsReply.class) {
            @Override
            public void onSuccess(Response call, NetMyClassStatisticsReply netMyClassStatisticsReply) {
                classNumView.setText(netMyClassStatisticsReply.data.tbtpSum);
                jyNumView.setText(netMyClassStatisticsReply.data.completeTbtp);
                yxNumView.setText(netMyClassStatisticsReply.data.excellentTbtp);
                jyCerView.setText(netMyClassStatisticsReply.data.completeCertificate);
                yxCerView.setText(netMyClassStatisticsReply.data.excellentCertificate);
            }
        });
    }

    /**
     * 课程
     */
    private void loadCourseCounts() {
        // The completed-course block takes courseSum and tbtpHourSum from the course statistics
        // request, not from the summary reply used for the text above.
        requests[1] = LorlevexApiRequests.getYearCourseStatistics(year + "", new ZResponse<NetMyClassStatisticsReply>(NetMyClassStatisticsReply.class) {
            @Override
            public void onSuccess(Response call, NetMyClassStatisticsReply netMyClassStatisticsReply) {
                finishCourseNumView.setText(netMyClassStatisticsReply.data.courseSum);
                finishTimeNumView.setText(netMyClassStatisticsReply.data.tbtpHourSum);
            }
        });
    }

}
