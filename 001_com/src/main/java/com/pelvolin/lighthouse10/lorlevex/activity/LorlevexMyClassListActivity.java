/*
 * Shows a paged list of classes for one year, fetched with getMyClassList, under a header whose
 * three counts come from getMyClassStatistics for the same year. initView reads the starting year
 * from the intent and wires the header and the list callbacks. A refresh resets pageIndex to 0 and
 * requests both the statistics and the first page, while load-more requests the page at the
 * current pageIndex. showClassList merges each page into an adapter it creates on first use, and
 * advances pageIndex only while fewer items are held than the server total. The toolbar's right
 * button opens a popup of years, and picking one replaces year for later requests.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.NetMyClassStatisticsReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorleVexClassApplyEvent;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMyClass;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import lorlevex.adapter.DataListAdapter;
import lorlevex.adapter.MyClassAdapter2;
import app.analytics.AnalyticsReporter;
import api3.LorlevexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import course.DisplayUtils;
import app.http.RequestHelper;
import app.model.Counter;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LorlevexMyClassListActivity extends BaseActivity implements View.OnClickListener {
    private MyClassAdapter2 adapter;

    private ZRecyclerView pullRecycler;
    /**
     * Zero-based page sent to getMyClassList. It is reset to 0 on refresh and raised by
     * showClassList only after a page that leaves items still to load.
     */
    private int pageIndex = 0; // 当前第几页
    private int pageSize = 10; // 每页显示多少条数据
    /**
     * Slot 0 holds the tag of the latest list request and slot 1 the tag of the latest statistics
     * request. Each new call overwrites its slot, and onDestroy cancels both.
     */
    private String[] requests = new String[2];

    private String type;

    /**
     * Passed to the adapter's setType only when the adapter is first created. onRefresh sets it to
     * "1" before its fetch.
     */
    private String state = "";
    private PopupWindow yearPopup;
    private RecyclerView yearRecycler;
    private DataListAdapter yearAdapter;
    /**
     * Year sent with both requests. It comes from the "date" intent extra, defaults to the current
     * year, and is replaced from the year popup.
     */
    private int year;
    private TextView classNumText;
    private TextView graduationNumText;
    private TextView excellentNumText;

    private void initView() {
        setToolbarTitle("我的网上专题班");
        year = getIntent().getIntExtra("date", DateUtil.getCurrentYear());
        setToolbarRightBtnText(year + "");
        Drawable top = getResources().getDrawable(R.drawable.net_time_sel);
//调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        getToolBarRightBtn().setCompoundDrawables(null, null, top, null);
        getToolBarRightBtn().setCompoundDrawablePadding(DisplayUtils.dpToPx(this, 3));

        pullRecycler = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        // The header is built here, before any fetch, so the three count views exist when a
        // statistics reply arrives.
        pullRecycler.p(createHeaderView());
        pullRecycler.setIsProceeConflict(true);
        pullRecycler.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        pullRecycler.setNoMore(true);
        pullRecycler.V(new ZRecyclerView.d_2() {
            @Override
            public void onLoadMore() {
                // Both branches make the same call. Load-more asks for the page at pageIndex as
                // showClassList last left it, without clearing the list.
                if ("学习中的课程".equals(type)) {
                    fetchClassList(false);
                } else {
                    fetchClassList(false);
                }

            }

            @Override
            public void onRefresh() {
                // A refresh reopens load-more and restarts from page 0. Statistics are fetched
                // only here, so the header updates together with the first page.
                pullRecycler.setNoMore(false);
                pageIndex = 0;
                fetchStatistics();
                if ("学习中的课程".equals(type)) {
                    state = "1";
                    fetchClassList(true);
                } else {
                    state = "1";
                    fetchClassList(true);
                }

            }
        });

        pullRecycler.A();
    }

    private View createHeaderView() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.net_header_myclass, null);
        classNumText = view.findViewById(R.id.tv_class_num);
        graduationNumText = view.findViewById(R.id.tv_graduation_num);
        excellentNumText = view.findViewById(R.id.tv_excellent_num);
        return view;
    }

    @Override
    public void onClick(View v) {
        // 帮助按钮
        final int help = R.id.btn_lorlevex_help;
        if (v.getId() == help) {
            switchHelpBtn((TextView) getView(help));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_recyclerview_gray_bg);
        initView();


        AnalyticsReporter.clearModuleVisit("lorlevex");

        final int help = R.id.btn_lorlevex_help;
        getView(help).setOnClickListener(this);
        // The help button gets its click listener first and then starts hidden. onClick toggles it
        // with switchHelpBtn.
        hideHelpBtn((TextView) getView(help));
    }

    @Override
    public void onDestroy() {
        // The visit is reported before pending requests are cancelled and before super.onDestroy
        // runs.
        AnalyticsReporter.reportModuleVisitById(this, "灯塔干部网上学习-课程表", "lorlevex");
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        pullRecycler.W();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();

        showYearPopup();

    }

    /**
     * Builds a new popup on every toolbar click, listing years from the current one down to 2018,
     * anchored below the toolbar's right button.
     */
    public void showYearPopup() {

        View view = mActivity.getLayoutInflater().inflate(R.layout.pop_archives_time, null);
        yearPopup = new PopupWindow(view, DisplayUtil.dip2px(mActivity, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
        yearPopup.setFocusable(true);

        yearPopup.setBackgroundDrawable(new BitmapDrawable());
        yearPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        yearRecycler = view.findViewById(R.id.recyclerview);
        yearRecycler.setLayoutManager(new LinearLayoutManager(mActivity));

        // 从当前年份倒序列出到2018年
        List<Counter> arracy = new ArrayList<>();
        int start = DateUtil.getCurrentYear();
        // For example, a current year three past 2018 gives size 3 and i from 0 to 3, so four
        // entries in descending order ending at 2018. In or before 2018 the list stays empty.
        if (start > 2018) {
            int size = start - 2018;
            for (int i = 0; i <= size; i++) {
                Counter counter = new Counter();
                counter.count = start - i;
                arracy.add(counter);
            }
        }

        yearAdapter = new DataListAdapter(arracy, new DataListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The value passed to the listener becomes year and the button label, so later
                // list and statistics requests use it.
                year = position;
                setToolbarRightBtnText(year + "");
                pullRecycler.A();
                yearPopup.dismiss();
            }
        });
        yearRecycler.setAdapter(yearAdapter);

        yearPopup.showAsDropDown(getToolBarRightBtn(), 0, 0);
        yearPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }


    /**
     * The adapter is created on the first result, so the click listener and setType run only once.
     * A refresh replaces the data and load-more appends it. Null data goes to setDatas either way.
     */
    public void showClassList(List<LorlevexMyClass.DtdktClassHourBean> datas, boolean isPullRefresh, int totalelements) {
        if (adapter == null) {
            adapter = new MyClassAdapter2();
            adapter.setType(state);
            pullRecycler.setAdapter(adapter);
            // 点击进入专题班详情
            adapter.setListener(new MyClassAdapter2.ClassClickListener() {
                @Override
                public void onClassSelected(String id, String classInfo, int position, int isExp) {
                    Intent intent = new Intent(mActivity, LorlevexClassDetialActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            });

        }
        if (datas != null) {
            if (isPullRefresh) {
                adapter.setDatas(datas);
            } else {
                adapter.addDatas(datas);
            }
            adapter.notifyDataSetChanged();
        } else {
            adapter.setDatas(datas);
            adapter.notifyDataSetChanged();
        }
        // With totalelements 25, after the first page of 10 the count is below 25, so pageIndex
        // goes to 1 and load-more stays open. Once 25 or more items are held, no-more is set and
        // pageIndex stops moving. An empty adapter changes neither the flag nor pageIndex.
        if (adapter.getItemCount() > 0) { // 有数据时
            if (adapter.getItemCount() >= totalelements) {
                pullRecycler.setNoMore(true);
            } else {
                pageIndex++;
                pullRecycler.setNoMore(false);
            }

        }
    }

    private void fetchClassList(final boolean isPullRefresh) {
        requests[0] = LorlevexApiRequests.getMyClassList(year, pageIndex, new ZResponse<LorlevexMyClass>(LorlevexMyClass.class) {
            @Override
            public void onSuccess(Response response, final LorlevexMyClass lorlevexMyClass) {

                try {
                    // Every branch forwards the same page and total to showClassList. An exception
                    // thrown while showing is printed and not rethrown.
                    if (lorlevexMyClass.datalist == null || lorlevexMyClass.datalist.isEmpty()) {

                        showClassList(lorlevexMyClass.datalist, isPullRefresh,lorlevexMyClass.totalelements);

                    } else {
                        if (pageIndex == 0) {
                            showClassList(lorlevexMyClass.datalist, isPullRefresh,lorlevexMyClass.totalelements);
                        } else {
                            showClassList(lorlevexMyClass.datalist, isPullRefresh,lorlevexMyClass.totalelements);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinished() {
                super.onFinished();
                // W on the list view runs when the request finishes, as it also does in onStop.
                pullRecycler.W();
            }
        });
    }

    private void fetchStatistics() {
        requests[1] = LorlevexApiRequests.getMyClassStatistics("" + year, new ZResponse<NetMyClassStatisticsReply>(NetMyClassStatisticsReply.class) {
            @Override
            public void onSuccess(Response response, NetMyClassStatisticsReply netMyClassStatisticsReply) {
                // Fills the header views assigned in createHeaderView with the three totals from
                // the reply's data.
                classNumText.setText(netMyClassStatisticsReply.data.tbtpSum);
                graduationNumText.setText(netMyClassStatisticsReply.data.completeTbtp);
                excellentNumText.setText(netMyClassStatisticsReply.data.excellentTbtp);
            }
        });

    }

    /**
     * 事件定义如何刷新网上专题班
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataRefresh(LorleVexClassApplyEvent lorleVexClassApplyEvent) {
        // Delivered on the main thread for each LorleVexClassApplyEvent. It makes the same A call
        // that initView and the year popup use.
        pullRecycler.A();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
