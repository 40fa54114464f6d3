/*
 * Lazily loaded fragment that lists library categories with their books and lets the user collect,
 * uncollect or open a book. Setup registers it with EventBus, creates a DtLibraryPresenter and the
 * adapter, then starts a pull-to-refresh; the refresh asks the presenter for the module list, and
 * the result returns through the BookYeWuNView callbacks. Book taps arrive through ChildClick.
 * Each tap stores the book in the bean field and runs its action inside a login-gated Runnable, so
 * network replies, presenter callbacks and EventBus events can update that same object in place
 * and redraw the list. onDestroy releases the presenter and the EventBus registration.
 */
package com.pelvivel.appindexdt.educate;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.reader.entity.CollectUpdateEvent;
import com.pelvolin.lighthouse.reader.http.HttpUrlReader;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
import com.pelvolin.lighthouse.reader.http.entity.ReaderOperateCollectStateApply;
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
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SZLibraryCommonFragment extends SlbBaseLazyFragmentNew
        implements BookYeWuNView, SZLibraryCommonAdapter.ChildClick, CollectView, UnCollectView {

    /**
     * Replaced each time findView runs; the previous instance is destroyed first so two presenters
     * never report to this fragment.
     */
    private DtLibraryPresenter mPresenter;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private SZLibraryCommonAdapter adapter;
    /**
     * The most recently tapped book, shared by the collect, uncollect and item handlers, by the
     * presenter success callbacks and by updateState. It stays null until the first tap.
     */
    private BookYewuN.BookBean bean;

    public static SZLibraryCommonFragment newInstance() {
        SZLibraryCommonFragment fragment = new SZLibraryCommonFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sz_library_common;
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);

        // The check matters because EventBus throws if the same subscriber is registered twice,
        // which would happen if setup ran again before onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册
        }

        findView(rootView);
    }

    private void findView(View rootView) {
        smartRefreshLayout = rootView.findViewById(R.id.smarkLayout);
        recyclerView = rootView.findViewById(R.id.recycler);

        if (mPresenter != null) {
            mPresenter.onDestory();
        }
        // The fragment acts as all three presenter views, so book-list, collect and uncollect
        // results all come back to the methods below.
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
        adapter.addData(new ArrayList<>());


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // The request sends the category module list path and the "category" argument.
                // Whichever result arrives (success, no data or failure), its callback ends the
                // refresh animation.
                mPresenter.getLibraryBooks("/api/edu/v2/app/library/category/module/list", getArguments().getString("category"));
            }
        });
        // autoRefresh shows the header and fires the listener above, so the first load uses the
        // same path as a manual pull.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onBookSuccess(BookYewuN bookYewuNs) {
        smartRefreshLayout.finishRefresh();
        // Replaces the whole category list with the response's sublevels; each category row then
        // builds its own inner book list.
        adapter.setNewData(bookYewuNs.sublevels);
    }

    @Override
    public void onBookNodata(String msg) {
        // An empty result leaves the current list in place and only stops the refresh indicator.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onBookFail(String msg) {
        smartRefreshLayout.finishRefresh();
        ToastUtil.toastLong(msg);
    }

    @Override
    public void collect(BookYewuN.BookBean bean, int postiton) {
        // The book is stored before the login gate so that updateState and the presenter callbacks
        // refer to it, even when the Runnable does not run straight away.
        this.bean = bean;

        // The request runs inside the Runnable handed to loginTowhere, so nothing is sent unless
        // that helper invokes it.
        SlbLoginUtil.get().loginTowhere(getActivity(), new Runnable() {
            @Override
            public void run() {

                MProgressDialog.showProgress(requireContext(), MProgressUtil.INSTANCE.get());
                ReaderOperateCollectStateApply apply = new ReaderOperateCollectStateApply();
                apply.id = bean.id;
                // operate 1 requests collecting the book; uncollect sends 0 to the same endpoint.
                apply.operate = 1;
                HttpHeaderUtil.get(HttpUrlReader.READER_OPERATE_COLLECT_STATE_V2, apply, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {
                    @Override
                    public void onSuccess(Response response, ReaderCollectStateReply resObj) {
                        // The flag changes only after the server replies with success. A full
                        // notifyDataSetChanged is used because rebinding the outer rows rebuilds
                        // each inner adapter, which is how the changed book cell is redrawn.
                        bean.isCollection = 1;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinished() {
                        // The progress dialog is closed here rather than in onSuccess, so it
                        // closes on whichever outcome reaches onFinished.
                        super.onFinished();
                        MProgressDialog.dismissProgress();
                    }
                });
            }
        });

    }

    @Override
    public void uncollect(BookYewuN.BookBean bean, int postiton) {
        this.bean = bean;
        SlbLoginUtil.get().loginTowhere(getActivity(), new Runnable() {
            @Override
            public void run() {
                MProgressDialog.showProgress(requireContext(), MProgressUtil.INSTANCE.get());
                ReaderOperateCollectStateApply apply = new ReaderOperateCollectStateApply();
                apply.id = bean.id;
                apply.operate = 0;
                HttpHeaderUtil.get(HttpUrlReader.READER_OPERATE_COLLECT_STATE_V2, apply, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {
                    @Override
                    public void onSuccess(Response response, ReaderCollectStateReply resObj) {
                        // Mirrors collect, but clears the flag so the cell returns to the
                        // uncollected style on the next bind.
                        bean.isCollection = 0;
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onFinished() {
                        super.onFinished();
                        MProgressDialog.dismissProgress();
                    }
                });
            }
        });

    }

    @Override
    public void itemClick(BookYewuN.BookBean bean, int postiton) {
        this.bean = bean;
        SlbLoginUtil.get().loginTowhere(getActivity(), new Runnable() {
            @Override
            public void run() {
                // Opens the book after the login gate passes, then logs an analytics event with
                // the book's id and resource type converted to strings.
                StartOldAppUtil.INSTANCE.startLibrary(getActivity(), bean);


                BuriedPointUtils.setBuriedSearchResult("dt-dttsg_details",
                        bean.resourceName,
                        "灯塔图书馆详情",
                        "dttsg",
                        String.valueOf(bean.id),
                        bean.resourceName, String.valueOf(bean.resourceType), "");

            }
        });
    }


    /**
     * Applies the event's collect state to the last tapped book, or reloads the list if none was tapped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateState(CollectUpdateEvent event) {
        // Only events of type 7788 are handled. Their code is copied straight into isCollection,
        // so code 0 shows the uncollected style and any other value shows the collected style.
        if (event.type == 7788) {

            if (bean != null) {
                bean.isCollection = event.code;
                adapter.notifyDataSetChanged();
            } else {
                // With no book tapped yet, there is nothing to patch, so the whole list is
                // reloaded instead.
                smartRefreshLayout.autoRefresh();
            }

        }
    }

    @Override
    public void onCollectSuccess(String type) {
        // Presenter-driven counterpart to the collect request above. It writes to the bean field,
        // so a book must have been tapped before this callback arrives.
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
    public void onUnCollectSuccess(String type) {
        // Same reliance on the bean field as onCollectSuccess, setting the uncollected state
        // before the list is redrawn.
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
        // The presenter and EventBus registration are released here and not in onDestroyView, so
        // they live as long as the fragment instance.
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//反注册
        }
    }
}
