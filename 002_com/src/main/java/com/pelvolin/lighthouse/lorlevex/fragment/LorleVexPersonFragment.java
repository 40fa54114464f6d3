/*
 * Personal study page showing the current user's avatar and name, a yearly study-hours progress
 * bar measured against 50 hours, and entries that open the other personal-study screens. lazyLoad
 * binds the views, sets the year to the current one and posts the first refresh. refresh sends two
 * requests: one for the selected year's total hours, and one for the hour-explanation text that
 * the tip dialog needs. Tapping the year label opens a popup list of years, and a pick comes back
 * through onItemClick, which stores the year and refreshes. A LorlevexCourseRefreshEvent also
 * triggers refresh.
 */
package com.pelvolin.lighthouse.lorlevex.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.util.BigDecimalUtil;
import com.pelvolin.lighthouse.dyjy.entity.DYJYData;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.UserInfo;
import com.pelvolin.lighthouse.lorlevex.activity.NetMyStudySpecialActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexGuidanceActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMyClassListActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMyCollectListActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMyCourseActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMyQuestionActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMyertificateListActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexYearLearnFilesActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorleVexYearAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseRefreshEvent;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexHourExplainReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMyTotalHoursBean;
import com.pelvolin.lighthouse.lorlevex.widget.LorlevexHourExplainDialog;
import com.zcolin.gui.ZKeyValueView;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.util.ArrayList;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Personal study page. Also receives year picks from the year popup through
 * LorleVexYearAdapter.callBack.
 */
public class LorleVexPersonFragment extends BaseFragment implements View.OnClickListener, LorleVexYearAdapter.callBack{
    private TextView    tvHours;
    private ImageView   ivHeaderIcon;
    private TextView    tvTotalStudy;    //累计学习
    private TextView    tvTime;          //日期
    private RecyclerView mRecyclerView;  //历年recyclerview
    private TextView    tvStudyTime;
    private TextView    tvProgress;
    private LinearLayout tvStudyExplain, tvStudyDeclare;
    private View         horizontalDivider;
    private TextView     zkvClass, zkvCollect, zkvCourse, zkvSharet, zkeyvalue_ndxxda;
    private PopupWindow    popWindow;
    private ProgressBar    progressBar;
    private LinearLayout   layoutPercent;
    /**
     * Year sent with the hours request. It starts as the current year and is replaced by popup
     * picks.
     */
    private int            mYear; //年份
    private LorleVexYearAdapter mDataAdapter;
    ZKeyValueView     personalFaqBtn;
    private ZSwipeRefreshLayout zswiperefresh;
    /**
     * Set only from the first entry of a successful hour-explanation reply. It stays null until
     * then, and while it is null the tip click shows a toast instead of the dialog.
     */
    private LorlevexHourExplainReply.NetHourExplain netHourExplain;//课程学时说明

    public static LorleVexPersonFragment newInstance(){
        Bundle args = new Bundle();
        LorleVexPersonFragment fragment = new LorleVexPersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId(){
        return R.layout.fragment_personal_lorlevex;
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState){
        personalFaqBtn = getView(R.id.personal_question_btn);
        ivHeaderIcon = getView(R.id.iv_headerIcon);
        tvTotalStudy = getView(R.id.tv_total_study);
        tvStudyTime = getView(R.id.tv_study_time);
        tvProgress = getView(R.id.tv_progress);
        tvStudyExplain = getView(R.id.tv_time_tip);
        tvStudyDeclare = getView(R.id.tv_study_declare);
        getView(R.id.zkeyvalue_myspecial).setOnClickListener(this);
        getView(R.id.zkeyvalue_zndx).setOnClickListener(this);
        tvStudyExplain.setOnClickListener(this);
        tvStudyDeclare.setOnClickListener(this);
        zkvCourse = getView(R.id.zkeyvalue_mycourse);
        zkvCourse.setOnClickListener(this);
        zkvClass = getView(R.id.zkeyvalue_class);
        zkvClass.setOnClickListener(this);
        zkvCollect = getView(R.id.zkeyvalue_collect);
        zkvCollect.setOnClickListener(this);
        zkvSharet = getView(R.id.zkeyvalue_share);
        zkvSharet.setOnClickListener(this);
        zkeyvalue_ndxxda = getView(R.id.zkeyvalue_ndxxda);
        zkeyvalue_ndxxda.setOnClickListener(this);
        horizontalDivider = getView(R.id.horizontal_divider);

        getView(R.id.toolbar_btn_left).setOnClickListener(v -> mActivity.finish());
        // This second lookup replaces the view bound from R.id.iv_headerIcon above, so the avatar
        // below loads into R.id.imv_head.
        ivHeaderIcon = getView(R.id.imv_head);
        personalFaqBtn.setOnClickListener(this);

        UserInfo info = UserMgr.getCurUserInfo();
        ImageLoaderUtils.displayCircleImage(this, info.user_img, ivHeaderIcon, R.drawable.icon_header_dyjy);
        TextView tvUserName = getView(R.id.tv_username);
        tvUserName.setText(info.name);

        ivHeaderIcon.bringToFront();

        //历年
        tvTime = getView(R.id.tv_time);
        mYear = CalendarUtil.getCurrentYear();
        tvTime.setText(mYear + "");
        tvTime.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                initPopup();
            }
        });

        progressBar = getView(R.id.pb_progressbar);
        tvHours = getView(R.id.tv_hours);

        zswiperefresh = getView(R.id.zswiperefresh);
        zswiperefresh.setIsProceeConflict(true);
        zswiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh(){
                refresh();
            }
        });
        // Posted to the current thread's queue, so the spinner and the first load start after
        // lazyLoad has returned rather than during view setup.
        new Handler().post(new Runnable(){
            @Override
            public void run(){
                zswiperefresh.setRefreshing(true);
                refresh();
            }
        });
    }

    /**
     * 弹出框
     */
    public void initPopup(){
        View view = mActivity.getLayoutInflater().inflate(R.layout.pop_archives_time, null);
        // Each call builds a new popup and adapter and overwrites popWindow, so onItemClick
        // dismisses the most recently shown popup.
        popWindow = new PopupWindow(view, DisplayUtil.dip2px(mActivity, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mRecyclerView = view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        ArrayList<DYJYData> listData = new ArrayList<>();
        int currentYear = CalendarUtil.getCurrentYear();
        // Lists years from the current one down to 2018 inclusive, newest first. In 2025, value is
        // 7 and the loop adds 2025 through 2018, eight entries. When the current year is 2018 or
        // earlier the list stays empty.
        if(currentYear > 2018){
            int value = currentYear - 2018;
            for(int i = 0; i <= value; i++){
                DYJYData data = new DYJYData();
                data.year = currentYear - i;
                listData.add(data);
            }
        }
        // Passing this as the callback routes a picked year to onItemClick.
        mDataAdapter = new LorleVexYearAdapter(listData, this);
        mRecyclerView.setAdapter(mDataAdapter);
        popWindow.showAsDropDown(tvTime, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
            @Override
            public void onDismiss(){

            }
        });
    }

    @Override
    public void onClick(View v){
        // Each entry opens its own screen by view id. The hour tip is the only entry that depends
        // on loaded data, and the study declaration only shows a not-yet-open notice.
        int i = v.getId();
        if(i == R.id.zkeyvalue_mycourse){
            ActivityUtil.startActivity(mActivity, LorlevexMyCourseActivity.class);
        }else if(i == R.id.zkeyvalue_class){
            ActivityUtil.startActivity(mActivity, LorlevexMyClassListActivity.class);// 我的班级
        }else if(i == R.id.personal_question_btn){
            ActivityUtil.startActivity(mActivity, LorlevexMyQuestionActivity.class);
        }else if(i == R.id.zkeyvalue_collect){
            ActivityUtil.startActivity(mActivity, LorlevexMyCollectListActivity.class);
        }else if(i == R.id.zkeyvalue_share){
            ActivityUtil.startActivity(mActivity, LorlevexMyertificateListActivity.class);
        }else if(i == R.id.zkeyvalue_myspecial){
            ActivityUtil.startActivity(mActivity, NetMyStudySpecialActivity.class);
        }else if(i == R.id.tv_time_tip){
            // netHourExplain is filled asynchronously by refresh. A tap before that reply arrives,
            // or after it failed, ends with a toast.
            if(netHourExplain == null){
                ToastUtil.toastLong("数据获取失败，请刷新后重试.");

                return;
            }
            LorlevexHourExplainDialog dialog = new LorlevexHourExplainDialog(getContext(), netHourExplain.pcodeValue, netHourExplain.createDatetime);
            dialog.show();
        }else if(i == R.id.tv_study_declare){
            ToastUtil.toastLong("暂未开放，敬请期待");
        }else if(i == R.id.zkeyvalue_ndxxda){
            ActivityUtil.startActivity(mActivity, LorlevexYearLearnFilesActivity.class);
        }else if(i == R.id.zkeyvalue_zndx){
            ActivityUtil.startActivity(mActivity, LorlevexGuidanceActivity.class);
        }
    }

    @Override
    public void onItemClick(int year){
        mYear = year;
        refresh();
        popWindow.dismiss();
    }

    /**
     * Shows the spinner and fires both requests without waiting for either. Only the hours request
     * turns the spinner off in onFinished, so the spinner does not track the explanation request.
     */
    private void refresh(){
        tvTime.setText(mYear + "");
        zswiperefresh.setRefreshing(true);

        LorlevexApiMgr.getMyTotalHours(mYear, new ZResponse<LorlevexMyTotalHoursBean>(LorlevexMyTotalHoursBean.class){
            @Override
            public void onSuccess(Response response, LorlevexMyTotalHoursBean resObj){
                Double totalHours = resObj.data.totalHours;
                // Progress is capped at 50 hours. Below that, hours are divided by 50 and scaled
                // to percent: 37.5 hours gives 0.75 × 100 = 75. The bar takes that value truncated
                // to an int, and the label is built from the same value.
                if(totalHours >= 50){
                    progressBar.setProgress(100);
                    tvProgress.setText("100%");
                }else{
                    double cur = BigDecimalUtil.div(totalHours, 50d) * 100;
                    progressBar.setProgress((int) cur);
                    tvProgress.setText(BigDecimalUtil.format0(BigDecimalUtil.formatDoubleOne(cur)) + "%");
                }
                tvStudyTime.setText("已完成:" + BigDecimalUtil.format(totalHours) + "学时");
            }

            @Override
            public void onFinished(){
                super.onFinished();
                zswiperefresh.setRefreshing(false);
            }

            @Override
            public void onError(int code, String error){
                // On failure the bar and both labels are cleared, so figures from a previously
                // selected year are not left on screen.
                progressBar.setProgress(0);
                tvProgress.setText("");
                tvStudyTime.setText("");
                ToastUtil.toastLong("学时获取失败，请刷新后重试.");
            }
        });

        LorlevexApiMgr.hourExplain(new ZResponse<LorlevexHourExplainReply>(LorlevexHourExplainReply.class){
            @Override
            public void onSuccess(Response response, LorlevexHourExplainReply resObj){
                // Only the first entry is kept. A null or empty list throws and is ignored,
                // leaving any earlier value in place.
                try{
                    netHourExplain = resObj.datalist.get(0);
                }catch(Exception ignored){
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataRefresh(LorlevexCourseRefreshEvent event){
        refresh();
    }
}
