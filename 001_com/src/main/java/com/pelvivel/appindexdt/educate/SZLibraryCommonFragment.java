/*
 * Shows one library category as a pull-to-refresh list of sub-categories, each with its books, and
 * handles opening, collecting and uncollecting those books. setup registers the fragment on the
 * default EventBus and calls findView, which creates a DtLibraryPresenter wired back to this
 * fragment as its book, collect and uncollect view. The refresh listener asks the presenter for
 * the list using the category argument, and onBookSuccess replaces the rows. Book actions arrive
 * from SZLibraryCommonAdapter through ChildClick, store the book in the bean field, and run behind
 * SlbLoginUtil.loginTowhere. Collection changes are written into that book, and then the whole
 * list is redrawn.
 */
package com.pelvivel.appindexdt.educate;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderOperateCollectStateApply;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.MProgressUtil;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.propaganda.BookYewuN;
import com.pelvivel.biz2.presenter.propaganda.DtLibraryPresenter;
import com.pelvivel.biz2.view.propagandad.BookYeWuNView;
import com.pelvivel.biz2.view.propagandad.CollectView;
import com.pelvivel.biz2.view.propagandad.UnCollectView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.SlbLoginUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.f_2;

import tu.g_2;

import com.pelvolin.frame.util.ToastUtil;

import app.api.url.ApiUrls;

import app.model3.IntPair;

import ko.b_2;

import com.pelvolin.frame.http.response.ZResponse;

import org.greenrobot.eventbus.EventBus;

public class SZLibraryCommonFragment  extends SlbBaseLazyFragmentNew implements BookYeWuNView, SZLibraryCommonAdapter.ChildClick, CollectView, UnCollectView {

    private RecyclerView recyclerView;
    private SZLibraryCommonAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;

    private DtLibraryPresenter mPresenter;
    /**
     * Holds the last book acted on in this fragment. The presenter success callbacks and the 7788
     * sync update this object rather than looking a book up.
     */
    private BookYewuN.BookBean bean;

    private void findView(View view){
        smartRefreshLayout = view.findViewById(R.id.smarkLayout);
        recyclerView = view.findViewById(R.id.recycler);

        // If the view is set up again, the previous presenter is destroyed first, so only one
        // presenter keeps callbacks into this fragment.
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
        mPresenter = new DtLibraryPresenter();
        mPresenter.setBookYeWuNView(this);
        mPresenter.setCollectView(this);
        mPresenter.setUncollectView(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new SZLibraryCommonAdapter(this);
        recyclerView.setAdapter(adapter);
        // Adding an empty list leaves the adapter with no rows until the first load succeeds.
        adapter.addData(new ArrayList<>());

        smartRefreshLayout.a(new g_2() {
            @Override
            public void onRefresh(@NonNull f_2 refreshLayout) {
                // newInstance puts no "category" key in the arguments, so unless a caller adds
                // one, getString returns null and the request is made with a null category.
                mPresenter.getLibraryBooks("/api/edu/v2/app/library/category/module/list", getArguments().getString("category"));
            }
        });
        smartRefreshLayout.e();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sz_library_common;
    }

    public static SZLibraryCommonFragment newInstance() {
        SZLibraryCommonFragment fragment = new SZLibraryCommonFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setup(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        findView(view);
    }

    @Override
    public void onBookNodata(@Nullable String msg) {
        // An empty result ends the refresh but keeps the rows already on screen.
        smartRefreshLayout.t();
    }

    @Override
    public void onBookFail(@Nullable String msg) {
        smartRefreshLayout.t();
        ToastUtil.toastLong(msg);
    }

    @Override
    public void onBookSuccess(@NonNull BookYewuN book) {
        smartRefreshLayout.t();
        // sublevels replaces every row, and each row builds its own inner book list when it is
        // bound.
        adapter.setNewData(book.sublevels);
    }

    @Override
    public void collect(BookYewuN.BookBean bean, int position) {
        // Stored before the login step so the presenter callbacks and the sync event can find this
        // book later.
        this.bean = bean;
        SlbLoginUtil.get().loginTowhere(getActivity(), new Runnable() {
            @Override
            public void run() {

                b_2.k(
                        requireContext(),
                        MProgressUtil.INSTANCE.get()
                );

                ReaderOperateCollectStateApply apply = new ReaderOperateCollectStateApply();
                apply.id = bean.id;
                // operate 1 asks the server to add the book to the collection; uncollect sends the
                // same request to the same URL with operate 0.
                apply.operate = 1;
                HttpHeaderUtil.get(ApiUrls.addColBookV2Url, apply, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // b_2.e() sits in onFinished rather than in onSuccess, paired with the
                        // b_2.k call made before the request.
                        b_2.e();
                    }

                    @Override
                    public void onSuccess(Response response, ReaderCollectStateReply reply) {
                        bean.isCollection = 1;
                        // notifyDataSetChanged redraws every row, and each row builds a new inner
                        // adapter, so the changed flag appears on the book's collect label.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public void uncollect(BookYewuN.BookBean bean, int position) {
        this.bean = bean;

        SlbLoginUtil.get().loginTowhere(getActivity(), new Runnable() {
            @Override
            public void run() {

                b_2.k(
                        requireContext(),
                        MProgressUtil.INSTANCE.get()
                );

                ReaderOperateCollectStateApply apply = new ReaderOperateCollectStateApply();
                apply.id = bean.id;
                apply.operate = 0;
                HttpHeaderUtil.get(ApiUrls.addColBookV2Url, apply, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        b_2.e();
                    }

                    @Override
                    public void onSuccess(Response response, ReaderCollectStateReply reply) {
                        bean.isCollection = 0;
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public void itemClick(BookYewuN.BookBean bean, int position) {
        this.bean = bean;

        SlbLoginUtil.get().loginTowhere(getActivity(), new Runnable() {
            @Override
            public void run() {

                // After StartOldAppUtil.startLibrary is called, a details event is recorded with
                // the book's id, name and resourceType.
                StartOldAppUtil.INSTANCE.startLibrary(getActivity(), bean);
                BuriedPointUtils.setBuriedSearchResult("dt-dttsg_details",
                        bean.resourceName, "灯塔图书馆详情", "dttsg",
                        String.valueOf(bean.id), bean.resourceName, String.valueOf(bean.resourceType), "");
            }
        });
    }

    @Override
    public void onCollectSuccess(String msg) {
        // This presenter path also writes into the stored bean, so it relies on collect or
        // uncollect having set that field first.
        bean.isCollection = 1;
        adapter.notifyDataSetChanged();
        b_2.e();
    }

    @Override
    public void onCollectFail(@Nullable String msg) {
        b_2.e();
        ToastUtils.showLong(msg);
    }

    @Override
    public void onUnCollectSuccess(String msg) {
        bean.isCollection = 0;
        adapter.notifyDataSetChanged();
        b_2.e();
    }

    @Override
    public void onUnCollectFail(@Nullable String msg) {
        b_2.e();
        ToastUtils.showLong(msg);
    }

    // 7788 为收藏状态同步事件，有当前书籍时直接更新，否则重新加载
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateState(IntPair param) {
        if (param.first == 7788) {
            if (bean != null) {
                // param.second is copied straight into the flag; the child adapter then shows 0 as
                // not collected and any other value as collected.
                bean.isCollection = param.second;
                adapter.notifyDataSetChanged();
            } else {
                smartRefreshLayout.e();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is released and the EventBus registration made in setup is removed, so no
        // load result or sync event reaches this fragment after it is destroyed.
        if (mPresenter != null) {
            mPresenter.onDestory();
        }

        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
