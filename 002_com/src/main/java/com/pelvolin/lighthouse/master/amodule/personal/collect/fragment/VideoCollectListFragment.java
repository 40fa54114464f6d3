/*
 * Shows the current user's collected videos as a paged, pull-to-refresh list, and lets a
 * management mode remove the checked entries. Refresh and load-more both go through
 * getDataFromServer, which posts the shared mPage with a page size of 20. The reply goes to
 * setDataToRecyclerView, which builds the adapter on first use and then either replaces or appends
 * rows. notifyData, hasUnCollectChecked and unCollect read the adapter's rows and their isChecked
 * flags, so they rely on a load having created the adapter. After a deletion, or a RESULT_OK
 * return from the player, the list is pulled to refresh again.
 */
package com.pelvolin.lighthouse.master.amodule.personal.collect.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.onlinevideo.OnLineVideoActivity;
import com.pelvolin.lighthouse.master.amodule.personal.collect.activity.CollectActivity;
import com.pelvolin.lighthouse.master.amodule.personal.collect.adapter.ViodCollectAdapter;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.entity.SmallVideoListReply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class VideoCollectListFragment extends BaseFragment {

    /**
     * One-based page number sent as pagenum. It is reset to 1 on refresh and raised by one on each
     * load-more, so the second load-more after a refresh asks for page 3.
     */
    private int mPage = 1;
    private ViodCollectAdapter mRecyclerViewAdapter;
    private ZRecyclerView zRecyclerView;

    public VideoCollectListFragment() {
    }

    public static VideoCollectListFragment newInstance() {
        Bundle args = new Bundle();
        VideoCollectListFragment fragment = new VideoCollectListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_video_collect_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over at page 1 and clears the no-more flag, so load-more works
                // again after the end was reached earlier.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                mPage++;
                getDataFromServer(1);
            }
        });
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        refreshData();
    }

    private void refreshData() {
        zRecyclerView.refreshWithPull();
    }

    /**
     * A type of 0 means refresh and replaces the rows; any other value appends them. The request
     * carries mPage as it stands, so callers must update it first.
     */
    public void getDataFromServer(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("pagenum", "" + mPage);
        map.put("pagesize", "20");
        map.put("search_userId", UserMgr.getUserName());
        HttpHeaderUtil.post(HttpUrlMaster.VIDEO_COLLECT_LIST, map, new ZResponse<SmallVideoListReply>(SmallVideoListReply.class) {
            @Override
            public void onSuccess(Response response, SmallVideoListReply resObj) {
                setDataToRecyclerView(resObj.datalist, type == 0);
                // A page shorter than 20 rows is treated as the last one: 13 rows on page 3 sets
                // no-more, which stops load-more. A null list leaves the flag unchanged.
                if (resObj.datalist != null) {
                    if (resObj.datalist.size() < 20) {
                        zRecyclerView.setNoMore(true);//无更多
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On failure, null data is still passed on, so the adapter gets created and, for a
                // refresh, null goes to setDatas.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after either success or error to end the refresh or load-more indicator.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Creates the adapter and its click handler only once; later calls only change the rows.
     */
    public void setDataToRecyclerView(List<SmallVideoListReply.DatalistBean> listData, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new ViodCollectAdapter(this, false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SmallVideoListReply.DatalistBean>() {
                @Override
                public void onItemClick(View covertView, int position, SmallVideoListReply.DatalistBean data) {
                    if (SPUtil.getBoolean("COLLECT_IS_CHECKED", false)) {//管理模式时，不跳转
                        return;
                    }

                    // The player gets the full loaded list, the tapped position, the current page
                    // and whether more pages exist, so it can keep paging the same collection.
                    // Request code 100 is matched in onActivityResult.
                    Intent intent = new Intent(getActivity(), OnLineVideoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("Data", mRecyclerViewAdapter.getDatas());
                    bundle.putInt("Position", position);
                    bundle.putInt("Page", mPage);
                    bundle.putString("From", "Collection");
                    bundle.putBoolean("IS_HAVE_NEXT", !zRecyclerView.isNoMore());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 100);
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
     * With flag true, every loaded row's isChecked is cleared before redrawing; with false the
     * rows are only redrawn. Nothing happens before the adapter exists.
     */
    public void notifyData(boolean flag) {
        if (null != mRecyclerViewAdapter) {
            if (flag) {
                ArrayList<SmallVideoListReply.DatalistBean> listNewsCollect = mRecyclerViewAdapter.getDatas();
                for (SmallVideoListReply.DatalistBean bean : listNewsCollect) {
                    bean.isChecked = false;
                }
            }
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true as soon as one loaded row is checked, and false when none is.
     */
    public boolean hasUnCollectChecked() {
        List<SmallVideoListReply.DatalistBean> listData = mRecyclerViewAdapter.getDatas();
        if (listData != null) {
            for (SmallVideoListReply.DatalistBean newsBean : listData) {
                if (newsBean.isChecked) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends the ids of all checked rows in one request and refreshes the list after either
     * outcome. The listener is told only on success.
     */
    public void unCollect(final CollectActivity.OnCollectDeleteSuccess onSuccessListener) {
        List<SmallVideoListReply.DatalistBean> list = mRecyclerViewAdapter.getDatas();
        if (null != list) {
            StringBuilder ids = new StringBuilder();

            for (SmallVideoListReply.DatalistBean newsBean : list) {
                if (newsBean.isChecked) {
                    ids.append(newsBean.id);
                    ids.append(";");
                }
            }

            // Drops the trailing separator: ids 5 and 9 build "5;9;", which becomes "5;9".
            if (ids.length() > 0) {
                ids.delete(ids.length() - 1, ids.length());
            }

            Map<String, String> map = new HashMap<>();
            map.put("courseIds", "" + ids);
            map.put("userId", UserMgr.getUserName());
            HttpHeaderUtil.post(HttpUrlMaster.SMALL_VIDEO_DEL_COLLECT, map, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class, mActivity) {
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
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from the player started with code 100 reloads the list.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            zRecyclerView.refreshWithPull();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
