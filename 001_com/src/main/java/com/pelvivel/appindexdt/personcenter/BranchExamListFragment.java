/*
 * Shows up to two of the signed-in user's exams in a single-column list, filling in the hooks of
 * the base paged-list fragment. donetworkAdd prepares the adapter and creates the presenter.
 * retryDataAdd reads the cached user record and asks the presenter for page "1" with size "2". The
 * presenter answers through the three OnEzbExamList callbacks, which hand the list, the failure or
 * the empty state to the base class's OnOrderSuccess, OnOrderFail or OnOrderNodata. Tapping an
 * exam whose status is "4" shows a toast.
 */
package com.pelvivel.appindexdt.personcenter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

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

/**
 * @description：试卷列表
 */
public class BranchExamListFragment extends SlbBaseFragmentViewPageYewuList implements EzbExamListView {

    private PersonStudyTestAdapter mAdapter1;
    private EzbExamListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragmentyewulist1_common2;
    }

    @Override
    protected void findviewAdd() {
        // A GridLayoutManager with a span count of 1 lays the items out as a plain vertical list.
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, LinearLayoutManager.VERTICAL, false));
        mAdapter1 = new PersonStudyTestAdapter();
        recyclerView1.setAdapter(mAdapter1);
    }

    @Override
    protected void onclickAdd() {
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FEzbExamListResponseBean.ListBean bean = (FEzbExamListResponseBean.ListBean) adapter.getData().get(position);
                // Only status "4" gets a response; taps on items with any other status do nothing.
                if (("4").equals(bean.getStatus())) {
                    ToastUtils.showLong("此测试已结束");
                }

            }
        });
    }


    @Override
    protected void retryDataAdd() {

        // The user record is parsed from JSON that MMKV caches under "userInfo". Without it, no
        // request is sent and the list stays as the base class left it.
        FgrxxBean userInfoBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (userInfoBean != null) {

            // This relies on donetworkAdd having already created presenter. The user's idCardHash
            // and orgId pick the exams, and the first argument is an empty string.
            presenter.getEzbExamList("", userInfoBean.getResult().getIdCardHash(), userInfoBean.getResult().getOrgId(), "1", "2");
        }
    }

    @Override
    protected void emptyviewAdd() {
        init_adapter(mAdapter1);
    }

    @Override
    protected void donetworkAdd() {
        init_adapter(mAdapter1);
        if (presenter == null) {
            presenter = new EzbExamListPresenter();
            presenter.onCreate(this);
        }
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(mAdapter1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // The presenter is released together with the view, before the base class tears the
            // view down.
            presenter.onDestory();
        }
        super.onDestroyView();
    }


    @Override
    public void call(Object data) {

    }

    @Override
    public void OnEzbExamListSuccess(List<FEzbExamListResponseBean.ListBean> listBeans) {

        if (listBeans == null) {
            OnOrderNodata();
            return;
        }

        // This trims the received list in place to its first two items. A list of 5 loses indices
        // 2 to 4, and a list of exactly 2 clears an empty sublist. Load-more is then switched off,
        // so this single page is all that shows.
        if (listBeans.size() > 1) {
            listBeans.subList(2, listBeans.size()).clear();
        }
        OnOrderSuccess(listBeans);
        mAdapter1.setEnableLoadMore(false);

    }

    @Override
    public void OnEzbExamListFail(String msg) {
        OnOrderFail();
    }

    @Override
    public void OnEzbExamListNodata(String msg) {
        OnOrderNodata();
    }
}
