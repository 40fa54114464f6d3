/*
 * View-pager page that lists DtPartyBean rows for one channel, taken from the "channel_id"
 * argument. The base class runs the *Add hooks and paging, starting at getInitialPageNum() with
 * getInitialPageSize() rows per page. retryDataAdd sends the current page and the channel to
 * DtPartyPresenter, whose callbacks lead to OnOrderSuccess, OnOrderNodata or OnOrderFail. Success
 * also passes next_page on, so the base class can decide whether more pages remain.
 */
package com.pelvivel.appindexdt.three;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.SlbBaseFragmentViewPageYewuListWithPageNum;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appcommon.widget.recyclerview.divider.ItemDecorationHelper;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.DtNoticePartyAdapter;
import com.pelvivel.biz2.bean.home.DtPartyBean;
import com.pelvivel.biz2.presenter.home.DtPartyPresenter;
import com.pelvivel.biz2.view.home.DtPartyView;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DwgkListFragment extends SlbBaseFragmentViewPageYewuListWithPageNum implements DtPartyView {

    private DtPartyPresenter dtPartyPresenter;
    private DtNoticePartyAdapter mAdapter1;
    private String channel_id;

    @Override
    public void OnPartySuccess(DtPartyBean bean) {
        // A null bean counts as no data, and next_page is handed over together with the rows.
        if (bean != null) {
            OnOrderSuccess(bean.getList_data(),bean.getNext_page());
        } else {
            OnOrderNodata();
        }
    }

    @Override
    public void OnParty1Nodata(String errorMessage) {
        OnOrderNodata();
    }

    @Override
    public void OnPartyFail(String errorMessage) {
        OnOrderFail();
    }

    @Override
    protected void donetworkAdd() {
        // Creates the presenter once, and retryDataAdd needs it to exist before the first request.
        if (dtPartyPresenter == null) {
            dtPartyPresenter = new DtPartyPresenter();
            dtPartyPresenter.onCreate(this);
        }
    }

    @Override
    protected void emptyviewAdd() {
        init_adapter(mAdapter1);
    }

    @Override
    protected void findviewAdd() {

        // requireArguments throws when no bundle was set, while a missing "channel_id" key just
        // leaves channel_id null.
        Bundle arguments = requireArguments();
        channel_id = arguments.getString("channel_id");
        // 第四个参数就是排序方法，false或true，正逆序
        recyclerView1.setLayoutManager(new GridLayoutManager(requireContext(), 1, RecyclerView.VERTICAL, false));
        // 0 dp gives 0 px, so rows sit with no gaps.
        int value = AutoSizeUtils.dp2px(requireContext(), 0);
        RecyclerView.ItemDecoration simpleGridSpaceITemDecoration = ItemDecorationHelper.INSTANCE.getSimpleGridSpaceITemDecoration(requireContext(), 1, value, value, value);
        recyclerView1.addItemDecoration(simpleGridSpaceITemDecoration);
        mAdapter1 = new DtNoticePartyAdapter();
        recyclerView1.setAdapter(mAdapter1);
        init_adapter(mAdapter1);
    }

    @Override
    public void onDestroy() {
        // The null check covers destruction before donetworkAdd has run.
        if (dtPartyPresenter != null) {
            dtPartyPresenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(mAdapter1);
    }

    @Override
    protected void retryDataAdd() {
        // The request path is fixed, and only the page number and channel_id change from call to
        // call.
        dtPartyPresenter.getPartyList( "/api/index/v1/app/hotspot", "" + mNextRequestPage, PAGE_SIZE, channel_id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dwgk_list;
    }



    @Override
    protected void onclickAdd() {
        // click
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DtPartyBean.ListDataBean item = (DtPartyBean.ListDataBean) adapter.getData().get(position);
                // requireContext throws if a click arrives while the fragment is detached.
                StartOldAppUtil.INSTANCE.startNewsAct(requireContext(), item);
            }
        });
    }

    @Override
    protected int getInitialPageNum() {
        // Paging starts at page 0, as in the activities of this package.
        return 0;
    }

    @Override
    protected int getInitialPageSize() {
        // Ten rows per page, unlike the 20 set in DtNoticePartyListAct.
        return 10;
    }
}
