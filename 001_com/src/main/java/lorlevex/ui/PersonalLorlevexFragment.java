/*
 * Shows the signed-in user's personal study page: the avatar and name from the user session, a
 * progress bar of study hours for a chosen year against a 50-hour target, a year picker, and
 * entries that each open another activity. lazyLoad binds every view, sets the year to the current
 * one and posts the first refresh. refresh also runs after a swipe, after a year is picked in the
 * popup and on a course refresh event. Each refresh issues two independent requests: one fills the
 * bar and texts, and the other caches the hour explanation that the time-tip click shows in a
 * dialog.
 */
package lorlevex.ui;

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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.entity.UserInfo;
import com.pelvolin.lighthouse.lorlevex.activity.NetMyStudySpecialActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexGuidanceActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMyClassListActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMyCollectListActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMyCourseActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMyQuestionActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMyertificateListActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexYearLearnFilesActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseRefreshEvent;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexHourExplainReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMyTotalHoursBean;
import com.zcolin.gui.ZKeyValueView;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.util.ArrayList;

import api3.LorlevexApiRequests;
import app.dialog3.ExplainDialog;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import app.launch.UserSession;
import app.model.Counter;
import app.util.NumberUtils2;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import lorlevex.adapter.DataListAdapter;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalLorlevexFragment extends BaseFragment implements View.OnClickListener, DataListAdapter.OnItemClickListener {

    private TextView totalStudyView, timeView, mycourseView, ndxxdaView, classView;
    private PopupWindow popupWindow;
    private RecyclerView popupRecyclerView;
    private DataListAdapter yearAdapter;
    private ProgressBar progressBar;
    private TextView hoursView, collectView, shareView;
    /**
     * Year whose hours are shown; it starts as the current year and changes only through the
     * popup.
     */
    private int selectedYear;
    private View divider;
    private ImageView avatarView;

    private TextView studyTimeView, progressText;
    private ZSwipeRefreshLayout swipeRefresh;
    private LinearLayout timeTipLayout, studyDeclareLayout;


    ZKeyValueView personalQuestionBtn;
    /**
     * First entry of the latest explanation reply; it stays null until one arrives, and the tip
     * click refuses to open the dialog while it is null.
     */
    private LorlevexHourExplainReply.NetHourExplain hourExplain;
    /**
     * Sets the year label and spinner, then fires both requests without waiting; only the hours
     * request clears the spinner when it finishes.
     */
    private void refresh() {

        timeView.setText(selectedYear + "");
        swipeRefresh.setRefreshing(true);

        LorlevexApiRequests.getMyTotalHours(selectedYear, new ZResponse<LorlevexMyTotalHoursBean>(LorlevexMyTotalHoursBean.class) {
            @Override
            public void onSuccess(Response response, LorlevexMyTotalHoursBean res) {
                double hours = res.data.totalHours;
                // Hours are scaled against 50: at or above 50 the bar is pinned at 100, and
                // otherwise 37.5 hours gives 0.75, times 100 is 75, so the bar is set to 75.
                if (hours >= 50) {
                    progressBar.setProgress(100);
                    progressText.setText("100%");
                } else {
                    double dbCurrent = NumberUtils2.divide(hours, 50.0);
                    dbCurrent *= 100;
                    // The cast truncates while the text rounds, so 12.34 percent sets the bar to
                    // 12 and the text from 12.3.
                    progressBar.setProgress((int) dbCurrent);
                    progressText.setText(NumberUtils2.formatNumber(NumberUtils2.roundToOneDecimal(dbCurrent)) + "%");
                }

                // The completed-hours text shows the raw total with two decimals, even above the
                // 50 that caps the bar.
                studyTimeView.setText("已完成:" + NumberUtils2.formatTwoDecimals(hours) + "学时");
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Clears the spinner when the hours request ends.
                swipeRefresh.setRefreshing(false);
            }

            // A failed hours request clears the bar and text so no other year's values stay shown,
            // and tells the user.
            @Override
            public void onError(int errCode, String errMsg) {
                progressBar.setProgress(0);
                progressText.setText("");
                studyTimeView.setText("");
                ToastUtil.toastLong("学时获取失败，请刷新后重试.");
            }
        });


        LorlevexApiRequests.getHourExplain(new ZResponse<LorlevexHourExplainReply>(LorlevexHourExplainReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexHourExplainReply obj) {
                // Any failure to read the first entry, such as an empty or null list, is swallowed
                // and leaves the previous hourExplain in place.
                try {
                    hourExplain = obj.datalist.get(0);
                } catch (Exception e) {

                }
            }
        });

    }

    public static PersonalLorlevexFragment newInstance() {
        Bundle args = new Bundle();
        PersonalLorlevexFragment fragment = new PersonalLorlevexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        // Views are bound here, so the click handlers and refresh depend on lazyLoad having run
        // first.
        personalQuestionBtn = getView(R.id.personal_question_btn);

        avatarView = (ImageView) getView(R.id.iv_headerIcon);
        totalStudyView = (TextView) getView(R.id.tv_total_study);
        studyTimeView = (TextView) getView(R.id.tv_study_time);
        progressText = (TextView) getView(R.id.tv_progress);
        timeTipLayout = (LinearLayout) getView(R.id.tv_time_tip);
        studyDeclareLayout = (LinearLayout) getView(R.id.tv_study_declare);

        getView(R.id.zkeyvalue_myspecial).setOnClickListener(this);
        getView(R.id.zkeyvalue_zndx).setOnClickListener(this);
        timeTipLayout.setOnClickListener(this);
        studyDeclareLayout.setOnClickListener(this);

        mycourseView = (TextView) getView(R.id.zkeyvalue_mycourse);
        mycourseView.setOnClickListener(this);
        classView = (TextView) getView(R.id.zkeyvalue_class);
        classView.setOnClickListener(this);

        collectView = (TextView) getView(R.id.zkeyvalue_collect);
        collectView.setOnClickListener(this);
        shareView = (TextView) getView(R.id.zkeyvalue_share);
        shareView.setOnClickListener(this);
        ndxxdaView = (TextView) getView(R.id.zkeyvalue_ndxxda);
        ndxxdaView.setOnClickListener(this);
        divider = getView(R.id.horizontal_divider);
        getView(R.id.toolbar_btn_left).setOnClickListener(this::onBackClick);
        avatarView = getView(R.id.imv_head);
        personalQuestionBtn.setOnClickListener(this);

        // Takes the current session's user info; its image URL and name fill the header, with a
        // default drawable for the avatar.
        UserInfo userInfo = UserSession.getUserInfo();
        ImageLoaderUtils.displayImage(this, userInfo.user_img, avatarView, R.drawable.icon_header_dyjy);

        TextView tvUser = getView(R.id.tv_username);
        tvUser.setText(userInfo.name);

        // Moves the avatar above overlapping siblings so it draws on top.
        avatarView.bringToFront();
        timeView = getView(R.id.tv_time);

        selectedYear = DateUtil.getCurrentYear();
        timeView.setText(selectedYear + "");

        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showArchivesTimePopup();
            }
        });
        progressBar = getView(R.id.pb_progressbar);
        hoursView = getView(R.id.tv_hours);
        swipeRefresh = (ZSwipeRefreshLayout) getView(R.id.zswiperefresh);
        swipeRefresh.setIsProceeConflict(true);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The first spinner and refresh are posted to the main thread's queue so they run after
        // lazyLoad returns; refresh sets the spinner again itself.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
                refresh();
            }
        });

    }


    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_personal_lorlevex;
    }

    @Override
    public void onClick(View v) {

        // One handler serves every entry: most ids open an activity, the time tip needs a cached
        // explanation, the declaration entry only shows a not-open notice, and other ids do
        // nothing.
        int id = v.getId();
        if (id == R.id.zkeyvalue_mycourse) {
            ActivityUtil.startActivity(mActivity, LorlevexMyCourseActivity.class);
        } else if (id == R.id.zkeyvalue_class) {
            ActivityUtil.startActivity(mActivity, LorlevexMyClassListActivity.class);
        } else if (id == R.id.personal_question_btn) {
            ActivityUtil.startActivity(mActivity, LorlevexMyQuestionActivity.class);
        } else if (id == R.id.zkeyvalue_collect) {
            ActivityUtil.startActivity(mActivity, LorlevexMyCollectListActivity.class);
        } else if (id == R.id.zkeyvalue_share) {
            ActivityUtil.startActivity(mActivity, LorlevexMyertificateListActivity.class);
        } else if (id == R.id.zkeyvalue_myspecial) {
            ActivityUtil.startActivity(mActivity, NetMyStudySpecialActivity.class);
        } else if (id == R.id.tv_time_tip) {

            if (hourExplain == null) {
                ToastUtil.toastLong("数据获取失败，请刷新后重试.");
                return;
            }

            // The dialog gets the explanation's pcodeValue and createDatetime as cached by
            // refresh.
            ExplainDialog dialog = new ExplainDialog(getContext(), hourExplain.pcodeValue, hourExplain.createDatetime);
            dialog.show();

        } else if (id == R.id.tv_study_declare) {
            ToastUtil.toastLong("暂未开放，敬请期待");
        } else if (id == R.id.zkeyvalue_ndxxda) {
            ActivityUtil.startActivity(mActivity, LorlevexYearLearnFilesActivity.class);
        } else if (id == R.id.zkeyvalue_zndx) {
            ActivityUtil.startActivity(mActivity, LorlevexGuidanceActivity.class);
        }
    }


    @Override
    public void onItemClick(int time) {
        // A year chosen in the popup becomes the selected year and is reloaded, and then the popup
        // closes.
        selectedYear = time;
        refresh();
        popupWindow.dismiss();
    }

    public void showArchivesTimePopup() {
        // Builds a new popup on every click, 100dp wide, whose DataListAdapter reports the tapped
        // year back to onItemClick.
        View view = mActivity.getLayoutInflater().inflate(R.layout.pop_archives_time, null);
        popupWindow = new PopupWindow(view, DisplayUtil.dip2px(mActivity, 100f), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable window with a background drawable closes when the user touches outside it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupRecyclerView = view.findViewById(R.id.recyclerview);
        popupRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        ArrayList<Counter> years = new ArrayList<>();

        // years from the current one back to 2018
        int start = 2018;
        int end = DateUtil.getCurrentYear();
        // Years are listed newest first: with the current year three past the start, size is 3 and
        // the loop adds the current year and each earlier one down to the start, four entries in
        // all; when the current year is not past the start, the list is empty.
        if (end > start) {
            int size = end - start;
            for (int cur = 0; cur <= size; cur++) {
                Counter counter = new Counter();
                counter.count = end - cur;
                years.add(counter);
            }
        }

        yearAdapter = new DataListAdapter(years, this);

        popupRecyclerView.setAdapter(yearAdapter);

        // Anchored directly under the year label with no offset.
        popupWindow.showAsDropDown(timeView, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });

    }

    // 标题左侧点击事件
    private void onBackClick(View view) {
        mActivity.finish();
    }

    /**
     * Reloads the hours for the selected year when a course refresh event arrives on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataRefresh(LorlevexCourseRefreshEvent bean) {
        refresh();
    }
}
