/*
 * Shows a one-column, paged list of hot items for a channel id that arrives either as intent
 * extras or as query parameters of an opening link. The overrides split the work. findviewAdd
 * reads the inputs and builds the adapter, and donetworkAdd creates the presenter. retryDataAdd
 * asks the fixed path /api/index/v1/app/hotspot for page mNextRequestPage. The HomehotList
 * callbacks then hand the rows and the end-of-data flag back to the base class. Tapping the centre
 * title broadcasts a refresh-or-scroll request, and tapping a row opens it through
 * StartOldAppUtil.
 */
package com.pelvivel.appindexdt.three;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.appcommon.widget.recyclerview.divider.ItemDecorationHelper;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.DTHotAdapter1;
import com.pelvivel.biz2.bean.home.HotListBean;
import com.pelvivel.biz2.presenter.home.HomeHotListPresenter;
import com.pelvivel.biz2.view.home.HomehotList;
import com.pelvivel.libbase.baserecycleview.SlbBaseActivityYewuLists1;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libwebview.hois2.HiosHelper;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DtHouListAct extends SlbBaseActivityYewuLists1 implements View.OnClickListener, HomehotList {

    private String tablayoutId;
    private String title;
    private String requestUrl;
    /**
     * Sent as the channel filter of every hotspot request; null when neither the extra nor the
     * link supplies it.
     */
    private String channelId;
    private DTHotAdapter1 dtHotAdapter;
    /**
     * Created once in donetworkAdd and released in onDestroy; retryDataAdd dereferences it without
     * a check, so donetworkAdd has to have run first.
     */
    private HomeHotListPresenter hotListPresenter;

    @Override
    public void onResume() {
        MyLogUtil.e("sssssss", "onResume");
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // The null check covers an activity closed before donetworkAdd created the presenter.
        if (hotListPresenter != null)
            hotListPresenter.onDestory();
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_houlist;
    }

    @Override
    protected void findviewAdd() {
        LinearLayout ll_toobar = findViewById(R.id.ll_toobar);
        ll_toobar.setBackgroundColor(getResources().getColor(R.color.colorE50D02));
        ivBack.setVisibility(View.VISIBLE);

        tv_right.setVisibility(View.GONE);
        tv_right.setTextSize(16);
        // Extras are the default source; the link block below can overwrite all four values.
        tablayoutId = getIntent().getStringExtra("query1");
        title = getIntent().getStringExtra("title");
        requestUrl = getIntent().getStringExtra("url");
        channelId = getIntent().getStringExtra("channelId");

        //处理applink传值
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            // Only an intent with both an action and a data Uri takes the link path. All four
            // values are then taken from the Uri, and any parameter missing there becomes null
            // even if the extra had a value. Example: a link with only title=A leaves tablayoutId,
            // requestUrl and channelId null.
            if (action != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    tablayoutId = uri.getQueryParameter("query1");
                    title = uri.getQueryParameter("title");
                    requestUrl = uri.getQueryParameter("url");
                    channelId = uri.getQueryParameter("channelId");
                }
            }

        }

        tvCenterContent.setText(title);

        FSNavBar fsNavBarTop = findViewById(R.id.title);
        fsNavBarTop.getTitleTextView().setText(title);

        // Converts 10 dp to pixels for the current screen density (30 px at density 3). The result
        // is used for every gap of the one-column grid.
        int space = AutoSizeUtils.dp2px(this, 10f);
        // A span count of 1 makes the grid behave like a vertical list while still letting the
        // grid spacing decoration apply.
        recyclerView1.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        RecyclerView.ItemDecoration itemDecoration = ItemDecorationHelper.INSTANCE.getSimpleGridSpaceITemDecoration(this, 1, space, space, space);
        recyclerView1.addItemDecoration(itemDecoration);
        dtHotAdapter = new DTHotAdapter1();
        recyclerView1.setAdapter(dtHotAdapter);
        init_adapter(dtHotAdapter);

    }

    @Override
    protected void donetworkAdd() {
        if (hotListPresenter == null) {
            hotListPresenter = new HomeHotListPresenter();
            hotListPresenter.onCreate(this);
        }
    }

    @Override
    protected void retryDataAdd() {
        String ii = PAGE_SIZE + "";
        String mm = mNextRequestPage + "";

        // Page and size go as strings built from the base class fields. This class never assigns
        // mNextRequestPage, so the first page requested is whatever the base class starts it at.
        hotListPresenter.getHotList1("/api/index/v1/app/hotspot", channelId, mNextRequestPage + "", PAGE_SIZE + "");
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(dtHotAdapter);
    }

    @Override
    protected void emptyviewAdd() {
        init_adapter(dtHotAdapter);
    }

    @Override
    protected void onclickAdd() {
        tvCenterContent.setOnClickListener(this);
        tv_right.setOnClickListener(this);

        // Uses dtHotAdapter, so findviewAdd must have run before this hook. Each row is cast to
        // HotListBean.ListDataBean, so the adapter must hold only that type.
        dtHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                HotListBean.ListDataBean baseParamsBean = (HotListBean.ListDataBean) adapter.getData().get(i);
                StartOldAppUtil.INSTANCE.startNewsAct(DtHouListAct.this, baseParamsBean);

            }
        });


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.baserecycleview_tv_center_content1) {
            Intent mIntent = new Intent();
            mIntent.setAction("刷新滚动广播Activity");
            // Both branches send the same action; only the value of the extra differs, chosen by
            // isEnscrolly(). This lets one receiver tell a refresh request from a scroll request.
            if (!isEnscrolly()) {
                mIntent.putExtra("刷新滚动广播-业务1", "刷新");
                LocalBroadcastManagers.getInstance(this).sendBroadcast(mIntent);
            } else {
                mIntent.putExtra("刷新滚动广播-业务1", "滚动");
                LocalBroadcastManagers.getInstance(this).sendBroadcast(mIntent);
            }
        } else if (v.getId() == R.id.baserecycleview_tv_right1) {
            HiosHelper.resolveAd(this, this, "http://pc.portal.example/portal/page/index/id/9.html");
        }
    }

    @Override
    public void onhotlistSuccess(HotListBean bean) {
        // The rows go to the base class first. A next_page of -1 then marks the last page, so
        // load-more is ended. Any other value only completes the current load, so a further page
        // can still be requested.
        OnOrderSuccess(bean.list_data);
        if (bean.next_page == -1)
            mAdapter1.loadMoreEnd();
        else
            mAdapter1.loadMoreComplete();
    }

    @Override
    public void onhotlistNodata(String msg) {
        OnOrderNodata();
    }

    @Override
    public void onhotlistFail(String Msg) {
        OnOrderFail();
    }
}
