/*
 * Lists hot items for one channel in a single column using the page-number base list, which starts
 * at page 0 with pages of 20. Each hook that starts a fresh load (donetworkAdd, refreshLayoutAdd,
 * emptyviewAdd) resets mNextRequestPage to 0. retryDataAdd then fetches that page from the hotspot
 * endpoint through a presenter that donetworkAdd creates on first use. Results return through the
 * HomehotList callbacks to the base list handlers. A tap opens link_url in the web screen through
 * a HiosHelperNew route or, when there is no link, opens a native news screen.
 */
package com.pelvivel.appindexdt.three.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.SlbBaseFragmentViewPageYewuListWithPageNum;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.DTHotAdapter1;
import com.pelvivel.biz2.bean.home.HotListBean;
import com.pelvivel.biz2.presenter.home.HomeHotListPresenter;
import com.pelvivel.biz2.view.home.HomehotList;
import com.just.agentweb.geek.hois3.HiosHelperNew;

public class DtHotListFragment1 extends SlbBaseFragmentViewPageYewuListWithPageNum implements HomehotList {

    private String channelId;
    private String channelName;
    private DTHotAdapter1 dtHotAdapter;
    private HomeHotListPresenter presenter;

    @Override
    public void call(Object object) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = getArguments().getString("id");
        channelName = getArguments().getString("channelName");

    }

    /**
     * channelName is stored next to id; only id is sent with each request.
     */
    public static DtHotListFragment1 newInstance(String id, String channelName) {
        DtHotListFragment1 fragment = new DtHotListFragment1();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("channelName", channelName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_houshotlist_fragment;
    }

    // Paging starts at page 0 with 20 items per page
    @Override
    protected int getInitialPageNum() {
        return 0;
    }

    @Override
    protected int getInitialPageSize() {
        return 20;
    }


    @Override
    protected void donetworkAdd() {
        emptyview1.loading();
        init_adapter(dtHotAdapter);
        // Resetting here keeps the first request at page 0, matching getInitialPageNum.
        mNextRequestPage = 0;
        if (presenter == null) {
            presenter = new HomeHotListPresenter();
            presenter.onCreate(this);
        }
    }

    @Override
    protected void retryDataAdd() {

        // The page size is a literal here that repeats getInitialPageSize, so change both
        // together.
        presenter.getHotList1("/api/index/v1/app/hotspot", channelId, mNextRequestPage + "", "20");
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(dtHotAdapter);
        // Pull-to-refresh restarts at page 0, so the refresh reloads from the first page.
        mNextRequestPage = 0;
    }

    @Override
    protected void emptyviewAdd() {
        emptyview1.loading();
        init_adapter(dtHotAdapter);
        mNextRequestPage = 0;
    }

    @Override
    protected void onclickAdd() {
        dtHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                HotListBean.ListDataBean listDataBean = (HotListBean.ListDataBean) dtHotAdapter.getData().get(position);
                String link_url = ((HotListBean.ListDataBean) dtHotAdapter.getData().get(position)).link_url;
                // A null or empty link_url sends the whole bean to StartOldAppUtil instead of the
                // web route.
                if (link_url != null && !"".equals(link_url)) {
                    HiosHelperNew.resolveAd(getActivity(), this, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct" + "{act}?" + "url=" + "{s}" + link_url);

                } else {
                    StartOldAppUtil.INSTANCE.startNewsAct(requireContext(), listDataBean);
                }


            }
        });


    }


    @Override
    protected void findviewAdd() {


        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, OrientationHelper.VERTICAL, false));
        dtHotAdapter = new DTHotAdapter1();
        recyclerView1.setAdapter(dtHotAdapter);
    }


    @Override
    public void onhotlistSuccess(HotListBean bean) {
        // Only the item list is forwarded; bean.next_page is not read here.
        OnOrderSuccess(bean.list_data);
    }

    @Override
    public void onhotlistNodata(String msg) {

        OnOrderNodata();
    }

    @Override
    public void onhotlistFail(String msg) {
        OnOrderFail();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestory();
        }
        super.onDestroyView();
    }


}
