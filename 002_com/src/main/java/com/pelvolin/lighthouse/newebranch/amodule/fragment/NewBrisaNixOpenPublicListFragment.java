/*
 * Shows the announcement list in a pull-to-refresh, paged RecyclerView with a toolbar for back and
 * search. createView pads the toolbar below the status bar and wires the list listeners. lazyLoad
 * then starts a pull refresh, which flows through requestCourseResources into
 * setDataToRecyclerView. mPage and requestTag are shared across these calls: mPage picks the page
 * to fetch, and requestTag keeps the latest request so onDestroy can cancel it. Tapping a row
 * marks it read locally and opens the detail screen.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOpenPublicSearchActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixPublicDetailActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixOpenPublicListAdapter;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse10.newebranch.http.entity.OpenPublicReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 公示公告列表
 * <p>
 */
public class NewBrisaNixOpenPublicListFragment extends BaseFrameFrag implements View.OnClickListener {
    private ZRecyclerView                    zRecyclerView;
    private int                              mPage                 = 1;  //默认查询页数,翻页查询使用
    /**
     * Holds the tag of the latest list request; each request overwrites slot 0, and onDestroy
     * cancels whatever it holds.
     */
    private String[]                         requestTag            = new String[1];
    //adapter
    private NewBrisaNixOpenPublicListAdapter mRecyclerViewAdapter;

    private TextView toolbarBtnLeft;
    private TextView toolbarBtnRight;

    public NewBrisaNixOpenPublicListFragment() {
    }

    public static NewBrisaNixOpenPublicListFragment newInstance() {
        NewBrisaNixOpenPublicListFragment fragment = new NewBrisaNixOpenPublicListFragment();
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_new_branch_open_public_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        resizeHeaderLayout();
        initRes();
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // Relies on the listener installed by initRes during createView; the pull refresh calls
        // onRefresh, which resets mPage and fetches page 1.
        zRecyclerView.refreshWithPull();//加载数据
    }

    /**
     * 调整头布局高度
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab = getView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        // The toolbar is padded by the status bar height and its height grows by the same amount,
        // so its content keeps its size below the status bar; running this twice would add the
        // height twice.
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        rlTab.getLayoutParams().height += statusBarHeight;
    }

    @Override
    public void onStop() {
        super.onStop();
        zRecyclerView.setPullLoadMoreCompleted();//使列表可以继续加载更多
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so a pending list request does not call back into this
        // fragment once it is destroyed.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * 初始化页面控件
     */
    private void initRes() {
        toolbarBtnLeft = getView(R.id.toolbar_btn_left);
        toolbarBtnRight = getView(R.id.toolbar_btn_right);
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);

        toolbarBtnLeft.setOnClickListener(this);
        toolbarBtnRight.setOnClickListener(this);

        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears the no-more state, so load more works
                // again after the end was reached.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0, "");
            }

            @Override
            public void onLoadMore() {
                // Load more asks for the current mPage, which the previous successful response
                // already advanced.
                requestCourseResources(1, "");
            }
        });
    }

    /**
     * 请求公示公告列表
     *
     * @param type 加载数据类型，0是刷新，1是加载更多
     */
    public void requestCourseResources(final int type, final String title) {
        // type picks replace (0) or append (1); title goes straight into the query and is empty
        // from this fragment's own listeners.
        requestTag[0] = NewBrisaNixApiMgr.getOpenpublicList(mPage,title,new ZResponse<OpenPublicReply>(OpenPublicReply.class) {
            @Override
            public void onSuccess(Response response, OpenPublicReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0);
                // Compares the rows shown with the server's total. Example: count 45 at 20 per
                // page gives 20 rows after page 1, so mPage becomes 2; after page 3 there are 45
                // rows, so no-more is set and mPage stays at 3.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                    // 第一个参数表示是否显示NoMore的footer，当为false时，全部加载完后footer隐藏
                    zRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
                } else {
                    // mPage advances only on success, so a failed load more asks for the same page
                    // again.
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On failure null is passed on with the same replace-or-append choice as on
                // success.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error, ending the pull or load-more indicator in both
                // cases.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /***
     * 设置数据到recyclerview
     */
    public void setDataToRecyclerView(List<OpenPublicReply.DataBean> list, boolean isClear) {
        // The adapter is built on the first data or error, so its click listener is attached once.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewBrisaNixOpenPublicListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OpenPublicReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, OpenPublicReply.DataBean data) {
                    // Rows without an announcementId ignore clicks. Otherwise status is set to 1
                    // on the local bean, the id goes to the detail screen inside a bundle under
                    // "data", and the list is redrawn so the row shows as read without a reload.
                    if(!TextUtils.isEmpty(data.announcementId)){
                        data.status = 1;//标记已读
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.announcementId);
                        ActivityUtil.startActivity(mActivity, NewBrisaNixPublicDetailActivity.class, "data", bundle);
                        mRecyclerViewAdapter.notifyDataSetChanged();//刷新已读状态
                    }

                }
            });
        }
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The left toolbar button acts as back; the right one opens the search screen.
        if (id == R.id.toolbar_btn_left) {
            mActivity.onBackPressed();
        } else if (id == R.id.toolbar_btn_right) {
            ActivityUtil.startActivity(mActivity, NewBrisaNixOpenPublicSearchActivity.class);
        }
    }

}
