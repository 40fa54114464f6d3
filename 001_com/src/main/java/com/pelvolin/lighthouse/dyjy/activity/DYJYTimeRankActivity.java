/*
 * Shows a paged ranking of study hours for one year, starting with the current year, with a year
 * picker popup under the title. The list's refresh and load-more callbacks set pageNo and call
 * requestRank, which asks queryTimeRank for that page and year and hands the rows to showRank.
 * Picking a year in the popup calls onYearSelected, which updates year and the subtitle, calls h()
 * on the list and closes the popup. The pending request is cancelled in onDestroy.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvolin.frame.http.BaseReplyCallback;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.RefreshUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.module.adapter.RankListAdapter;
import com.pelvolin.lighthouse.module.adapter.YearAdapter;
import com.pelvolin.lighthouse.module.http.ApiRequests;
import com.pelvolin.lighthouse.dyjy.entity.ArchiveYear;
import com.pelvolin.lighthouse.dyjy.http.entity.TimeRankReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DYJYTimeRankActivity extends BaseActivity implements YearAdapter.YearSelectListener {


    ZRecyclerView recyclerView;

    private RecyclerView popupRecycler;
    private PopupWindow popupWindow;
    FrameLayout bgLayout;


    RankListAdapter adapter;

    private YearAdapter yearAdapter;

    /**
     * Year sent with every rank request; it is set to the current year in onCreate and replaced by
     * the popup's choice afterwards.
     */
    private int year;

    /**
     * Page of the latest refresh or load-more; the reply treats any page above 1 as an append.
     */
    int pageNo = 1;
    private String[] requests = new String[1];

    /**
     * Sets up the empty-state layout and registers the list listener before h() is called, so the
     * listener is in place from the start.
     */
    private void initViews() {
        bgLayout = (FrameLayout) findView(R.id.fl_bg);

        recyclerView = (ZRecyclerView) findView(R.id.pullLoadMoreRecyclerView);

        View emptyView = LayoutInflater.from(activity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.c(emptyView);

        recyclerView.setIsProceeConflict(true);


        recyclerView.a(new ZRecyclerView.ZRecyclerListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                requestRank(RefreshUtil.TYPE_REFRESH);

            }


            @Override
            public void onLoadMore(int jumpPage, int totalPage) {
                pageNo = jumpPage;
                requestRank(RefreshUtil.TYPE_LOAD_MORE);
            }
        });

        recyclerView.h();
    }

    @Override
    protected void onTitleClick() {
        super.onTitleClick();
        showYearPopup();
    }

    /**
     * Builds a new 100 dp wide popup each time and fills it with years from the current one down
     * to the fixed lower bound in the code, newest first.
     */
    public void showYearPopup() {
        final View popupView = activity.getLayoutInflater().inflate(R.layout.pop_archives_time, null);
        popupWindow = new PopupWindow(popupView, DisplayUtil.dip2px(activity, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupRecycler = (RecyclerView) popupView.findViewById(R.id.recyclerview);
        popupRecycler.setLayoutManager(new LinearLayoutManager(activity));
        ArrayList<ArchiveYear> yearList = new ArrayList<>();
        int todayYear = DateUtil.getCurrentYear();
        // If the current year is 3 past the bound, dvalue is 3 and the loop adds four years,
        // current first; a current year at or below the bound gives an empty list.
        if (todayYear > 2017) {
            int dvalue = todayYear - 2017;
            for (int i = 0; i <= dvalue; i++) {
                ArchiveYear y = new ArchiveYear();
                y.year = todayYear - i;
                yearList.add(y);
            }
        }

        // The activity is the adapter's YearSelectListener, so a chosen year reaches
        // onYearSelected.
        yearAdapter = new YearAdapter(yearList, this);
        popupRecycler.setAdapter(yearAdapter);


        bgLayout.setVisibility(View.VISIBLE);
        TextView view = getToolbarTitle();
        popupWindow.showAsDropDown(view, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgLayout.setVisibility(View.GONE);
            }
        });
    }


    /**
     * pageNo and year are read when the request is sent, while the success callback reads pageNo
     * again to decide whether to append; type goes to the callback and to the list's b() calls.
     */
    public void requestRank(final int type) {
        requests[0] = ApiRequests.queryTimeRank(pageNo, year, new BaseReplyCallback<TimeRankReply>(TimeRankReply.class, type) {
            @Override
            public void onFailure(String msg) {
                recyclerView.b(type);
            }

            @Override
            public void onSuccess(TimeRankReply zReply) {
                // Rows are shown only when the reply, its data and the inner data list are all
                // present; otherwise nothing changes.
                if (zReply != null && zReply.data != null && zReply.data.data != null) {

                    recyclerView.b(type, zReply.data.pageNo, zReply.data.pageCount);
                    // For example, a load-more to page 2 appends, while a refresh, which sets
                    // pageNo to 1, replaces.
                    showRank(zReply.data.data, pageNo > 1);

                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class_courserank);
        setTitleText("学时排行");
        year = DateUtil.getCurrentYear();
        setSubtitle(year + "年");
        initViews();

    }

    @Override
    public void onDestroy() {
        RequestCanceller.cancel(requests);
        super.onDestroy();
    }


    @Override
    public void onStop() {
        super.onStop();
        recyclerView.k();
    }

    /**
     * year is updated before h() is called, so a request sent from here on asks for the chosen
     * year; the popup is then dismissed.
     */
    @Override
    public void onYearSelected(int y) {
        year = y;
        setSubtitle(year + "年");
        recyclerView.h();
        popupWindow.dismiss();
    }

    /**
     * Creates and attaches the adapter on first use; isLoadMore picks addDatas over setDatas.
     */
    public void showRank(List<TimeRankReply.DataBean> datas, boolean isLoadMore) {
        if (adapter == null) {
            adapter = new RankListAdapter();

            recyclerView.setAdapter(adapter);

        }

        if (isLoadMore) {
            adapter.addDatas(datas);

        } else {
            adapter.setDatas(datas);
        }
    }
}
