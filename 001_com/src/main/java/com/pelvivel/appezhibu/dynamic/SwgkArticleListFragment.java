/*
 * Fragment that pages through the article list, built on hook methods from its base list class.
 * findviewAdd sets up a one-column list, the adapter, empty-view texts and the presenter.
 * retryDataAdd asks for a page of ten for the cached user's organisation. The presenter answers
 * through the three EzbSwgkArticleListView callbacks, which forward to the base class's success,
 * fail and no-data handlers. Taps open a detail screen through an implicit intent, and the
 * presenter is released in onDestroyView.
 */
package com.pelvivel.appezhibu.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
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
    private EzbSwgkArticleListPresenter presenter;
    private QzbSwgkArticleAdapter qzbSwgkArticleAdapter;

    /**
     * The arguments bundle stays empty; the fragment takes no parameters.
     */
    public static SwgkArticleListFragment newInstance() {
        SwgkArticleListFragment fragment = new SwgkArticleListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void refreshLayoutAdd() {
        // This passes the adapter created in findviewAdd, so findviewAdd has to run first or null
        // is passed.
        init_adapter(qzbSwgkArticleAdapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_branch_dynamic_todolist;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void retryDataAdd() {
        //请求网络数据
        FgrxxBean user = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        // The user comes from the cached "userInfo" JSON; if there is no cached user, or no
        // presenter exists yet, nothing is requested. orgId is sent twice, the first argument is
        // an empty string, and the page comes from mNextRequestPage with a size of 10.
        if (user != null) {

            if (presenter != null) {
                presenter.getEzbSwgkArticleList("",user.getResult().getOrgId(),
                        user.getResult().getOrgCode(),user.getResult().getOrgId(),mNextRequestPage,10);
            }

        }
    }

    @Override
    protected void emptyviewAdd() {
        // The empty-view hook and the network hook both do the same thing: show the loading state,
        // then initialise the adapter again.
        emptyview1.loading();
        init_adapter(qzbSwgkArticleAdapter);
    }

    @Override
    protected void donetworkAdd() {
        emptyview1.loading();
        init_adapter(qzbSwgkArticleAdapter);
    }

    @Override
    protected void onclickAdd() {

        // This dereferences the adapter, so it also relies on findviewAdd having run.
        qzbSwgkArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen opens only when MultiClickUtils.Muitilick returns true for
                // this tap.
                if (MultiClickUtils.Muitilick()) {
                    FEzbSwgkArticleListBean.DatalistBean item = (FEzbSwgkArticleListBean.DatalistBean) adapter.getItem(position);
                    String id = item.getId();
                    // The target activity is found by an action string built from the app package
                    // name, so it must declare that action; the item id and a fixed title go along
                    // as extras.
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
        // A span count of 1 with orientation 1 (vertical) and no reversal gives a single-column
        // vertical list.
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(),1,1,false));
        qzbSwgkArticleAdapter = new QzbSwgkArticleAdapter();
        recyclerView1.setAdapter(qzbSwgkArticleAdapter);
        emptyview1.notices("暂无数据","网络出了点问题","正在加载…","");
        EzbSwgkArticleListPresenter ezbSwgkArticleListPresenter = new EzbSwgkArticleListPresenter();
        presenter = ezbSwgkArticleListPresenter;
        // The presenter takes this fragment as its view; onDestroyView ends that link with
        // onDestory.
        presenter.onCreate(this);

    }

    @Override
    public void call(Object msg) {

    }

    @Override
    public void OnEzbSwgkArticleListSuccess(List<FEzbSwgkArticleListBean.DatalistBean> bean) {
        // size()>=0 holds for every list, so any non-null list, even an empty one, goes to
        // OnOrderSuccess; only null reaches OnOrderNodata.
        if (bean != null && bean.size()>=0){
            OnOrderSuccess(bean);
        }else {
            OnOrderNodata();
        }
    }

    @Override
    public void OnEzbSwgkArticleListFail(String s) {
        OnOrderFail();
    }

    @Override
    public void OnEzbSwgkArticleListNodata(String msg) {
        OnOrderNodata();
    }
    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before findviewAdd created the presenter.
        if (presenter != null)
            presenter.onDestory();
        super.onDestroyView();

    }

}
