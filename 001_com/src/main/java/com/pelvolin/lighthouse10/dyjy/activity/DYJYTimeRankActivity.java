/*
 * Shows a paged time ranking for one selected year, which defaults to the current year and is
 * shown as the toolbar right button's text. The button opens a popup listing years from the
 * current one down to 2017; choosing a year stores it, updates the label, calls A on the recycler
 * and closes the popup. A refresh resets page to 1 and calls requestRank(0), which replaces the
 * data, while load-more calls requestRank(1), which appends. The one request slot is cancelled in
 * onDestroy.
 */
package com.pelvolin.lighthouse10.dyjy.activity;

import app.zallevio.adapter.OptionListAdapter;
import app.zallevio.adapter.TimeRankAdapter;
import app.http.RequestHelper;
import app.model.Counter;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import api.StudyApi;
import com.pelvolin.frame.http.response.ZResponse;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.dyjy.http.entity.TimeRankReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class DYJYTimeRankActivity extends BaseActivity implements OptionListAdapter.OnItemClickListener {

    private ZRecyclerView    recyclerView;
    private RecyclerView     popupRecycler;
    private PopupWindow      popupWindow;
    private FrameLayout      bgLayout;
    private OptionListAdapter archiveAdapter;
    private int              page         = 1;
    /**
     * There is a single slot, so each new rank request overwrites the previous id and onDestroy
     * cancels only the latest one.
     */
    private String[]         requests    = new String[1];
    private TimeRankAdapter rankAdapter;

    private void initRes() {
        bgLayout = getView(R.id.fl_bg);
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                page = 1;
                recyclerView.setNoMore(false);
                requestRank(0);
            }

            @Override
            public void onLoadMore() {
                requestRank(1);
            }
        });
        // A is called only after V has registered the refresh and load-more listener.
        recyclerView.A();
    }

    public void showYearPopup() {
        LayoutInflater inflate = mActivity.getLayoutInflater();
        View popupView = inflate.inflate(R.layout.pop_archives_time, null);
        // The popup width is fixed at 100dp, converted to pixels.
        popupWindow = new PopupWindow(popupView, DisplayUtil.dip2px(mActivity, 100.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupRecycler = (RecyclerView) popupView.findViewById(R.id.recyclerview);
        popupRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        ArrayList<Counter> datas = new ArrayList<>();
        // years from the current one back to 2017
        int currentYear = DateUtil.getCurrentYear();
        // When the current year is not after 2017 the list stays empty. If the current year were
        // 2017 + 3, range would be 3 and four entries would be added, counting down from that year
        // to 2017.
        if (currentYear > 2017) {
            int range = currentYear - 2017;
            for (int i = 0; i <= range; i++) {
                Counter counter = new Counter();
                counter.count = currentYear - i;
                datas.add(counter);
            }
        }
        // This activity is the adapter's click listener, so a chosen entry arrives in onItemClick
        // as a year.
        archiveAdapter = new OptionListAdapter(datas, this);
        popupRecycler.setAdapter(archiveAdapter);
        bgLayout.setVisibility(View.VISIBLE);
        View btn = getToolBarRightBtn();
        popupWindow.showAsDropDown(btn, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgLayout.setVisibility(View.GONE);
            }
        });
    }

    public void setRankData(List<TimeRankReply.DataBean> data, boolean isRefresh) {
        // The adapter is created and attached only when the first result or error arrives, so the
        // recycler has no adapter until then.
        if (rankAdapter == null) {
            rankAdapter = new TimeRankAdapter();
            recyclerView.setAdapter(rankAdapter);
        }
        if (isRefresh) {
            rankAdapter.setDatas(data);
        } else {
            rankAdapter.addDatas(data);
        }
    }

    /**
     * Set to the current year in onCreate, changed only by onItemClick, and sent with every rank
     * request.
     */
    private int selectedYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class_courserank);
        setToolbarTitle("");
        selectedYear = DateUtil.getCurrentYear();
        // Concatenating with an empty string turns the int year into the button's text.
        setToolbarRightBtnText(selectedYear + "");
        initRes();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

    @Override
    public void onItemClick(int year) {
        // page is not reset here; only onRefresh sets it back to 1.
        selectedYear = year;
        setToolbarRightBtnText(selectedYear + "");
        recyclerView.A();
        popupWindow.dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        showYearPopup();
    }

    /**
     * isLoadMore is an int flag: 0 replaces the list and any other value appends to it.
     */
    public void requestRank(final int isLoadMore) {
        requests[0] = StudyApi.getTimeRankPage(page, selectedYear, new ZResponse<TimeRankReply>(TimeRankReply.class) {
            @Override
            public void onSuccess(Response response, TimeRankReply data) {
                try {
                    // If data is null, reading data.data throws NullPointerException, which is
                    // caught and printed, and page is not advanced.
                    setRankData(data.data, isLoadMore == 0);
                    // Checks the adapter's total item count, not the size of this page. A total
                    // from 1 to 19 sets no-more; otherwise page increments. For example, 20 items
                    // from page 1 gives page 2; 7 more makes 27, and page becomes 3. A total of 0
                    // also increments page.
                    if (rankAdapter.getItemCount() < 20 && rankAdapter.getItemCount() != 0) {
                        recyclerView.setNoMore(true);
                    } else {
                        page++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On failure, a refresh passes null to setDatas and a load-more passes null to
                // addDatas.
                setRankData(null, isLoadMore == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // W runs after every request finishes, whether it succeeded or failed.
                recyclerView.W();
            }
        });
    }

}
