/*
 * Lists the library books of one category and lets the user collect or uncollect them. findView
 * connects a DtLibraryPresenter to this fragment for book, collect and uncollect results. It also
 * sets up the list and its adapter, and makes each refresh request the module list for the
 * "category" argument. collect and uncollect remember the tapped book, show a loading dialog and
 * call collectV2. The matching success callback updates that remembered book and redraws the list,
 * while every collect callback closes the dialog.
 */
package com.pelvivel.appindexdt.two.dtLibrary.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.util.MProgressUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.educate.SZLibraryCommonAdapter;
import com.pelvivel.biz2.bean.propaganda.BookYewuN;
import com.pelvivel.biz2.presenter.propaganda.DtLibraryPresenter;
import com.pelvivel.biz2.view.propagandad.BookYeWuNView;
import com.pelvivel.biz2.view.propagandad.CollectView;
import com.pelvivel.biz2.view.propagandad.UnCollectView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import refreshapi.RefreshView;

import refreshlistener.RefreshListener;

import app.api.url.ApiUrls;
import com.pelvolin.frame.util.ToastUtil;
import dialog.LoadingDialogUtil;

public class SZLibraryCommonFragment extends SlbBaseLazyFragmentNew implements BookYeWuNView, SZLibraryCommonAdapter.ChildClick, CollectView, UnCollectView {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private DtLibraryPresenter mPresenter;
    private SZLibraryCommonAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sz_library_common;
    }

    @Override
    protected void setup(View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        findView(view);
    }

    /**
     * Also creates the presenter, so presenter calls only work after setup has run.
     */
    private void findView(View view) {
        smartRefreshLayout = view.findViewById(R.id.smarkLayout);
        recyclerView = view.findViewById(R.id.recycler);
        mPresenter = new DtLibraryPresenter();
        mPresenter.setBookYeWuNView(this);
        mPresenter.setCollectView(this);
        mPresenter.setUncollectView(this);
        // Vertical scrolling is always allowed, whatever else the layout manager would decide.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SZLibraryCommonAdapter(this);
        recyclerView.setAdapter(adapter);
        // The adapter starts with an empty list until the first book response arrives.
        adapter.addData(new ArrayList<>());

        smartRefreshLayout.a(new RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshView refreshLayout) {
                // The category comes from the fragment arguments; newInstance leaves it unset, so
                // Bundle.getString yields null unless a caller put "category" in.
                mPresenter.getLibraryBooks("/api/edu/v2/app/library/category/module/list", getArguments().getString("category"));
            }
        });
        smartRefreshLayout.e();
    }

    public static SZLibraryCommonFragment newInstance() {
        SZLibraryCommonFragment smartRefreshFragment = new SZLibraryCommonFragment();
        Bundle bundle = new Bundle();
        smartRefreshFragment.setArguments(bundle);
        return smartRefreshFragment;
    }

    @Override
    public void onBookSuccess(@NonNull BookYewuN data) {
        smartRefreshLayout.t();
        adapter.addData(data.sublevels);
    }

    @Override
    public void onBookFail(@Nullable String data) {
        smartRefreshLayout.t();
        // The failure message from the presenter is shown as a long toast.
        ToastUtil.toastLong(data);
    }

    @Override
    public void onBookNodata(@Nullable String data) {
        smartRefreshLayout.t();
    }

    @Override
    public void itemClick(BookYewuN.BookBean bean, int position) {

    }

    /**
     * Sends flag "0" with the book id as text, while collect sends "1"; for a book with id 42,
     * collect calls collectV2(addColBookV2Url, "1", "42").
     */
    @Override
    public void uncollect(BookYewuN.BookBean bean, int position) {
        this.bean = bean;
        LoadingDialogUtil.showLoading(requireContext(), MProgressUtil.INSTANCE.get());
        mPresenter.collectV2(ApiUrls.addColBookV2Url, "0", String.valueOf(bean.id));
    }

    @Override
    public void collect(BookYewuN.BookBean bean, int position) {
        this.bean = bean;
        LoadingDialogUtil.showLoading(requireContext(), MProgressUtil.INSTANCE.get());
        mPresenter.collectV2(ApiUrls.addColBookV2Url, "1", String.valueOf(bean.id));
    }

    /**
     * Book of the latest collect or uncollect call; the success callbacks change isCollection on
     * it, so it must be set before collectV2 is called.
     */
    private BookYewuN.BookBean bean;

    /**
     * @param data 成功返回
     */
    @Override
    public void onCollectSuccess(String data) {
        // Marks the stored book collected, then redraws every row because the adapter is not told
        // which position changed.
        bean.isCollection = 1;
        adapter.notifyDataSetChanged();
        LoadingDialogUtil.dismissLoading();
    }

    /**
     * @param data 失败返回
     */
    @Override
    public void onCollectFail(@Nullable String data) {
        LoadingDialogUtil.dismissLoading();
        // isCollection is left unchanged, so the row keeps its previous state.
        ToastUtils.showLong(data);
    }

    /**
     * @param data 成功返回
     */
    @Override
    public void onUnCollectSuccess(String data) {
        // Marks the stored book as not collected and redraws the whole list.
        bean.isCollection = 0;
        adapter.notifyDataSetChanged();
        LoadingDialogUtil.dismissLoading();
    }

    /**
     * @param data 失败返回
     */
    @Override
    public void onUnCollectFail(@Nullable String data) {
        LoadingDialogUtil.dismissLoading();
        ToastUtils.showLong(data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the presenter exists only once findView has run.
        if (mPresenter != null) mPresenter.onDestory();
    }
}
