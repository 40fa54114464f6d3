/*
 * Shows the branch's public notices as a paged, pull-to-refresh list, with a toolbar back button
 * and a search button. createView first pads the header for the status bar and then wires the
 * views and the pull/load-more listener, and lazyLoad starts the first refresh. Each load goes
 * through loadOpenPublicList, whose reply fills the adapter through setDataToRecyclerView and
 * moves the shared pageNo cursor. Tapping a notice marks it read in memory and opens its detail
 * screen.
 */
package app.brisanix.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOpenPublicSearchActivity;
import com.pelvolin.lighthouse10.newebranch.amodule.activity.NewBrisaNixPublicDetailActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.OpenPublicReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.adapter3.PublicNoticeAdapter;
import app.branch.http.BranchRequests;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.List;

import okhttp3.Response;

/**
 * 类描述：信息公开<br>
 */
public class OpenPublicFragment extends BaseFrameFrag implements View.OnClickListener {
    private PublicNoticeAdapter adapter;
    private int                 pageNo   = 1;
    /**
     * Single slot for the latest request, cancelled in onDestroy.
     */
    private String[]            requests = new String[1];
    private ZRecyclerView recyclerView;
    private TextView      toolbar_btn_left;
    private TextView      toolbar_btn_right;

    public static OpenPublicFragment newInstance() {
        OpenPublicFragment contentFragment = new OpenPublicFragment();
        return contentFragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_new_branch_open_public_list;
    }

    private void initRecyclerView() {
        toolbar_btn_left = (TextView) getView(R.id.toolbar_btn_left);
        toolbar_btn_right = (TextView) getView(R.id.toolbar_btn_right);
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        toolbar_btn_left.setOnClickListener(this);
        toolbar_btn_right.setOnClickListener(this);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page one and clears the no-more flag so load-more works
                // again.
                pageNo = 1;
                recyclerView.setNoMore(false);
                loadOpenPublicList(0, "");
            }

            @Override
            public void onLoadMore() {
                loadOpenPublicList(1, "");
            }
        });
    }


    /**
     * 为状态栏留出标题栏高度
     */
    private void resizeHeaderLayout() {
        RelativeLayout rl_toolbar = (RelativeLayout) getView(R.id.rl_toolbar);
        int i = ScreenUtil.getStatusBarHeight(mActivity);
        rl_toolbar.setPadding(0, i, 0, 0);
        // Adds the status bar height to the toolbar's top padding and to its height, so the bar
        // keeps its visible size below the status bar.
        rl_toolbar.getLayoutParams().height = rl_toolbar.getLayoutParams().height + i;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        // The base view setup runs before the views here are looked up.
        super.createView(savedInstanceState);
        resizeHeaderLayout();
        initRecyclerView();
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // The refresh runs here and not in createView, so the list loads only when the base class
        // calls lazyLoad.
        recyclerView.refreshWithPull();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolbar_btn_left) {
            mActivity.onBackPressed();

        } else if (id == R.id.toolbar_btn_right) {
            ActivityUtil.startActivity(mActivity, NewBrisaNixOpenPublicSearchActivity.class);

        }
    }


    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops a running refresh or load-more animation when the fragment is no longer visible.
        recyclerView.setPullLoadMoreCompleted();
    }


    public void loadOpenPublicList(final int mode, String searchContent) {
        requests[0] = BranchRequests.searchBranchNews(pageNo, searchContent, new ZResponse<OpenPublicReply>(OpenPublicReply.class) {
            @Override
            public void onSuccess(Response response, OpenPublicReply openPublicReply) {
                setDataToRecyclerView(openPublicReply.data, mode == 0);
                // Nothing is loaded after this once the adapter holds at least the server's count.
                // There is no non-empty check, so an empty reply with count 0 also marks the end.
                // Otherwise pageNo moves on, e.g. count 30 with 20 rows loaded moves to the next
                // page.
                if (adapter.getItemCount() >= openPublicReply.count) {
                    recyclerView.setNoMore(true, 20, adapter.getDatas());
                } else {
                    pageNo++;
                }
            }

            @Override
            public void onError(int e, String s) {
                // Unlike the exam list, every error goes to the base handler; passing null still
                // creates the adapter and, on a refresh, replaces the old rows.
                super.onError(e, s);
                setDataToRecyclerView(null, mode == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more animation whatever the outcome.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }


    public void setDataToRecyclerView(List<OpenPublicReply.DataBean> data, boolean isUpdata) {
        // The adapter and its click handler are created once, on the first reply.
        if (adapter == null) {
            adapter = new PublicNoticeAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<OpenPublicReply.DataBean>() {
                @Override
                public void onItemClick(View v, int pos, OpenPublicReply.DataBean itemData) {
                    // Rows without an announcementId ignore taps. The status change is made only
                    // on the in-memory item, and the whole list is redrawn to show it.
                    if (!TextUtils.isEmpty(itemData.announcementId)) {
                        itemData.status = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("id", itemData.announcementId);
                        ActivityUtil.startActivity(mActivity, NewBrisaNixPublicDetailActivity.class, "data", bundle);
                        //更新点击状态为 已读
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }

        if (isUpdata) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }
    }
}
