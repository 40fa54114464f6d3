/*
 * Lists hot items for a channel in one column and decides on each tap whether to open a web page
 * or a native news screen. The arguments give the channel id and an optional title, and the title
 * picks the request in retryDataAdd: either the cmsAndHx list keyed by a device UUID or the paged
 * hotspot list. donetworkAdd creates the presenter on first use, retryDataAdd reads the page
 * through it, and the HomehotList callbacks feed the results to the base list and set the
 * load-more state from next_page. The adapter comes from findviewAdd and must exist before the
 * loading hooks and the click setup use it.
 */
package com.pelvivel.appindexdt.three.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.DTHotAdapter;
import com.pelvivel.biz2.bean.home.HotListBean;
import com.pelvivel.biz2.presenter.home.HomeHotListPresenter;
import com.pelvivel.biz2.view.home.HomehotList;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPageYewuList;

public class DtHotListFragment extends SlbBaseFragmentViewPageYewuList implements HomehotList {

    private String channelId;
    private String title;
    private DTHotAdapter dtHotAdapter;
    private HomeHotListPresenter presenter;

    @Override
    public void call(Object object) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = getArguments().getString("id");
        // newInstance stores only "id", so title stays null unless the caller adds a "title"
        // argument itself; in that case the hotspot request is used.
        title = getArguments().getString("title");

    }

    public static DtHotListFragment newInstance(String id) {
        DtHotListFragment fragment = new DtHotListFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmentyewulist1_common2;
    }


    @Override
    protected void donetworkAdd() {
        emptyview1.loading();
        init_adapter(dtHotAdapter);

        if (presenter == null) {
            presenter = new HomeHotListPresenter();
            presenter.onCreate(this);
        }
    }

    @Override
    protected void retryDataAdd() {

        // A null or empty title falls through to the plain hotspot request.
        if (title != null && !"".equals(title)) {
            // Only this exact title string switches to the cmsAndHx endpoint, which also sends the
            // page size and the UUID from AppModel.
            if (title.equals("精彩图文")) {

                presenter.getHotListuuid("/api/index/v1/app/cmsAndHx", channelId, mNextRequestPage + "", PAGE_SIZE + "", AppModel.Companion.getUUid());
            } else {
                presenter.getHotList1("/api/index/v1/app/hotspot", channelId, mNextRequestPage + "", PAGE_SIZE + "");
            }


        } else {

            presenter.getHotList1("/api/index/v1/app/hotspot", channelId, mNextRequestPage + "", PAGE_SIZE + "");
        }

    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(dtHotAdapter);
    }

    @Override
    protected void emptyviewAdd() {
        emptyview1.loading();
        init_adapter(dtHotAdapter);
    }

    @Override
    protected void onclickAdd() {
        dtHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                HotListBean.ListDataBean listDataBean = (HotListBean.ListDataBean) dtHotAdapter.getData().get(position);
                String link_url = ((HotListBean.ListDataBean) dtHotAdapter.getData().get(position)).link_url;
                // A non-empty link_url marks a web item; a null or empty one sends the whole bean
                // to StartOldAppUtil for the native news screen.
                if (link_url != null && !"".equals(link_url)) {
                    String packageName = AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct";
                    // The string is used as an intent action, not a class name, so the H5 screen
                    // must declare a matching intent filter or startActivity throws
                    // ActivityNotFoundException.
                    Intent intent = new Intent(packageName);
                    intent.putExtra("url", link_url);
                    intent.putExtra("isShowtoolbar", true);
                    startActivity(intent);
                } else {
                    StartOldAppUtil.INSTANCE.startNewsAct(requireContext(), listDataBean);
                }


            }
        });

    }


    @Override
    protected void findviewAdd() {


        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, OrientationHelper.VERTICAL, false));
        dtHotAdapter = new DTHotAdapter();
        recyclerView1.setAdapter(dtHotAdapter);
    }


    @Override
    public void onhotlistSuccess(HotListBean bean) {
        OnOrderSuccess(bean.list_data);
        // A next_page of -1 marks the last page and closes load-more; any other value only
        // finishes the current load, so scrolling can ask for the next page.
        if (bean.next_page == -1) {
            mAdapter1.loadMoreEnd();
        } else {
            mAdapter1.loadMoreComplete();
        }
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
