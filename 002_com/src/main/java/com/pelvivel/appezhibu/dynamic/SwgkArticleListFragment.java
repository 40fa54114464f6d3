/*
 * Shows a paged list of articles for the signed-in user's organisation and opens a detail screen
 * when a row is tapped. findviewAdd sets up the single-column list, the adapter, the empty-view
 * messages and the presenter. The base class's load, refresh and empty-view hooks then go through
 * init_adapter, and retryDataAdd asks the presenter for page mNextRequestPage with 10 items.
 * Presenter callbacks route each result to the base class's OnOrderSuccess, OnOrderNodata or
 * OnOrderFail.
 */
package com.pelvivel.appezhibu.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.SlbBaseFragmentViewPageYewuList22;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.biz2.bean.ezb.FEzbSwgkArticleListBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.ezb.EzbSwgkArticleListPresenter;
import com.pelvivel.biz2.view.ezb.EzbSwgkArticleListView;
import com.pelvivel.ezhibu.R;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.List;

public class SwgkArticleListFragment extends SlbBaseFragmentViewPageYewuList22 implements EzbSwgkArticleListView {
    private EzbSwgkArticleListPresenter presenter;    //数据
    private QzbSwgkArticleAdapter qzbSwgkArticleAdapter;

    @Override
    public void call(Object o) {

    }

    /**
     * The arguments are an empty Bundle, so the fragment reads nothing from them.
     */
    public static SwgkArticleListFragment newInstance() {
        SwgkArticleListFragment fragment = new SwgkArticleListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_branch_dynamic_todolist;
    }


    @Override
    protected void donetworkAdd() {
        emptyview1.loading();
        init_adapter(qzbSwgkArticleAdapter);
    }

    @Override
    protected void retryDataAdd() {
        // The request needs the user stored under the userInfo key; if no user is stored, or if
        // findviewAdd has not yet created the presenter, no request is sent and the list stays as
        // it is.
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean != null) {
            if (presenter != null) {
                presenter.getEzbSwgkArticleList("", fgrxxBean.getResult().getOrgId(), fgrxxBean.getResult().getOrgCode(), fgrxxBean.getResult().getOrgId(),
                        mNextRequestPage, 10);
            }
        }
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(qzbSwgkArticleAdapter);
    }

    @Override
    protected void emptyviewAdd() {
        emptyview1.loading();
        init_adapter(qzbSwgkArticleAdapter);
    }

    @Override
    protected void onclickAdd() {
        // Dereferences the adapter, so this relies on findviewAdd having run first.
        qzbSwgkArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen starts only when MultiClickUtils.Muitilick() returns true; it
                // is reached through an action string built from the app package name and receives
                // the article id and a fixed title.
                if (MultiClickUtils.Muitilick()) {
                    String id = ((FEzbSwgkArticleListBean.DatalistBean) adapter.getItem(position)).getId();
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.SwgkArticleDetailActivity");
                    intent.putExtra("id", id);
                    intent.putExtra("title", "党务公开详情");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void findviewAdd() {
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        qzbSwgkArticleAdapter = new QzbSwgkArticleAdapter();
        recyclerView1.setAdapter(qzbSwgkArticleAdapter);
        emptyview1.notices("暂无数据", "网络出了点问题", "正在加载…", "");
        //数据
        presenter = new EzbSwgkArticleListPresenter();
        presenter.onCreate(this);
    }

    @Override
    public void onDestroyView() {
        // The presenter's onDestory runs before super.onDestroyView, while the fragment's views
        // still exist.
        if (presenter != null) {
            presenter.onDestory();
        }
        super.onDestroyView();
    }

    @Override
    public void OnEzbSwgkArticleListSuccess(List<FEzbSwgkArticleListBean.DatalistBean> bean) {
        // A null or empty page is handled like a no-data reply, so OnOrderSuccess only ever
        // receives a non-empty list.
        if (bean == null || bean.size() == 0) {
            OnOrderNodata();
            return;
        }
        OnOrderSuccess(bean);
    }

    @Override
    public void OnEzbSwgkArticleListNodata(String bean) {
        OnOrderNodata();

    }

    @Override
    public void OnEzbSwgkArticleListFail(String msg) {
        OnOrderFail();
    }

}
