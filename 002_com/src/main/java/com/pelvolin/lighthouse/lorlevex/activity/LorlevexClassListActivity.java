/*
 * Shows one organization's class list as a paged, searchable view, filtered by one of three
 * recruiting-status buttons. Status clicks, a submitted or cleared search, and apply events from
 * EventBus all trigger refreshWithPull. Its onRefresh callback resets paging and calls
 * requestClassList(true), while load-more calls requestClassList(false). Each response either
 * replaces or appends the adapter data. Comparing the adapter count with the server total then
 * decides whether pageNum advances or the list is marked as having no more. The screen registers
 * with EventBus in onCreate and unregisters in onDestroy, after cancelling tagged requests.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexClassSearchFilterListAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorleVexClassApplyEvent;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级列表 搜索及筛选界面
 */
public class LorlevexClassListActivity extends BaseActivity {
    private SearchView                         searchView;
    private Button leftButton, centerButton, rightButton;
    private ZRecyclerView                      zRecyclerView;
    private LorlevexClassSearchFilterListAdapter adapter;
    /**
     * pageNum is the zero-based page index sent to classSearch, and pageSize fixes 10 items per
     * page.
     */
    private int                                pageNum  = 0, pageSize = 10;
    /**
     * Holds tags of in-flight requests for ZHttp.cancelRequest; requestClassList writes slot 0.
     */
    private String[]                           requestTag = new String[2];

    /**
     * The values 1, 2 and 3 match the left, center and right buttons; the value is sent with each
     * search and handed to the adapter after each success.
     */
    private int holdStatus = 1;//招募状态：1，2，3
    /**
     * Starts empty, is replaced by a submitted query, and is reset to empty when the search field
     * is cleared.
     */
    private String keyword = "";
    private String orgId;
    private String orgCode;
    private int    tabType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_class_filter);
        // Registration lets classApplyEventBus receive apply events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        String orgName = getIntent().getStringExtra("orgName");
        orgId = getIntent().getStringExtra("orgId");
        orgCode = getIntent().getStringExtra("orgCode");
        setToolbarTitle("网上专题班—" + orgName);
        // initRes ends by starting the first load, so orgId and orgCode must already be read from
        // the intent.
        initRes();
    }

    private void initRes() {
        leftButton = (Button) getView(R.id.left_btn);
        // Left starts selected to agree with the default holdStatus of 1.
        leftButton.setSelected(true);
        leftButton.setOnClickListener(this::onHoldStatusBtnClick);
        centerButton = (Button) getView(R.id.center_btn);
        centerButton.setOnClickListener(this::onHoldStatusBtnClick);
        rightButton = (Button) getView(R.id.right_btn);
        rightButton.setOnClickListener(this::onHoldStatusBtnClick);

        searchView = (SearchView) getView(R.id.searchView);
        // Reaches the SearchView's inner text field by its search_src_text id to set a 15sp text
        // size.
        TextView searchSrcText = (TextView) searchView.findViewById(R.id.search_src_text);
        searchSrcText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted query reloads from page 0 and drops focus from the field.
                keyword = query;
                zRecyclerView.refreshWithPull();
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only an emptied field reloads the list, so typing does not send a request per
                // keystroke; returning false for other text leaves the change to the SearchView's
                // default handling.
                if (TextUtils.isEmpty(newText)) {
                    keyword = "";
                    zRecyclerView.refreshWithPull();
                    return true;
                }
                return false;
            }
        });

        zRecyclerView = (ZRecyclerView) getView(R.id.recyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resets the page and the no-more flag before requesting, so an earlier
                // end-of-list does not block load-more after a refresh.
                pageNum = 0;
                zRecyclerView.setNoMore(false);
                requestClassList(true);
            }

            @Override
            public void onLoadMore() {
                requestClassList(false);
            }
        });
        zRecyclerView.refreshWithPull();
    }

    private void onHoldStatusBtnClick(View view) {
        // Cancels any pending search, so a late reply for the old status cannot be applied after
        // the new refresh starts.
        ZHttp.cancelRequest(requestTag);
        // All three buttons are deselected first, so the clicked one ends up as the only selected
        // button.
        leftButton.setSelected(false);
        centerButton.setSelected(false);
        rightButton.setSelected(false);
        view.setSelected(true);
        if (view == leftButton) {
            holdStatus = 1;
        }
        if (view == centerButton) {
            holdStatus = 2;
        }
        if (view == rightButton) {
            holdStatus = 3;
        }
        zRecyclerView.refreshWithPull();
    }

    private void requestClassList(final boolean refresh) {

        // The returned tag is stored so status changes and onDestroy can cancel this request.
        requestTag[0] = LorlevexApiMgr.classSearch(tabType, orgId, orgCode, holdStatus, keyword, pageNum, pageSize, new ZResponse<LorlevexClassReply>(LorlevexClassReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexClassReply resObj) {
                setDataToRecyclerView(resObj.datalist, refresh);
                // With totalelements 25: after page 0 the count is 10, so pageNum becomes 1; after
                // page 1 it is 20, so pageNum becomes 2; after page 2 it is 25, so no-more is set.
                // An empty adapter never sets no-more here.
                if (adapter.getItemCount() >= resObj.totalelements && adapter.getItemCount() != 0) {
                    zRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                }
                adapter.setStatus(holdStatus);
            }

            @Override
            public void onError(int code, String msg) {
                // Code 204 skips ZResponse's error handling, but the adapter is still given null
                // in the same replace-or-append mode.
                if (code != 204) {
                    super.onError(code, msg);
                }
                setDataToRecyclerView(null, refresh);
            }

            @Override
            public void onFinished() {
                // Runs after both outcomes and ends the pull or load indicator.
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * The adapter is created lazily on the first response, with tab type 1; isClear chooses
     * replace over append.
     */
    public void setDataToRecyclerView(List<LorlevexClassReply.DataBean> listData, boolean isClear) {
        if (adapter == null) {
            adapter = new LorlevexClassSearchFilterListAdapter();
            zRecyclerView.setAdapter(adapter);
            adapter.setTabType(1);
        }
        if (isClear) {
            adapter.setDatas(listData);
        } else {
            adapter.addDatas(listData);
        }
    }

    @Override
    public void onStop() {
        // Ends any running pull or load indicator when the screen stops.
        zRecyclerView.setPullLoadMoreCompleted();
        super.onStop();
    }
    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handled on the main thread because it touches the view; any apply event reloads the list
     * from page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void classApplyEventBus(LorleVexClassApplyEvent event) {
        zRecyclerView.refreshWithPull();
    }
}
