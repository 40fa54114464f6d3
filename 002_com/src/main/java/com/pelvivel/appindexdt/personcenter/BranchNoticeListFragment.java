/*
 * Shows up to five notices for a fixed organisation and opens each one in an H5 screen.
 * findviewAdd attaches a PersonInfoDtAdapter, and donetworkAdd initialises it and creates the
 * presenter once. retryDataAdd requests page 1 with size 5 using the orgId and orgIdPath fields.
 * The OnEzbNoticeList* callbacks hand the trimmed result list, an empty state or a fail state to
 * the inherited OnOrder* methods.
 */
package com.pelvivel.appindexdt.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.PersonInfoDtAdapter;
import com.pelvivel.biz2.bean.ezb.FEzbNoticeListBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.ezb.EzbNoticeListPresenter;
import com.pelvivel.biz2.view.ezb.EzbNoticeListView;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPageYewuList;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;
import java.util.List;

public class BranchNoticeListFragment extends SlbBaseFragmentViewPageYewuList implements EzbNoticeListView {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmentyewulist1_common2;
    }

    @Override
    protected void donetworkAdd() {
        init_adapter(mAdapter1);

        // The presenter is created only on the first call, and retryDataAdd uses it together with
        // the two organisation fields.
        if (presenter == null) {
            presenter = new EzbNoticeListPresenter();
            presenter.onCreate(this);
        }
    }

    @Override
    protected void retryDataAdd() {
        String startTime = "";

        String  pageCurrent= 1 + "";
        String  pageSize= 5 + "";
        // The start time is sent empty. Unlike the other lists here, the organisation comes from
        // the fields rather than from the cached user.
        presenter.getEzbNoticeList(startTime, orgId, orgIdPath, pageCurrent, pageSize);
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
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FEzbNoticeListBean.ResultBean item = (FEzbNoticeListBean.ResultBean) adapter.getData().get(position);

                // The target screen is chosen by an action name built from the app's package name.
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct");
                // Opens the H5 screen with the item's app url plus the cached user's idCardHash,
                // when a user is cached.
                // The url is expected to already contain a query, since the hash is added with
                // "&".
                FgrxxBean result = (FgrxxBean) MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
                String url = item.getAppUrl();
                if (result != null && result.getResult() != null) {
                    url += "&idCardHash=" + result.getResult().getIdCardHash();
                }
                intent.putExtra("url", url);
                startActivity(intent);

            }
        });
    }

    private List<FEzbNoticeListBean> mList1;
    private PersonInfoDtAdapter mAdapter1;
    private EzbNoticeListPresenter presenter;
    /**
     * Fixed identifiers sent with every notice request.
     */
    private String orgId = "78881d4e-5b18-11e7-aa8f-0050569a68e4";
    private String orgIdPath = "030b9e46-b8ea-47ec-9feb-fb8c3eead801";

    @Override
    protected void findviewAdd() {
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, RecyclerView.VERTICAL, false));
        mList1 = new ArrayList<>();
        mAdapter1 = new PersonInfoDtAdapter();

        recyclerView1.setAdapter(mAdapter1);
    }

    @Override
    public void call(Object value) {

    }

    @Override
    public void onDestroyView() {
        // Releases the presenter together with the view, before the base class tears the view
        // down.
        if (presenter != null) {
            presenter.onDestory();
        }
        super.onDestroyView();
    }

    @Override
    public void OnEzbNoticeListSuccess(FEzbNoticeListBean bean) {
        if (bean.getResult() == null) {
            OnOrderNodata();
            return;
        }
        // A result of 7 notices is cut to its first 5, while a result of 4 or 5 passes through
        // unchanged.
        if (bean.getResult().size() > 4) {//处理首页只需要5条
            // subList gives a view of the reply's list, and setResult stores that view back into
            // the bean.
            List<FEzbNoticeListBean.ResultBean> result = bean.getResult().subList(0, 5);
            bean.setResult(result);
        }
        OnOrderSuccess(bean.getResult());
        // Load-more is switched off, so only the first page is ever shown.
        mAdapter1.setEnableLoadMore(false);
    }

    @Override
    public void OnEzbNoticeListNodata(String bean) {
        OnOrderNodata();
    }

    @Override
    public void OnEzbNoticeListFail(String errorMsg) {
        OnOrderFail();
    }
}
