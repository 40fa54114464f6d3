/*
 * Fragment form of the party notice list: it shows notices for the channel_id passed in its
 * arguments, one page at a time. findviewAdd reads the channel and builds the adapter,
 * donetworkAdd creates the presenter, and retryDataAdd requests page mNextRequestPage from
 * /api/index/v1/app/hotspot. The DtPartyView callbacks hand the result to the paging base class.
 * The two overrides at the end give the starting page number 1 and page size 10.
 */
package com.pelvivel.appindexdt.three;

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

public class DwgkListFragment extends  SlbBaseFragmentViewPageYewuListWithPageNum implements DtPartyView {
    private DtNoticePartyAdapter mAdapter1;
    private DtPartyPresenter dtPartyPresenter;
    private String channel_id;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The check covers a fragment destroyed before donetworkAdd ran.
        if (dtPartyPresenter != null)
            dtPartyPresenter.onDestory();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dwgk_list;
    }

    @Override
    protected void findviewAdd() {
        // Starts at 1, matching getInitialPageNum below.
        mNextRequestPage = 1;
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments. A missing key gives null, which is then sent as the channel.
        channel_id = requireArguments().getString("channel_id");

        int space = AutoSizeUtils.dp2px(requireContext(), 10f);
        recyclerView1.setLayoutManager(new GridLayoutManager(requireContext(), 1, GridLayoutManager.VERTICAL, false));
        RecyclerView.ItemDecoration itemDecoration = ItemDecorationHelper.INSTANCE.getSimpleGridSpaceITemDecoration(requireContext(), 1, space, space, space);
        recyclerView1.addItemDecoration(itemDecoration);
        mAdapter1 = new DtNoticePartyAdapter();
        recyclerView1.setAdapter(mAdapter1);
        init_adapter(mAdapter1);
    }

    @Override
    protected void donetworkAdd() {
        if (dtPartyPresenter == null) {
            dtPartyPresenter = new DtPartyPresenter();
            dtPartyPresenter.onCreate(this);
        }
    }

    @Override
    protected void retryDataAdd() {
        // Reuses the hot list path but passes channel_id as the last argument; the page number
        // goes as a string and the size as PAGE_SIZE.
        dtPartyPresenter.getPartyList("/api/index/v1/app/hotspot", mNextRequestPage + "", PAGE_SIZE, channel_id);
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
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                DtPartyBean.ListDataBean baseParamsBean2 = (DtPartyBean.ListDataBean) adapter.getData().get(i);
                // requireContext throws if the fragment is no longer attached when the tap is
                // delivered.
                StartOldAppUtil.INSTANCE.startNewsAct(requireContext(), baseParamsBean2);
            }
        });

    }



    @Override
    public void OnPartySuccess(DtPartyBean bean) {
        // A null bean goes to the no-data path rather than to OnOrderSuccess.
        if (bean != null)
            OnOrderSuccess(bean.getList_data());
        else
            OnOrderNodata();
    }

    @Override
    public void OnParty1Nodata(String bean) {
        OnOrderNodata();
    }

    @Override
    public void OnPartyFail(String msg) {
        OnOrderFail();
    }

    @Override
    protected int getInitialPageNum() {
        return 1;
    }

    @Override
    protected int getInitialPageSize() {
        return 10;
    }
}
