/*
 * Paged list screen fed by DtPartyPresenter. The base activity calls the *Add hooks, and
 * retryDataAdd requests page mNextRequestPage of PAGE_SIZE rows from the path held in requestUrl.
 * The presenter answers through OnPartySuccess, OnPartyFail or OnParty1Nodata, which lead to
 * OnOrderSuccess, OnOrderFail and OnOrderNodata. These drive the empty view, the refresh layout
 * and load-more. The title and request path come from extras, or from the data Uri when the intent
 * carries an action. Tapping a row opens it through StartOldAppUtil.
 */
package com.pelvivel.appindexdt.three;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.base.SlbBaseActivityYewuLists1;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.appcommon.widget.recyclerview.divider.ItemDecorationHelper;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.DtNoticePartyAdapter;
import com.pelvivel.biz2.bean.home.DtPartyBean;
import com.pelvivel.biz2.presenter.home.DtPartyPresenter;
import com.pelvivel.biz2.view.home.DtPartyView;
import com.pelvivel.libbase.utils.CommonUtils;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libwebview.hois2.HiosHelper;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DtNoticePartyListAct extends SlbBaseActivityYewuLists1 implements  View.OnClickListener, DtPartyView {

    private DtPartyPresenter dtPartyPresenter;
    /**
     * This field hides any base-class field of the same name, and every method in this class reads
     * and writes this one.
     */
    private DtNoticePartyAdapter mAdapter1;
    private String title;
    private String tablayoutId;
    private String requestUrl;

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
    public void OnParty1Nodata(String errorMessage) {
        OnOrderNodata();
    }

    @Override
    public void OnPartySuccess(DtPartyBean dtPartyBean) {
        if (dtPartyBean != null) {
            OnOrderSuccess(dtPartyBean.getList_data());
        } else {
            OnOrderNodata();
        }
    }

    @Override
    public void OnPartyFail(String errorMessage) {
        OnOrderFail();
    }

    @Override
    protected void donetworkAdd() {
        // Sets the page size to 20 here, before any request is sent, so every page of this screen
        // asks for 20 rows.
        PAGE_SIZE = 20;
        // Creates the presenter only once, and retryDataAdd relies on it already existing.
        if (dtPartyPresenter == null) {
            dtPartyPresenter = new DtPartyPresenter();
            dtPartyPresenter.onCreate(this);
        }
    }

    @Override
    protected void emptyviewAdd() {
        init_adapter(mAdapter1);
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
        // The extras are the defaults, replaced below when the intent has an action and a data
        // Uri.
        tablayoutId = getIntent().getStringExtra("query1");
        title = getIntent().getStringExtra("title");
        requestUrl = getIntent().getStringExtra("url");
        Intent intent = getIntent();
        if (intent != null && intent.getAction() != null) {// 通过action就能接收
            Uri uri = intent.getData();
            if (uri != null) {
                // A query parameter missing from the Uri leaves its field null rather than keeping
                // the extra.
                tablayoutId = uri.getQueryParameter("query1");
                title = uri.getQueryParameter("title");
                requestUrl = uri.getQueryParameter("url");
            }
        }

        tvCenterContent.setText(title);
        FSNavBar nav_bar = findViewById(R.id.title);
        nav_bar.getTitleTextView().setText(title);

        // 第四个参数就是排序方法，false或true，正逆序
        recyclerView1.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false));
        // 0 dp gives 0 px, so the rows are laid out with no spacing between them.
        int value = AutoSizeUtils.dp2px(this, 0);
        RecyclerView.ItemDecoration simpleGridSpaceITemDecoration = ItemDecorationHelper.INSTANCE.getSimpleGridSpaceITemDecoration(this, 1, value, value, value);
        recyclerView1.addItemDecoration(simpleGridSpaceITemDecoration);
        mAdapter1 = new DtNoticePartyAdapter();
        recyclerView1.setAdapter(mAdapter1);
        // The adapter is created and bound here, so onclickAdd can only attach its item listener
        // after findviewAdd has run.
        init_adapter(mAdapter1);
        // 请求首页
        mNextRequestPage = 0;
    }

    @Override
    public void onClick(View view) {
        // A title tap sends a local broadcast whose extra value depends on isEnscrolly(), and the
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
        // The null check covers the activity being destroyed before donetworkAdd has created the
        // presenter.
        if (dtPartyPresenter != null) {
            dtPartyPresenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        MyLogUtil.e("sssssss", "onResume");
        super.onResume();
    }

    @Override
    protected void refreshLayoutAdd() {
        // Rebinds the adapter and restarts paging at page 0 on refresh.
        init_adapter(mAdapter1);
        // 请求首页
        mNextRequestPage = 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_notice;
    }

    @Override
    protected void retryDataAdd() {
        // The request path is whatever the launcher supplied in "url". PAGE_SIZE is passed as an
        // int, and the last argument is null where DwgkListFragment passes its channel_id.
        dtPartyPresenter.getPartyList( requestUrl, "" + mNextRequestPage, PAGE_SIZE, null);
    }

    @Override
    protected void onclickAdd() {
        // click
        tvCenterContent.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes that the adapter's rows are DtPartyBean.ListDataBean, as they
                // come from getList_data().
                DtPartyBean.ListDataBean item = (DtPartyBean.ListDataBean) adapter.getData().get(position);
                StartOldAppUtil.INSTANCE.startNewsAct(DtNoticePartyListAct.this, item);
            }
        });
    }
}
