/*
 * Shows the book modules of one category, which it reads from the "category" argument, in a
 * vertical list that loads by pull-to-refresh. setup triggers the first refresh automatically. The
 * adapter reports collect and uncollect taps back through ChildClick. This fragment shows a
 * progress dialog, sends the request, and on success sets isCollection on the book it stored in
 * the bean field and redraws the list. The dialog is dismissed on both success and failure.
 */
package com.pelvivel.appindexdt.two.dtLibrary.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.reader.http.HttpUrlReader;
import com.pelvivel.appcommon.util.MProgressUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.educate.SZLibraryCommonAdapter;
import com.pelvivel.biz2.bean.propaganda.BookYewuN;
import com.pelvivel.biz2.presenter.propaganda.DtLibraryPresenter;
import com.pelvivel.biz2.view.propagandad.BookYeWuNView;
import com.pelvivel.biz2.view.propagandad.CollectView;
import com.pelvivel.biz2.view.propagandad.UnCollectView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class SZLibraryCommonFragment extends SlbBaseLazyFragmentNew implements BookYeWuNView, SZLibraryCommonAdapter.ChildClick, CollectView, UnCollectView {

    private SmartRefreshLayout smartRefreshLayout;
    private SZLibraryCommonAdapter adapter;
    private DtLibraryPresenter mPresenter;
    private RecyclerView recyclerView;

    public static SZLibraryCommonFragment newInstance() {
        SZLibraryCommonFragment fragment = new SZLibraryCommonFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView,savedInstanceState);
        findView(rootView);
    }

    private void findView(View rootView) {
        smartRefreshLayout = rootView.findViewById(R.id.smarkLayout);
        recyclerView = rootView.findViewById(R.id.recycler);
        mPresenter = new DtLibraryPresenter();
        // One presenter serves three view roles, so book loading and collection results all return
        // to this fragment.
        mPresenter.setBookYeWuNView(this);
        mPresenter.setCollectView(this);
        mPresenter.setUncollectView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return true;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SZLibraryCommonAdapter(this);
        recyclerView.setAdapter(adapter);
        // The list starts empty so the screen shows nothing until the first load replaces it.
        adapter.addData(new ArrayList<>());
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every refresh refetches the same category from the arguments. newInstance
                // supplies an empty Bundle, so a fragment made that way sends a null category.
                mPresenter.getLibraryBooks("/api/edu/v2/app/library/category/module/list",getArguments().getString("category"));
            }
        });
        // autoRefresh fires the listener above, which is how the first load starts.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sz_library_common;
    }

    @Override
    public void onBookSuccess(BookYewuN bean) {
        smartRefreshLayout.finishRefresh();
        // The whole list is replaced, not appended, so repeated refreshes never duplicate rows.
        adapter.getData().clear();
        adapter.getData().addAll(bean.sublevels);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBookNodata(String bean) {
        // On no data or failure the previous rows stay. On failure the message is also shown as a
        // long toast.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onBookFail(String msg) {
        smartRefreshLayout.finishRefresh();
        ToastUtil.toastLong(msg);
    }

    @Override
    public void collect(BookYewuN.BookBean bean, int postiton) {
        // The book is kept so the result callback knows which entry to update. A later tap
        // overwrites it, so a result updates whichever book was tapped last.
        this.bean = bean;
        MProgressDialog.showProgress(requireContext(), MProgressUtil.INSTANCE.get());
        // Both actions use the same endpoint and differ only in the state argument: "1" here and
        // "0" in uncollect. The position argument is not used.
        mPresenter.collectV2(HttpUrlReader.READER_OPERATE_COLLECT_STATE_V2,"1",String.valueOf(bean.id));
    }

    @Override
    public void uncollect(BookYewuN.BookBean bean, int postiton) {
        this.bean = bean;
        MProgressDialog.showProgress(requireContext(), MProgressUtil.INSTANCE.get());
        mPresenter.collectV2(HttpUrlReader.READER_OPERATE_COLLECT_STATE_V2,"0",String.valueOf(bean.id));
    }

    /**
     * Row taps are accepted but do nothing.
     */
    @Override
    public void itemClick(BookYewuN.BookBean bean, int postiton) {

    }

    private BookYewuN.BookBean bean;

    @Override
    public void onCollectSuccess(String collectType) {
        // The stored bean's flag changes and then all rows are redrawn, so the row can show the
        // new state.
        bean.isCollection = 1;
        adapter.notifyDataSetChanged();
        MProgressDialog.dismissProgress();
    }

    @Override
    public void onCollectFail(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);
    }

    @Override
    public void onUnCollectSuccess(String collectType) {
        bean.isCollection = 0;
        adapter.notifyDataSetChanged();
        MProgressDialog.dismissProgress();
    }

    @Override
    public void onUnCollectFail(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created in findView, so the null check covers a destroy that happens
        // before setup.
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
    }
}
