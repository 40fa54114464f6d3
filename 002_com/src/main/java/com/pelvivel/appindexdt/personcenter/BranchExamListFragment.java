/*
 * Shows up to two exam entries for the cached user in a one-column list. findviewAdd attaches a
 * PersonStudyTestAdapter, and donetworkAdd initialises it and creates the presenter once.
 * retryDataAdd builds the request from the cached "userInfo" entry. Replies arrive through the
 * OnEzbExamList* callbacks, which pass the trimmed list, an empty state or a fail state to the
 * inherited OnOrder* methods.
 */
package com.pelvivel.appindexdt.personcenter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.PersonStudyTestAdapter;
import com.pelvivel.biz2.bean.ezb.FEzbExamListResponseBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.ezb.EzbExamListPresenter;
import com.pelvivel.biz2.view.ezb.EzbExamListView;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPageYewuList;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.List;

public class BranchExamListFragment extends SlbBaseFragmentViewPageYewuList implements EzbExamListView {


    private EzbExamListPresenter presenter;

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
        // The presenter is created only on the first call, and retryDataAdd relies on it being
        // set.
        if (presenter == null) {
            presenter = new EzbExamListPresenter();
            presenter.onCreate(this);
        }
    }

    @Override
    protected void retryDataAdd() {
        String startdate = "";

        // Without a cached user no request is sent, and the list keeps its current state.
        FgrxxBean result = (FgrxxBean) MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (result != null) {
            String idcord = result.getResult().getIdCardHash();
            String orgIdUser = result.getResult().getOrgId();
            // Asks for page 1 with limit 2, which matches the two rows kept in
            // OnEzbExamListSuccess; the start date is sent empty.
            String page = 1 + "";
            String limit = 2 + "";
            presenter.getEzbExamList(startdate, idcord, orgIdUser, page, limit);
        }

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
                FEzbExamListResponseBean.ListBean item = (FEzbExamListResponseBean.ListBean) adapter.getData().get(position);
                // Only status "4" reacts, by showing a toast; a click on any other status does
                // nothing.
                if ("4".equals(item.getStatus())) {
                    ToastUtils.showLong("此测试已结束");
                    return;
                }
            }
        });
    }

    private PersonStudyTestAdapter mAdapter1;

    @Override
    protected void findviewAdd() {
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, RecyclerView.VERTICAL, false));
        mAdapter1 = new PersonStudyTestAdapter();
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
    public void OnEzbExamListSuccess(List<FEzbExamListResponseBean.ListBean> bean) {
        // A null list is handled the same way as a no-data reply.
        if (bean == null) {
            OnOrderNodata();
            return;
        }
        // With more than 2 items, only the first two are kept. A 3-item list A, B, C shows A, B.
        if (bean.size() > 1) {
            bean.subList(2, bean.size()).clear();
        }
        OnOrderSuccess(bean);
        // Load-more is turned off after the rows are shown, so this list never pages past the
        // first reply.
        mAdapter1.setEnableLoadMore(false);
    }

    @Override
    public void OnEzbExamListNodata(String bean) {
        OnOrderNodata();

    }

    @Override
    public void OnEzbExamListFail(String errorMsg) {
        OnOrderFail();
    }
}
