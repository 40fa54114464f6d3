/*
 * Shows a one-column, paged list of party notices whose request path comes from the intent or an
 * opening link. findviewAdd reads the title and url and builds the DtNoticePartyAdapter.
 * donetworkAdd resets paging to page 0 with 20 rows and creates the presenter, and retryDataAdd
 * requests the current page. The DtPartyView callbacks pass rows, an empty result or a failure to
 * the base class. Tapping the centre title broadcasts a refresh-or-scroll request, and tapping a
 * row opens that notice.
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
import com.pelvivel.appindexdt.adapter.DtNoticePartyAdapter;
import com.pelvivel.biz2.bean.home.DtPartyBean;
import com.pelvivel.biz2.presenter.home.DtPartyPresenter;
import com.pelvivel.biz2.view.home.DtPartyView;
import com.pelvivel.libbase.baserecycleview.SlbBaseActivityYewuLists1;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libwebview.hois2.HiosHelper;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DtNoticePartyListAct extends SlbBaseActivityYewuLists1 implements View.OnClickListener,  DtPartyView {

    private String tablayoutId;
    private String title;
    private String requestUrl;
    /**
     * Hides the inherited mAdapter1 inside this class, so every use here means the
     * DtNoticePartyAdapter built in findviewAdd; code in the base class still sees its own field.
     */
    private DtNoticePartyAdapter mAdapter1;
    /**
     * Created once in donetworkAdd and released in onDestroy; retryDataAdd uses it without a null
     * check.
     */
    private DtPartyPresenter dtPartyPresenter;

    @Override
    public void onResume() {
        MyLogUtil.e("sssssss", "onResume");
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        if (dtPartyPresenter != null)
            dtPartyPresenter.onDestory();
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_notice;
    }

    @Override
    protected void findviewAdd() {
        // Page numbering here starts at 0, and donetworkAdd resets it to 0 again.
        mNextRequestPage = 0;
        LinearLayout ll_toobar = findViewById(R.id.ll_toobar);
        ll_toobar.setBackgroundColor(getResources().getColor(R.color.colorE50D02));
        ivBack.setVisibility(View.VISIBLE);

        tv_right.setVisibility(View.GONE);
        tv_right.setTextSize(16);
        tablayoutId = getIntent().getStringExtra("query1");
        title = getIntent().getStringExtra("title");
        requestUrl = getIntent().getStringExtra("url");

        //处理applink传值
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            // Same rule as the extras: with an action and a data Uri, all three values come from
            // the link. A url missing from the link becomes null and is then sent as the request
            // path.
            if (action != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    tablayoutId = uri.getQueryParameter("query1");
                    title = uri.getQueryParameter("title");
                    requestUrl = uri.getQueryParameter("url");
                }
            }

        }

        tvCenterContent.setText(title);
        FSNavBar fsNavBarTop = findViewById(R.id.title);
        fsNavBarTop.getTitleTextView().setText(title);


        // 10 dp in pixels, used for the spacing on every side of each row in the single column.
        int space = AutoSizeUtils.dp2px(this, 10f);
        recyclerView1.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        RecyclerView.ItemDecoration itemDecoration = ItemDecorationHelper.INSTANCE.getSimpleGridSpaceITemDecoration(this, 1, space, space, space);
        recyclerView1.addItemDecoration(itemDecoration);
        mAdapter1 = new DtNoticePartyAdapter();
        recyclerView1.setAdapter(mAdapter1);
        init_adapter(mAdapter1);
    }

    @Override
    protected void donetworkAdd() {
        // These resets run on every call, so each network start returns to page 0 with 20 rows per
        // page, whatever paging had reached; the presenter is still built only once.
        PAGE_SIZE = 20;
        mNextRequestPage = 0;
        if (dtPartyPresenter == null) {
            dtPartyPresenter = new DtPartyPresenter();
            dtPartyPresenter.onCreate(this);
        }
    }

    @Override
    protected void retryDataAdd() {
        String ii = PAGE_SIZE + "";
        String mm = mNextRequestPage + "";
        // Requests the url taken from the intent or the link. The page goes as a string, the size
        // argument is PAGE_SIZE, and the channel is null.
        dtPartyPresenter.getPartyList(requestUrl, mNextRequestPage + "", PAGE_SIZE,null);
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(mAdapter1);
    }

    @Override
    protected void emptyviewAdd() {
        init_adapter(mAdapter1);
    }

    @Override
    protected void onclickAdd() {
        tvCenterContent.setOnClickListener(this);
        tv_right.setOnClickListener(this);

        // Needs mAdapter1 from findviewAdd. Rows are cast to DtPartyBean.ListDataBean before being
        // handed to StartOldAppUtil.
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                DtPartyBean.ListDataBean  baseParamsBean2=(DtPartyBean.ListDataBean) adapter.getData().get(i);
                StartOldAppUtil.INSTANCE.startNewsAct(DtNoticePartyListAct.this,baseParamsBean2);

            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.baserecycleview_tv_center_content1) {
            Intent mIntent = new Intent();
            mIntent.setAction("刷新滚动广播Activity");
            // Sends one action either way; only the extra's value changes, depending on
            // isEnscrolly().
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
    public void OnPartySuccess(DtPartyBean bean) {
        // A null bean is routed to the no-data path instead of reaching OnOrderSuccess.
        if (bean != null)
            OnOrderSuccess(bean.getList_data());
        else
            OnOrderNodata();
    }

    @Override
    public void OnParty1Nodata(String msg) {
        OnOrderNodata();
    }

    @Override
    public void OnPartyFail(String Msg) {
        OnOrderFail();
    }
}
