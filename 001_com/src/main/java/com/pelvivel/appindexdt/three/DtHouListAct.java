/*
 * Paged list screen for hot items. The base activity drives it through the *Add hooks, and this
 * class creates a HomeHotListPresenter and asks it for page mNextRequestPage of PAGE_SIZE rows.
 * The presenter reports back through onhotlistSuccess, onhotlistFail or onhotlistNodata, and each
 * of these leads to OnOrderSuccess, OnOrderFail or OnOrderNodata. Those update the empty view,
 * finish the pull-to-refresh and set the adapter's load-more state. Launch values come from intent
 * extras, or from the data Uri's query parameters when the intent carries an action. Tapping a row
 * opens that item through StartOldAppUtil.
 */
package com.pelvivel.appindexdt.three;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.base.SlbBaseActivityYewuLists1;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.appcommon.widget.recyclerview.divider.ItemDecorationHelper;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.DTHotAdapter1;
import com.pelvivel.biz2.bean.home.HotListBean;
import com.pelvivel.biz2.presenter.home.HomeHotListPresenter;
import com.pelvivel.biz2.view.home.HomehotList;
import com.pelvivel.libbase.utils.CommonUtils;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libwebview.hois2.HiosHelper;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DtHouListAct extends SlbBaseActivityYewuLists1 implements  View.OnClickListener, HomehotList {

    private HomeHotListPresenter hotListPresenter;
    private DTHotAdapter1 dtHotAdapter;
    private String tablayoutId;
    private String requestUrl;
    private String channelId;

    /**
     * When page 0 fails, load-more is re-enabled so a later attempt can still page. When a later
     * page fails, only that load-more step is marked failed, and rows already shown stay.
     */
    @Override
    protected void OnOrderFail() {
        niubiEmptyView.errornet(CommonUtils.TIPS_WUWANG);
        refreshLayout1.finishRefresh(false);
        if (mNextRequestPage == 0) {
            mAdapter1.setEnableLoadMore(true);
        } else {
            mAdapter1.loadMoreFail();
        }
    }

    @Override
    protected void OnOrderNodata() {
        niubiEmptyView.errornet(CommonUtils.TIPS_WUSHUJU);
        refreshLayout1.finishRefresh(true);
        if (mNextRequestPage == 0) {
            mAdapter1.setEnableLoadMore(true);
        } else {
            mAdapter1.loadMoreFail();
        }
    }

    @Override
    protected <T> void OnOrderSuccess(List<T> s) {
        niubiEmptyView.success();
        refreshLayout1.finishRefresh(0);
        if (mNextRequestPage == 0) {
            setData(mAdapter1, true, s);
            if (s.size() == 0) {
                niubiEmptyView.errornet(CommonUtils.TIPS_WUSHUJU);
            }
        } else {
            setData(mAdapter1, false, s);
        }
    }

    @Override
    protected void donetworkAdd() {
        // Creates the presenter only once and reuses it afterwards; retryDataAdd calls it without
        // a null check, so it must exist first.
        if (hotListPresenter == null) {
            hotListPresenter = new HomeHotListPresenter();
            hotListPresenter.onCreate(this);
        }
    }

    @Override
    protected void emptyviewAdd() {
        // Rebinds the adapter and restarts paging at page 0.
        init_adapter(dtHotAdapter);
        // 请求首页
        mNextRequestPage = 0;
    }

    @Override
    protected void findviewAdd() {
        LinearLayout ll_toobar = findViewById(R.id.ll_toobar);
        ll_toobar.setBackgroundColor(getResources().getColor(R.color.colorE50D02));
        ivBack.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.GONE);
        tv_right.setTextSize(16);
        // The extras are the defaults, and for an intent with an action they are replaced just
        // below.
        tablayoutId = getIntent().getStringExtra("query1");
        String title = getIntent().getStringExtra("title");
        requestUrl = getIntent().getStringExtra("url");
        channelId = getIntent().getStringExtra("channelId");
        Intent intent = getIntent();
        // With an action and a data Uri, all four values are read from the Uri. A missing query
        // parameter gives null rather than keeping the extra's value.
        if (intent != null && intent.getAction() != null) {// 通过action就能接收
            Uri uri = intent.getData();
            if (uri != null) {
                tablayoutId = uri.getQueryParameter("query1");
                title = uri.getQueryParameter("title");
                requestUrl = uri.getQueryParameter("url");
                channelId = uri.getQueryParameter("channelId");
            }
        }

        tvCenterContent.setText(title);
        FSNavBar nav_bar = findViewById(R.id.title);
        nav_bar.getTitleTextView().setText(title);

        // 第四个参数就是排序方法，false或true，正逆序
        recyclerView1.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false));
        // 10 dp converted to pixels for this screen, used for every spacing value of the
        // one-column decoration.
        int value = AutoSizeUtils.dp2px(this, 10);
        RecyclerView.ItemDecoration simpleGridSpaceITemDecoration = ItemDecorationHelper.INSTANCE.getSimpleGridSpaceITemDecoration(this, 1, value, value, value);
        recyclerView1.addItemDecoration(simpleGridSpaceITemDecoration);
        // dtHotAdapter stays null until findviewAdd has run, so hooks that use it depend on this
        // having happened first.
        dtHotAdapter = new DTHotAdapter1();
        recyclerView1.setAdapter(dtHotAdapter);
        init_adapter(dtHotAdapter);
        // 请求首页
        mNextRequestPage = 0;
    }


    @Override
    public void onClick(View view) {
        // A title tap sends one local broadcast, whose extra value depends on isEnscrolly(). The
        // right button opens a fixed page through HiosHelper.
        if(view.getId() == R.id.baserecycleview_tv_center_content1){
            Intent intent = new Intent();
            intent.setAction("刷新滚动广播Activity");
            if (!isEnscrolly()){
                intent.putExtra("刷新滚动广播-业务1", "刷新");
                LocalBroadcastManagers.getInstance(this).sendBroadcast(intent);
            }else {
                intent.putExtra("刷新滚动广播-业务1", "滚动");
                LocalBroadcastManagers.getInstance(this).sendBroadcast(intent);
            }
        }else if(view.getId() == R.id.baserecycleview_tv_right1){
            String hisAdUrl = "http://pc.news-portal.example/portal/page/index/id/9.html";
            HiosHelper.resolveAd(this, this, hisAdUrl);
        }
    }


    @Override
    protected void onDestroy() {
        // The presenter exists only after donetworkAdd, so the null check covers destruction
        // before that point.
        if (hotListPresenter != null) {
            hotListPresenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onhotlistSuccess(@NonNull HotListBean hotListBean) {
        OnOrderSuccess(hotListBean.list_data);
        if (hotListBean.next_page == -1) {
            mAdapter1.loadMoreEnd();
        } else {
            mAdapter1.loadMoreComplete();
        }
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(dtHotAdapter);
        // 请求首页
        mNextRequestPage = 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_houlist;
    }

    @Override
    public void onhotlistFail(@Nullable String errorMessage) {
        OnOrderFail();
    }

    @Override
    public void onResume() {
        MyLogUtil.e("sssssss", "onResume");
        super.onResume();
    }

    @Override
    public void onhotlistNodata(@Nullable String errorMessage) {
        OnOrderNodata();
    }

    @Override
    protected void retryDataAdd() {
        // The page number and PAGE_SIZE are sent as strings. channelId is null when neither the
        // extras nor the Uri supplied it.
        hotListPresenter.getHotList1("/api/index/v1/app/hotspot",
                channelId, "" + mNextRequestPage, "" + PAGE_SIZE);
    }

    @Override
    protected void onclickAdd() {
        // click
        tvCenterContent.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        dtHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes that the adapter's rows are HotListBean.ListDataBean, as they
                // come from list_data.
                HotListBean.ListDataBean item = (HotListBean.ListDataBean) adapter.getData().get(position);
                StartOldAppUtil.INSTANCE.startNewsAct(DtHouListAct.this,item);
            }
        });
    }
}
