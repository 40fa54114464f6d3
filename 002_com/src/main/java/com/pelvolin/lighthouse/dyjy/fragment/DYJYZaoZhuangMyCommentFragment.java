/*
 * Lists the current user's comments, filtered by a review status and an optional column id, and
 * loads them page by page with a POST request. The status code comes from the label passed to
 * `newInstance`. A refresh resets to page 1 and replaces the list, while a load-more increments
 * the page before sending the request and rolls it back on error. A refresh runs when the view is
 * created and again each time the fragment becomes visible to the user. `refresh(String)` only
 * stores a column filter, and `refresh()` reloads the list.
 */
package com.pelvolin.lighthouse.dyjy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYZaoZhuangMyCommentAdapter;
import com.pelvolin.lighthouse.dyjy.http.DYJYHttpUrl;
import com.pelvolin.lighthouse10.dyjy.http.entity.MyCommentReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class DYJYZaoZhuangMyCommentFragment extends BaseFragment {

    private static final String TAG      = DYJYZaoZhuangMyCommentFragment.class.getName();
    private static final String KEY_PID  = "pid";
    private static final String KEY_CID  = "cid";

    private ZRecyclerView       recyclerview;
    /**
     * `typeString` is the label passed in, `type_id` is the status sent to the server, and
     * `columnId` is the column filter, which starts empty.
     */
    private String              typeString   = "";
    private String              type_id      = "";
    private String              columnId     = "";
    /**
     * Page sent with the next request; `onLoadMore` increments it beforehand and `onError` undoes
     * that.
     */
    private int                 mPage        = 1;
    private Bundle              bundle;
    private DYJYZaoZhuangMyCommentAdapter adapter;

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_my_comment;
    }

    public static DYJYZaoZhuangMyCommentFragment newInstance(String id) {
        DYJYZaoZhuangMyCommentFragment fragment = new DYJYZaoZhuangMyCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reloads every time the fragment becomes visible, but only once `createView` has set the
     * list.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if(recyclerview!=null){
                recyclerview.refreshWithPull();
            }
        }
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        recyclerview = (ZRecyclerView) getView(R.id.recyclerview);
        bundle = getArguments();
        if (!bundle.getString(KEY_PID).isEmpty()) {
            typeString = bundle.getString(KEY_PID);
        }
        // Maps each of the four known labels to a status: the "all" label to "", then "0", "1" and
        // "2". Any other label leaves `type_id` empty, as for "all".
        if (typeString.equals("全部")) {
            type_id = "";
        } else if (typeString.equals("审核中")) {
            type_id = "0";
        } else if (typeString.equals("已发布")) {
            type_id = "1";
        } else if (typeString.equals("未通过")) {
            type_id = "2";
        }
        initList();
        super.createView(savedInstanceState);

    }

    /**
     * 初始化list相关参数
     */
    private void initList() {
        recyclerview.setIsProceeConflict(true);
        recyclerview.setIsLoadMoreEnabled(true);
        recyclerview.setIsShowNoMore(true);
        recyclerview.setEmptyView(LayoutInflater.from(mActivity)
                .inflate(R.layout.view_pullrecycler_empty, null));
        recyclerview.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Re-enables load-more and clears no-more, so a list that reached its end can page
                // again after a refresh.
                mPage = 1;
                recyclerview.setNoMore(false);
                recyclerview.setIsLoadMoreEnabled(true);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                // Increments before the request so that `getDataFromServer` sends the new page.
                mPage++;
                getDataFromServer(1);
            }
        });
        // Starts the first load as soon as the list is configured during `createView`.
        recyclerview.refreshWithPull();

    }

    public void getDataFromServer(final int type) {
        Map<String, String> map = new HashMap<>();
        // Each request sends the page, the column id, the status code and the user name from
        // `UserMgr` as the user id.
        map.put("pageNum", String.valueOf(mPage));
        map.put("columnId", columnId);
        map.put("status", type_id);
        map.put("userId", UserMgr.getUserName());

        ZHttp.post(DYJYHttpUrl.DYJY_ZAOZHUANG_MY_LIST, map,
                new ZResponse<MyCommentReply>(MyCommentReply.class) {
                    @Override
                    public void onSuccess(Response response, MyCommentReply resObj) {
                        try {

                            List<MyCommentReply.DataListBean> dataList = resObj.data.dataList;
                            // An empty page clears the list on a refresh, while on a load-more it
                            // passes null to `addDatas` and shows no-more; `mPage` keeps its
                            // incremented value here.
                            if (dataList == null || resObj.data.dataList.size() <= 0) {
                                setDataToRecyclerView(type == 0, null);
                                if (type == 1) {
                                    recyclerview.setNoMore(true);
                                }
                            } else {
                                setDataToRecyclerView(type == 0, resObj.data.dataList);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        super.onError(statusCode, errorMsg);
                        if (type == 1) {
                            // Rolls back the failed page, e.g. a failed page 2 returns `mPage` to
                            // 1, so the next load-more asks for page 2 again.
                            mPage--;
                        }
                        setDataToRecyclerView(type == 0, null);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Runs after both success and error, so the refresh or load-more indicator
                        // always ends.
                        recyclerview.setPullLoadMoreCompleted();
                    }
                });
    }


    /**
     * 获得数据后刷新列表  根据delete判断是刷新还是加载
     */
    public synchronized void setDataToRecyclerView( boolean delete,List<MyCommentReply.DataListBean> list) {

        // The adapter is created on the first delivery, even when that delivery is null.
        if (adapter == null) {
            adapter = new DYJYZaoZhuangMyCommentAdapter();
            recyclerview.setAdapter(adapter);
        }

        // `delete` true means a refresh, which replaces all items; false means a load-more, which
        // appends to them.
        if (delete) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }

    }



    /**
     * 设置筛选的栏目id
     */
    public void refresh(String columnId) {
        // Only stores the filter; a call to `refresh()` or a pull is needed to load with it.
        this.columnId = columnId;

    }

    /**
     * Does nothing before `createView` has created the list.
     */
    public void refresh() {
        if (recyclerview != null) {
            recyclerview.refreshWithPull();
        }
    }
}
