/*
 * Shows one user's study archive for a year: total hours, courses in progress, finished courses,
 * and a circular chart of the finished share, all fetched from StudyApi. refresh shows the swipe
 * spinner and calls loadData. It runs on first lazy load, on every resume, when a course list
 * screen returns RESULT_OK, and after a year is picked. A pull gesture calls loadData directly.
 * The year field is the shared state each reload reads, and the latest request tag is kept so
 * onDestroy can cancel it.
 */
package dyjy.classes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.widget.CircleChart;
import com.pelvolin.lighthouse.dyjy.activity.DYJYArchivesResourcesActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYMyExamListActivity;
import com.pelvolin.lighthouse10.dyjy.http.entity.PersonalArchivesMainReply;
import com.zcolin.gui.ZKeyValueView;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.util.ArrayList;

import okhttp3.Response;

import app.zallevio.adapter.OptionListAdapter;
import app.model.Counter;
import app.http.RequestHelper;
import api.StudyApi;
import app.launch.UserSession;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.http.response.ZResponse;

/**
 * 个人档案
 */
public class ArchivesMainFragment extends BaseFragment implements SwipeRefreshLayout.j_2, OptionListAdapter.OnItemClickListener {
    private ZSwipeRefreshLayout swipeRefresh;

    /**
     * Filled from the reply's totalHours on each successful load.
     */
    private TextView totalHoursText; //总学时
    private TextView doingLessonText; //学习中
    private TextView doneLessonText; //结束

    private TextView timeText;
    private CircleChart progressChart;

    private RecyclerView yearRecycler;
    private FrameLayout bgContainer;
    private View divider;
    /**
     * Rebuilt on every showTimePopup call; onItemClick dismisses it, so it must have been shown
     * first.
     */
    private PopupWindow timePopup;
    private ZKeyValueView bindView;

    /**
     * One slot that holds the tag of the most recent archive request; each load overwrites it, so
     * onDestroy cancels only the last one.
     */
    private String[] requestTags = new String[1];

    /**
     * Year passed to every reload; starts as the current year in createView and is replaced in
     * onItemClick.
     */
    private int year;
    private OptionListAdapter yearAdapter;

    public static ArchivesMainFragment newInstance() {
        Bundle bundle = new Bundle();
        ArchivesMainFragment fragment = new ArchivesMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Posts setRefreshing(true) to the view's queue so the spinner is set after the layout is
     * ready, while loadData starts at once; onFinished in loadData turns the spinner off again.
     */
    private void refresh() {
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });
        loadData(year);
    }


    /**
     * Grows the toolbar by the status bar height, as both top padding and extra layout height, so
     * its content keeps its size below the status bar. For example, a 24 px status bar on a 48 px
     * toolbar gives 72 px with 24 px of padding. Running it twice would add the height twice; it
     * is only called from createView.
     */
    private void resizeHeaderLayout() {
        RelativeLayout headerLayout = getView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        headerLayout.setPadding(0, statusBarHeight, 0, 0);
        headerLayout.getLayoutParams().height += statusBarHeight;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_personal_archives_main;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        // All views are looked up before super.createView runs, so later lifecycle calls such as
        // lazyLoad find them set.
        bgContainer = getView(R.id.fl_bg);
        swipeRefresh = getView(R.id.zswipe_view);
        timeText = getView(R.id.tv_time);
        divider = getView(R.id.horizontal_divider);

        progressChart = getView(R.id.chart);
        totalHoursText = getView(R.id.tv_total_lesson);
        doingLessonText = getView(R.id.tv_doing_lesson);
        doneLessonText = getView(R.id.tv_done_lesson);

        bindView = getView(R.id.zkv_bind);
        bindView.setVisibility(View.GONE);

        // The default year must be set before the first refresh, which happens in lazyLoad or
        // onResume.
        year = DateUtil.getCurrentYear();

        resizeHeaderLayout();
        swipeRefresh.setOnRefreshListener(this);

        getView(R.id.toolbar_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        // Opens the course list for in-progress courses ("studyStatus" 0); the archive is reloaded
        // only if that screen returns RESULT_OK.
        getView(R.id.zkv_doing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, DYJYArchivesResourcesActivity.class);
                intent.putExtra("studyStatus", "0");
                startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            refresh();
                        }
                    }
                });
            }
        });

        getView(R.id.toolbar_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        // Same as the in-progress entry but with "studyStatus" 1 for finished courses.
        getView(R.id.zkv_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, DYJYArchivesResourcesActivity.class);
                intent.putExtra("studyStatus", "1");
                startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            refresh();
                        }
                    }
                });
            }
        });

        getView(R.id.zkv_exam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(mActivity, DYJYMyExamListActivity.class);
            }
        });


        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // First data load once the fragment is lazily shown; onResume also calls refresh, so a
        // load can happen on both paths.
        refresh();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestTags);
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Called by the year list adapter built in showTimePopup; it stores the selection, reloads,
     * and closes the popup.
     */
    @Override
    public void onItemClick(int position) {
        year = position ;
        refresh();
        timePopup.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Pull-to-refresh path: the gesture already shows the spinner, so only the request is started.
     */
    @Override
    public void onRefresh() {
        loadData(year);
    }

    /**
     * Builds a fresh 100 dp wide, focusable popup listing years and drops it below the divider,
     * while bgContainer is shown behind it until dismissal hides it again.
     */
    public void showTimePopup() {
        View contentView = mActivity.getLayoutInflater().inflate(R.layout.pop_archives_time, null);
        timePopup = new PopupWindow(contentView, DisplayUtil.dip2px(mActivity, 100.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        timePopup.setFocusable(true);
        timePopup.setBackgroundDrawable(new BitmapDrawable());
        timePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        yearRecycler = contentView.findViewById(R.id.recyclerview);
        yearRecycler.setLayoutManager(new LinearLayoutManager(mActivity));

        ArrayList<Counter> years = new ArrayList<>();
        int currentyear = DateUtil.getCurrentYear();
        // Lists years from the current one down to 2017, newest first. In 2020, j runs 0 to 3 and
        // gives 2020, 2019, 2018, 2017. If the current year is 2017 or earlier, the list stays
        // empty.
        if (currentyear > 2017) {
            for (int i = currentyear, j = 0; j <= (currentyear - 2017); j++) {
                Counter bean = new Counter();
                bean.count = i - j;
                years.add(bean);
            }
        }

        yearAdapter = new OptionListAdapter(years, this);

        yearRecycler.setAdapter(yearAdapter);

        bgContainer.setVisibility(View.VISIBLE);
        timePopup.showAsDropDown(divider, 0, 0);
        timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The parameter selects the year sent to the server, while the label shows the year field; the
     * two differ only if the field changes before the reply arrives.
     */
    private void loadData(final int year) {
        requestTags[0] = StudyApi.getPersonalArchivesMain(year, UserSession.getUserId(), new ZResponse<PersonalArchivesMainReply>(PersonalArchivesMainReply.class) {
            @Override
            public void onSuccess(Response call, PersonalArchivesMainReply bean) {
                try {
                    timeText.setText("年份：" + ArchivesMainFragment.this.year);
                    totalHoursText.setText("" + bean.totalHours);
                    doneLessonText.setText("" + bean.studiedCourse);
                    doingLessonText.setText("" + bean.studingCourse);

                    // Guards the ratio so that zero courses shows 0 instead of the NaN that 0f/0
                    // would give.
                    if ((bean.studiedCourse + bean.studingCourse) == 0) {
                        progressChart.setProgressWithAnimation(0);
                    } else {
                        // Percentage of courses finished: 3 studied and 1 in progress gives 100 ×
                        // 3/4 = 75.
                        progressChart.setProgressWithAnimation(100 * ((float) bean.studiedCourse / (bean.studiedCourse + bean.studingCourse)));
                    }

                    // The year picker is only enabled after a successful load, so the label
                    // ignores taps until data arrives.
                    timeText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showTimePopup();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                swipeRefresh.setRefreshing(false);
            }
        });
    }
}
