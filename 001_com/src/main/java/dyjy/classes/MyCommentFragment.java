/*
 * Shows one page-by-page list of the user's own comments, filtered by a review status taken from
 * the "pid" argument and by an optional column id. Pull-to-refresh resets to page 1 and load-more
 * advances pageNum. getDataFromServer then posts the page, status, column and user id and passes
 * the result to showComments, which replaces or appends adapter data. The list is reloaded on
 * refresh(), and again each time the fragment becomes visible to the user.
 */
package dyjy.classes;

import app.zallevio.adapter.MyCommentListAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse10.dyjy.http.entity.MyCommentReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import app.http.RequestHelper;
import api2.ApiUrls;
import app.launch.UserSession;
import com.pelvolin.frame.http.response.ZResponse;

//我的评论
public class MyCommentFragment extends BaseFragment {
    private static final String TAG = MyCommentFragment.class.getName();
    private ZRecyclerView recyclerView;
    private MyCommentListAdapter adapter;
    private Bundle arguments;
    /**
     * Raw filter label from the "pid" argument; stays empty when the argument is empty.
     */
    private String statusLabel = "";
    /**
     * Status sent to the server: empty for all, "0" under review, "1" published, "2" rejected. A
     * label that matches none keeps the empty value.
     */
    private String status = "";
    private String columnId = "";
    /**
     * 1-based page to request next; raised before a load-more request and lowered again if that
     * request fails.
     */
    private int pageNum = 1;

    private void initList() {
        recyclerView.setIsProceeConflict(true);
        recyclerView.setIsLoadMoreEnabled(true);
        recyclerView.setIsShowNoMore(true);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Page is advanced before the request; onError undoes this so a failed page can be
                // retried.
                pageNum++;
                getDataFromServer(1);
            }

            @Override
            public void onRefresh() {
                pageNum = 1;
                // Resets the "no more" footer and re-enables paging, since a previous load may
                // have hit the end.
                recyclerView.setNoMore(false);
                recyclerView.setIsLoadMoreEnabled(true);

                getDataFromServer(0);
            }
        });

        recyclerView.refreshWithPull();
    }

    public static MyCommentFragment newInstance(String pid) {
        MyCommentFragment fragment = new MyCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pid", pid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        recyclerView = getView(R.id.recyclerview);
        arguments = getArguments();
        // Maps the label to a status code by exact match of the four known labels.
        if (!arguments.getString("pid").isEmpty())
            statusLabel = arguments.getString("pid");
        if (statusLabel.equals("全部")){
            status = "";
        }else if (statusLabel.equals("审核中")){
            status = "0";
        }else if (statusLabel.equals("已发布")){
            status = "1";
        }else if (statusLabel.equals("未通过")){
            status = "2";
        }

        initList();
        super.createView(savedInstanceState);
    }

    // flag: 0 刷新，1 加载更多
    public void getDataFromServer(final int flag) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("columnId", columnId);
        params.put("status", status);
        params.put("userId", UserSession.getUserId());

        RequestHelper.postMapForm(ApiUrls.myCommentListUrl, params, new ZResponse<MyCommentReply>(MyCommentReply.class) {

            @Override
            public void onSuccess(Response call, MyCommentReply bean) {
                try {
                    if (bean.data.dataList != null && bean.data.dataList.size() > 0) {
                        showComments(flag == 0, bean.data.dataList);
                    } else {
                        showComments(flag == 0, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                if (flag == 1) {
                    pageNum--;
                }
                showComments(flag == 0, null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more indicator after success and error alike.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Creates and attaches the adapter on first use; isRefresh chooses between replacing the rows
     * with setDatas and appending them with addDatas.
     */
    public synchronized void showComments(boolean isRefresh, List<MyCommentReply.DataListBean> datas) {
        if (adapter == null) {
            adapter = new MyCommentListAdapter();
            recyclerView.setAdapter(adapter);
        }

        if (isRefresh) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }

    public void refresh() {
        if (recyclerView != null) {
            recyclerView.refreshWithPull();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && recyclerView != null) {
            recyclerView.refreshWithPull();
        }
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_my_comment;
    }

    /**
     * Only affects the next request; it does not trigger a reload itself.
     */
    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }
}
