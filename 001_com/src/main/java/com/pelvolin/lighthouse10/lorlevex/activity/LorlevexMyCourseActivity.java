/*
 * Shows the user's courses for one year, study status and resource type, loaded page by page
 * through LorlevexApiRequests.getMyStudyCourses. The fields year, studyStatus, resourceType and
 * page hold the shared query state. The status popup, the type popup and the year picker each
 * change a field, update a label and call A on the list. The refresh callback pushes status and
 * type into the adapter, clears the data, resets page to 0 and calls loadCourses. Load-more calls
 * loadCourses with the page that the previous success advanced. Request tags are kept so onDestroy
 * can cancel pending calls.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexCourseRefreshEvent;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexCreditRecord;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import api3.LorlevexApiRequests;
import api3.LorlevexNavigator;

import app.dialog3.CourseStatusPopup;
import app.dialog3.CourseTypePopup;
import app.http.RequestHelper;
import app.model.Counter;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;

import com.pelvolin.frame.http.response.ZResponse;

import course.DisplayUtils;

import lorlevex.adapter.CreditRecordAdapter2;
import lorlevex.adapter.CreditRecordAdapter3;
import lorlevex.adapter.DataListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 网络课程-我的课程列表
 */
public class LorlevexMyCourseActivity extends BaseActivity implements View.OnClickListener {
    private ZRecyclerView         recyclerView;
    private TextView              studyBtn;
    private TextView              finishBtn;
    private PopupWindow           yearPopup;
    private RecyclerView          yearRecyclerView;
    private DataListAdapter       yearAdapter;
    private CourseStatusPopup     studyStatusPopup;
    private CourseTypePopup       resourceTypePopup;
    private CreditRecordAdapter2  adapter;
    /**
     * Slot 0 holds the tag of the latest list request and slot 1 the tag of the latest delete. The
     * remaining slots stay null, and onDestroy passes the whole array to
     * RequestHelper.cancelRequests.
     */
    private String[]              requestTags     = new String[5];
    //页码
    private int                   page            = 0;
    /**
     * Query year, read from the "date" extra with the current year as default and shown as the
     * toolbar right button text.
     */
    private int                   year;
    /**
     * Status filter sent with every list request. It is "1" unless the "studyStatus" extra or the
     * status popup replaces it.
     */
    private String                studyStatus     = "1";
    /**
     * Resource type filter sent with every list request, replaced by the type popup.
     */
    private String                resourceType    = "VIDEO";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_myclass);
        // Paired with the unregister in onDestroy, because the bus keeps a reference to each
        // registered subscriber.
        EventBus.getDefault()
                .register(this);
        setToolbarTitle("我的课程");
        getView(R.id.btn_lorlevex_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
            }
        });
        hideHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
        initView();
        // init builds the adapter from studyStatus and resourceType and reads recyclerView, all of
        // which initView sets, so these two calls cannot swap order.
        init();
    }

    private void initView() {
        recyclerView = getView(R.id.recyclerView);
        studyBtn = getView(R.id.tv_study);
        finishBtn = getView(R.id.tv_finish);
        // The extra must be applied before init creates the adapter with studyStatus.
        if (getIntent().hasExtra("studyStatus")){
            studyStatus = getIntent().getStringExtra("studyStatus");
        }
        // Only "2" changes the label at start; any other status keeps the layout's text.
        if (studyStatus.equals("2")){
            studyBtn.setText("已完成");
        }

        year = getIntent().getIntExtra("date", DateUtil.getCurrentYear());
        setToolbarRightBtnText(year + "");

        // setCompoundDrawables draws a drawable using its own bounds, unlike the IntrinsicBounds
        // variant, so the bounds are set to the drawable's minimum size first.
        Drawable drawable = getResources().getDrawable(R.drawable.net_time_sel);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                .getMinimumHeight());
        getToolBarRightBtn().setCompoundDrawables(null, null, drawable, null);
        getToolBarRightBtn().setCompoundDrawablePadding(DisplayUtils.dpToPx(this, 3));


        studyBtn.setOnClickListener(this);
        finishBtn.setOnClickListener(this);

        // The adapter does not see the new status here; it only receives it in onRefresh through
        // setMode.
        studyStatusPopup = new CourseStatusPopup(LorlevexMyCourseActivity.this, new CourseStatusPopup.StatusCallback() {
            @Override
            public void onStatusSelected(String studyState, String str) {
                studyStatus = studyState;
                studyBtn.setText(str);
                recyclerView.A();
            }
        });

        // As with the status popup, the adapter only learns the new type in onRefresh through
        // setResourceType.
        resourceTypePopup = new CourseTypePopup(LorlevexMyCourseActivity.this, new CourseTypePopup.TypeCallback() {
            @Override
            public void onTypeSelected(String s, String str) {
                resourceType = s;
                finishBtn.setText(str);
                recyclerView.A();
            }
        });
    }

    private void init() {
        recyclerView.G(LayoutInflater.from(mActivity)
                                     .inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        // Created with the starting filters; later filter changes reach it only through onRefresh.
        adapter = new CreditRecordAdapter2(studyStatus, resourceType);
        recyclerView.setAdapter(adapter);
        recyclerView.T(new a_2.d_2<LorlevexCreditRecord.DtdktClassHourBean>() {
            @Override
            public void onItemClick(View view, int position, LorlevexCreditRecord.DtdktClassHourBean credit) {
                // A tap on an item marked for deletion only clears the mark and redraws; only an
                // unmarked item can open a course.
                if (credit.toDelete) {
                    credit.toDelete = false;
                    adapter.notifyDataSetChanged();
                } else {
                    // Status "8" blocks opening and shows a short toast instead.
                    if (credit.status.equals("8")) {
                        Toast.makeText(mActivity, "课程已下线", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    LorlevexNavigator.startVideoCourseByName(mActivity, credit.resourceType, credit.courseId, credit.name);
                }
            }
        });
        adapter.setListener(new CreditRecordAdapter3.CreditRecordListener() {
            @Override
            public void onPlay(LorlevexCreditRecord.DtdktClassHourBean classHour) {
                // The exam screen opens only when the item has an exam id. All values travel in
                // one Bundle under the "data" extra.
                if (classHour != null && !TextUtils.isEmpty(classHour.examId)) {
                    Intent intent = new Intent(mActivity, LorlevexAnswerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "exam");
                    bundle.putString("ExamId", classHour.examId);
                    bundle.putString("courseId", classHour.courseId);
                    bundle.putString("examStatus", classHour.examStatus);
                    // studyStatus arrives as a string and must be numeric, otherwise parseInt
                    // throws NumberFormatException.
                    bundle.putInt("studyStatus", Integer.parseInt(classHour.studyStatus));
                    bundle.putInt("recordStatus", classHour.recordStatus);
                    intent.putExtra("data", bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onDelete(int position) {
                deleteItem(position);
            }
        });
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // The filters are pushed into the adapter and page is reset before loadCourses
                // runs, so the reply goes down the page 0 branch and replaces the list instead of
                // appending.
                adapter.setMode(studyStatus);
                adapter.setResourceType(resourceType);
                page = 0;
                adapter.setDatas(new ArrayList<LorlevexCreditRecord.DtdktClassHourBean>());
                recyclerView.setNoMore(false);
                loadCourses();
            }

            @Override
            public void onLoadMore() {
                // No page change here: loadCourses already advanced page on the last success that
                // left more items.
                loadCourses();
            }
        });
        recyclerView.A();
    }

    /**
     * The item at position is captured when the request starts and removed by identity on success.
     * The item is removed only after the server replies with success; on error the list stays as is.
     */
    private void deleteItem(final int position) {
        final LorlevexCreditRecord.DtdktClassHourBean classHourBean = adapter.getDatas().get(position);
        requestTags[1] = LorlevexApiRequests.deleteMyCourse(classHourBean.courseId, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
            @Override
            public void onSuccess(okhttp3.Response request, BaseReplyBeanLorlevex bean) {
                adapter.getDatas().remove(classHourBean);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String errorMsg) {
                // A null or empty message falls back to the default text.
                Toast.makeText(mActivity, TextUtils.isEmpty(errorMsg) ? "删除失败" : errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The status popup anchors under the top bar, while the type popup anchors under its own
        // button.
        View topLayout = getView(R.id.ll_top);
        int id = v.getId();
        if (id == R.id.tv_study) {
            studyStatusPopup.showAsDropDown(topLayout);
        } else if (id == R.id.tv_finish) {
            //选择资源格式
            resourceTypePopup.showAsDropDown(finishBtn);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAll(LorlevexCourseRefreshEvent event) {
        //接收课程刷新通知
    }


    @Override
    public void onDestroy() {
        // Pending list and delete requests are cancelled before unregistering, so neither callback
        // touches a torn-down activity.
        RequestHelper.cancelRequests(requestTags);
        EventBus.getDefault()
                .unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        showYearPicker();
    }

    /**
     * A new popup, layout and adapter are built on every toolbar click, so yearPopup and
     * yearAdapter always refer to the most recent picker.
     */
    public void showYearPicker() {
        LayoutInflater layoutInflater = mActivity.getLayoutInflater();
        // 引入窗口配置文件
        final View view = layoutInflater.inflate(R.layout.pop_archives_time, null);
        // 创建PopupWindow对象
        yearPopup = new PopupWindow(view, DisplayUtil.dip2px(mActivity, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 需要设置一下此参数，点击外边可消失
        yearPopup.setFocusable(true);
        //设置点击窗口外边窗口消失
        yearPopup.setBackgroundDrawable(new BitmapDrawable());
        yearPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        yearRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mActivity);
        yearRecyclerView.setLayoutManager(linearLayoutManager);

        // Years run newest first from the current year down to 2018 inclusive. When the current
        // year is 2018 plus 3, num is 3 and i goes 0 to 3, giving four entries. A current year of
        // 2018 or earlier leaves the list empty.
        List<Counter> listYear = new ArrayList<>();
        int currentYear = DateUtil.getCurrentYear();
        if (currentYear > 2018) {
            int num = currentYear - 2018;
            for (int i = 0; i <= num; i++) {
                Counter counter = new Counter();
                counter.count = currentYear - i;
                listYear.add(counter);
            }
        }
        yearAdapter = new DataListAdapter(listYear, new DataListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                year = position;
                setToolbarRightBtnText(year + "");
                //  请求数据
                recyclerView.A();
                yearPopup.dismiss();
            }
        });

        yearRecyclerView.setAdapter(yearAdapter);

        // Dropped below the toolbar right button with no offset.
        yearPopup.showAsDropDown(getToolBarRightBtn(), 0, 0);
        yearPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    public void loadCourses() {
        // Each call overwrites slot 0, so only the latest list request can be cancelled.
        requestTags[0] = LorlevexApiRequests.getMyStudyCourses(year, studyStatus, resourceType, page, new ZResponse<LorlevexCreditRecord>(LorlevexCreditRecord.class) {
            @Override
            public void onSuccess(okhttp3.Response request, LorlevexCreditRecord obj) {
                // Any exception, such as a non-numeric totalelements, is caught and printed. In
                // that case page is not advanced.
                try {
                    // page 0 means a refresh, so the reply replaces the list; later pages are
                    // appended.
                    if (page == 0) {
                        adapter.setDatas(obj.datalist);
                    } else {
                        adapter.addDatas(obj.datalist);
                    }

                    // Paging stops once the adapter holds at least totalelements items. With "25",
                    // 25 items stop it, while 20 items keep it on and advance page. An empty
                    // adapter never stops paging here, even when totalelements is "0".
                    if (adapter.getItemCount() >= Integer.parseInt(obj.totalelements) && adapter.getItemCount() != 0) {
                        recyclerView.setNoMore(true);
                    } else {
                        recyclerView.setNoMore(false);
                        page++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }
}
