/*
 * Shows the logged-in user's collected reader resources from the server as a paged three-column
 * grid, or a login prompt when no user is logged in. refreshData picks the view and triggers
 * onRefresh, which resets mPage to "1" and calls getDataFromServer to replace the list. onLoadMore
 * requests the page named by the last reply and appends it. Selection lives in each item's
 * isChecked flag, set by ChooseAll and cleared by notifyData, and unCollect sends the checked ids
 * to the server and reloads. Both requests store their tags in requestTag so onDestroy can cancel
 * them.
 */
package com.pelvolin.lighthouse.reader.amodule.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.amodule.adapter.ReaderMyCollectAdapter;
import com.pelvolin.lighthouse.reader.biz.ReaderApiMgr;
import com.pelvolin.lighthouse.reader.biz.StartLibraryUtil;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectListReply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 阅读器的我的收藏
 */
public class ReaderMyCollectFragment extends BaseFrameFrag {
    private ZRecyclerView        zRecyclerView;
    private ReaderMyCollectAdapter mRecyclerViewAdapter;

    /**
     * Page to request next, kept as a string: reset to "1" on refresh and replaced by the reply's
     * next_page after each successful load that is not the last.
     */
    private String   mPage     = "1";

    /**
     * Slot 0 holds the list request's tag and slot 1 the uncollect request's tag.
     */
    private String[] requestTag = new String[2];
    private RelativeLayout rlNotLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until createView has set the views, since refreshData uses both rlNotLogin and
        // zRecyclerView.
        if (zRecyclerView!=null){
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels any request still tagged in requestTag before the fragment is torn down.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    public static ReaderMyCollectFragment newInstance() {
        Bundle          args     = new Bundle();
        ReaderMyCollectFragment fragment = new ReaderMyCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_reader_my_collect;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        rlNotLogin = getView(R.id.rl_notlogin);
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setGridLayout(true, 3);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = "1";
                zRecyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            // Leaves mPage as is, so the request uses the next_page from the previous successful
            // reply.
            @Override
            public void onLoadMore() {
                getDataFromServer(1);
            }
        });
        // The login button is always wired, since the user may log out later. A
        // successful login calls refreshData, which then shows the list.
        Button btnReaderLogin = getView(R.id.btn_reader_login);
        btnReaderLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, LoginActivity.class);
                startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        // Only a RESULT_OK return reloads; any other result leaves the prompt
                        // showing.
                        if (resultCode == Activity.RESULT_OK) {
                            refreshData();
                        }
                    }
                });
            }
        });
        super.createView(savedInstanceState);
    }


    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        refreshData();
    }

    /**
     * Login is checked on every call, so logging in or out between resumes switches between the
     * prompt and the list. The request starts only when a user is logged in.
     */
    private void refreshData() {
        if (!UserMgr.isLogin()) {
            rlNotLogin.setVisibility(View.VISIBLE);
            zRecyclerView.setVisibility(View.GONE);
        } else {
            rlNotLogin.setVisibility(View.GONE);
            zRecyclerView.setVisibility(View.VISIBLE);
            zRecyclerView.refreshWithPull();
        }
    }

    /**
     * type 为 0 时刷新列表，否则追加数据
     */
    public void getDataFromServer(final int type) {
        // Only the latest list request's tag is kept; a new call overwrites slot 0.
        requestTag[0] = ReaderApiMgr.requestCollectStateList(mPage, new ZResponse<ReaderCollectListReply>(ReaderCollectListReply.class) {
            @Override
            public void onSuccess(Response response, ReaderCollectListReply resObj) {
                setDataToRecyclerView(resObj.list_data, type == 0);
                // A next_page of "-1" marks the last page and switches the list to its no-more
                // state instead of advancing mPage.
                if ("-1".equals(resObj.next_page)) {
                    zRecyclerView.setNoMore(true, 16, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage = resObj.next_page;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Passes null data to the adapter: through setDatas for a refresh (type 0), or
                // addDatas for load more.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and error, ending the pull or load state.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * isClear true replaces the adapter's data and false appends to it; the adapter and its click
     * listener are created once, on the first call.
     */
    public void setDataToRecyclerView(List<ReaderResourceInfo> listData, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new ReaderMyCollectAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ReaderResourceInfo>() {
                @Override
                public void onItemClick(View covertView, int position, ReaderResourceInfo data) {
                    //管理模式禁止翻页
                    if (SPUtil.getBoolean("COLLECT_IS_CHECKED", false)) {
                        return;
                    }
                    // The numeric id is turned into a string by concatenation before being passed
                    // on.
                    StartLibraryUtil.startDtLibraryInfo(requireContext(), data.id + "");
                }
            });
        }
        if (isClear) {
            mRecyclerViewAdapter.setDatas(listData);
        } else {
            mRecyclerViewAdapter.addDatas(listData);
        }
    }

    /**
     * flag true also unchecks every item before redrawing; false only redraws.
     */
    public void notifyData(boolean flag) {
        if (mRecyclerViewAdapter != null) {
            if (flag) {
                ArrayList<ReaderResourceInfo> listReaderCollect = mRecyclerViewAdapter.getDatas();
                for (ReaderResourceInfo newsBean : listReaderCollect) {
                    newsBean.isChecked = false;
                }
            }
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    public void ChooseAll() {
        if (mRecyclerViewAdapter != null) {
            ArrayList<ReaderResourceInfo> listReaderCollect = mRecyclerViewAdapter.getDatas();
            for (ReaderResourceInfo newsBean : listReaderCollect) {
                newsBean.isChecked = true;
            }
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    //移除收藏
    public void unCollect(final BookshelfFragment.OnCollectDeleteSuccess onSuccessListener) {
        // Only checked items are sent. For example, checked ids 3 and 7 build "3,7,", and the
        // trailing comma is then removed to leave "3,7".
        List<ReaderResourceInfo> listData = mRecyclerViewAdapter.getDatas();
        if (listData != null) {
            StringBuilder ids = new StringBuilder();
            for (ReaderResourceInfo newsBean : listData) {
                if (newsBean.isChecked) {
                    ids.append(newsBean.id).append(",");
                }
            }
            if (ids.length() > 0) {
                ids.delete(ids.length() - 1, ids.length());
                // On both success and error, the list is reloaded; the listener's onSuccess is
                // called only on success, and an error is reported.
                requestTag[1] = ReaderApiMgr.operateCollectStateList(ids.toString(), new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {
                    @Override
                    public void onSuccess(Response response, ReaderCollectStateReply resObj) {
                        zRecyclerView.refreshWithPull();
                        onSuccessListener.onSuccess();
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        zRecyclerView.refreshWithPull();
                    }
                });
            } else {
                // Nothing is sent when no item is checked.
                ToastUtil.toastShort("请选中删除对象");
            }
        }
    }

}
