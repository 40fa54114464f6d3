/*
 * Shows the user's collected reading resources as a paged list, opens the matching reader screen
 * for a tapped item and deletes a checked selection. Pull-to-refresh resets the page to "1" and
 * replaces the data. Load-more appends the page the server last reported in next_page, until it
 * answers "-1". The adapter is created on the first response, success or error, and the selection
 * methods expect it to exist. Each item's isChecked flag holds the selection, and a
 * shared-preference edit flag decides whether a tap opens the item; a RESULT_OK from any opened
 * screen reloads the list.
 */
package com.pelvolin.lighthouse.master.amodule.personal.collect.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.personal.collect.activity.CollectActivity;
import com.pelvolin.lighthouse.master.amodule.personal.collect.adapter.ReaderCollectAdapter;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderNewspaperActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderPageActivity;
import com.pelvolin.lighthouse10.reader.amodule.activity.TingshuActivity;
import com.pelvolin.lighthouse.reader.http.HttpUrlReader;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectListApply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectListReply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class ReaderCollectListFragment extends BaseFragment {
    private ZRecyclerView zRecyclerView;
    /**
     * Page to request next, kept as the server's string. It is reset to "1" on refresh and
     * replaced by next_page after each successful page.
     */
    private String mPage = "1";
    private ReaderCollectAdapter mRecyclerViewAdapter;


    public static ReaderCollectListFragment newInstance() {
        Bundle args = new Bundle();
        ReaderCollectListFragment fragment = new ReaderCollectListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_collect;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        View mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);
        zRecyclerView.setEmptyView(mEmptyView);

        //刷新和下载加载更多监听
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Reset before the request, so a refresh always starts from the first page and
                // load-more is offered again after an earlier end of list.
                mPage = "1";
                zRecyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                // Passing 1 makes the response append to the list instead of replacing it.
                getDataFromServer(1);
            }
        });

        super.createView(savedInstanceState);

    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        refreshData();
    }

    /**
     * Reloads through the list's pull-refresh instead of calling getDataFromServer directly, so
     * the indicator shows and the page reset in onRefresh applies.
     */
    private void refreshData() {
        zRecyclerView.refreshWithPull();

    }


    /**
     * isRefresh 0 replaces the list and any other value appends. mPage is read when the request is
     * built, so a load-more after a page that returned next_page "3" asks for page 3.
     */
    public void getDataFromServer(final int isRefresh) {
        ReaderCollectListApply newsListApplyApply = new ReaderCollectListApply();
        newsListApplyApply.page = mPage;
        HttpHeaderUtil.get(HttpUrlReader.READER_COLLECT_LIST, newsListApplyApply, new ZResponse<ReaderCollectListReply>(ReaderCollectListReply.class) {
            @Override
            public void onSuccess(Response response, ReaderCollectListReply resObj) {
                setDataToRecyclerView(resObj.list_data, isRefresh == 0);

                // "-1" marks the last page: the list stops offering load-more and mPage keeps its
                // value. Any other value, e.g. "2", becomes the page for the next load-more.
                if ("-1".equals(resObj.next_page)) {
                    zRecyclerView.setNoMore(true, 4, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage = resObj.next_page;
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                super.onError(errorCode, error);
                // Passing null still runs the adapter creation, so later selection calls find an
                // adapter even when the first load fails.
                setDataToRecyclerView(null, isRefresh == 0);

            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh or load-more indicator once the request completes, whichever
                // result callback ran before.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<ReaderResourceInfo> listData, boolean isClean) {
        // Created once, so the click listener is attached only here and is not added again for
        // later pages.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new ReaderCollectAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ReaderResourceInfo>() {
                @Override
                public void onItemClick(View covertView, int position, ReaderResourceInfo data) {
                    // Read at click time, so switching edit mode needs no new listener.
                    boolean editFlag = SPUtil.getBoolean("COLLECT_IS_CHECKED", false);
                    // in edit mode a click only toggles selection
                    if (!editFlag) {
                        // Routing is by resourceType. 5 opens TingshuActivity with only the
                        // resourceId, 2 opens ReaderNewspaperActivity with the whole item, and any
                        // other value opens ReaderPageActivity with the whole item. Each route
                        // reloads the list when the opened screen returns RESULT_OK.
                        if (data.resourceType == 5) {
                            Intent intent = new Intent(mActivity, TingshuActivity.class);
                            // FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an instance of the
                            // target already in the task, finishing the activities above it,
                            // instead of stacking another one on top.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("resourceId", data.resourceId);
                            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                                @Override
                                public void onResult(int resultCode, Intent data) {
                                    if (resultCode == Activity.RESULT_OK) {
                                        refreshData();
                                    }
                                }
                            });
                        } else if (data.resourceType == 2) {
                            Intent intent = new Intent(mActivity, ReaderNewspaperActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("resourceInfo", data);
                            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                                @Override
                                public void onResult(int resultCode, Intent data) {
                                    if (resultCode == Activity.RESULT_OK) {
                                        refreshData();
                                    }
                                }
                            });
                        } else {
                            // Unlike the other two routes this one adds no CLEAR_TOP flag, so the
                            // standard launch behavior applies.
                            Intent intent = new Intent(mActivity, ReaderPageActivity.class);
                            intent.putExtra("resourceInfo", data);
                            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                                @Override
                                public void onResult(int resultCode, Intent data) {
                                    if (resultCode == Activity.RESULT_OK) {
                                        refreshData();
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
        if (isClean) {
            mRecyclerViewAdapter.setDatas(listData);
        } else {
            mRecyclerViewAdapter.addDatas(listData);
        }
    }

    /**
     * With unSelectAll every loaded item is unchecked before the redraw; otherwise it only
     * redraws. Does nothing before the first response.
     */
    public void notifyData(boolean unSelectAll) {
        if (mRecyclerViewAdapter != null) {
            if (unSelectAll) {
                ArrayList<ReaderResourceInfo> listReaderCollect = mRecyclerViewAdapter.getDatas();
                for (ReaderResourceInfo newsBean : listReaderCollect) {
                    newsBean.isChecked = false;
                }
            }
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true at the first checked item and false when the list is null, empty or has nothing
     * checked.
     */
    public boolean hasUnCollectChecked() {
        List<ReaderResourceInfo> listData = mRecyclerViewAdapter.getDatas();
        boolean flag = false;
        if (listData != null) {
            for (ReaderResourceInfo newsBean : listData) {
                if (newsBean.isChecked) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }


    /**
     * Sends the checked ids as a comma-separated list with operate=0, to the same endpoint the
     * news list uses. The list reloads after either a success or an error; the listener is called
     * only on success.
     */
    public void unCollect(final CollectActivity.OnCollectDeleteSuccess onSuccessListener) {
        List<ReaderResourceInfo> listData = mRecyclerViewAdapter.getDatas();
        if (listData != null) {
            StringBuilder builder = new StringBuilder();
            for (ReaderResourceInfo newsBean : listData) {
                if (newsBean.isChecked) {
                    builder.append(newsBean.id);
                    builder.append(",");
                }
            }
            if (builder.length() > 0) {
                // Drops the trailing comma, e.g. ids 12 and 34 become "12,34"; the length check
                // keeps the delete off an empty builder.
                builder.delete(builder.length() - 1, builder.length());
            }
            String url = HttpUrlReader.READER_OPERATE_COLLECT_STATE_V2 + "?id=" + builder + "&operate=" + 0;
            HttpHeaderUtil.get(url, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class, mActivity) {
                @Override
                public void onSuccess(Response response, ReaderCollectStateReply resObj) {
                    zRecyclerView.refreshWithPull();
                    onSuccessListener.onSuccess();
                }

                @Override
                public void onError(int errorCode, String error) {
                    super.onError(errorCode, error);
                    zRecyclerView.refreshWithPull();
                }
            });
        }


    }
}
