/*
 * Shows a paged list of log entries from BranchRequests.getOrgLogList in a pull-to-refresh
 * ZRecyclerView and opens a detail screen chosen by each entry's type. A pull, or the first lazy
 * load, resets page to 1 and calls loadData(0), which replaces the rows. A load-more calls
 * loadData(1), which appends them. page moves forward only after a successful response that still
 * leaves fewer rows than the server's count. The one-slot requestHolder keeps the latest request
 * handle so that onDestroy can cancel it.
 */
package app.brisanix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.newebranch.amodule.activity.NewBrisaNixAnnouncementDetailActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgDetailActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgLogDetailActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisanixStudyDetailsActivity;
import com.pelvolin.lighthouse.newebranch.http.entity.OrgLogListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import app.adapter3.OrgLogAdapter;
import app.branch.http.BranchRequests;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public class OrgLogFragment extends BaseFrameFrag implements View.OnClickListener {
    private ZRecyclerView recyclerView;
    private TextView leftButton;
    private OrgLogAdapter adapter;

    /**
     * One-based page number. onRefresh resets it, and only loadData's onSuccess moves it forward,
     * so a failed load leaves it where it was.
     */
    private int page = 1;

    /**
     * Single-slot holder. Each loadData call overwrites slot 0, so only the most recent request
     * can be cancelled.
     */
    private String[] requestHolder = new String[1];

    public static OrgLogFragment newInstance() {
        return new OrgLogFragment();
    }

    @Override
    public void onDestroy() {
        // Only the last request stored by loadData is cancelled here, because earlier handles were
        // already overwritten in slot 0.
        RequestHelper.cancelRequests(requestHolder);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load-more indicator that is still showing when the fragment stops,
        // since onFinished may not have run yet.
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        leftButton = getView(R.id.toolbar_btn_left);
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);

        leftButton.setOnClickListener(this);

        recyclerView.setIsProceeConflict(true);
        recyclerView.setEmptyView(mActivity, R.layout.view_pullrecycler_empty);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears the no-more flag, so load-more can fire
                // again after the end was reached earlier.
                page = 1;
                recyclerView.setNoMore(false);
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // The first visible load goes through refreshWithPull, which triggers onRefresh, so it
        // requests page 1 in replace mode.
        recyclerView.refreshWithPull();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_brisanix_orgstudy;
    }

    /**
     * Creates the adapter only when the first data arrives, so the item click listener is attached
     * just once. isRefresh true replaces the rows and false appends them. onError also calls this
     * method with a null list.
     */
    public void setDataToRecyclerView(List<OrgLogListReply.ListBean> orgLogList, boolean isRefresh) {
        if (adapter == null) {
            adapter = new OrgLogAdapter(mActivity);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<OrgLogListReply.ListBean>() {
                @Override
                public void onItemClick(View view, int position, OrgLogListReply.ListBean data) {
                    // Dispatches on data.type. Calling equals on the literal means a null type
                    // falls through to the toast. Types "0" and "5" open the same announcement
                    // detail and differ only in the "type" extra, "1" or "0". Types "3" and "6"
                    // open the same org detail with actionAllowed false and differ only in the
                    // title.
                    if ("0".equals(data.type)) {//通知公告
                        Bundle bd = new Bundle();
                        bd.putString("id", data.belongTypeId);
                        bd.putString("type", "1");
                        bd.putString("title", "通知公告详情");
                        ActivityUtil.startActivity(mActivity, NewBrisaNixAnnouncementDetailActivity.class, "data", bd);
                    } else if ("3".equals(data.type)) {//支部活动
                        Intent intent = new Intent();
                        intent.setClass(mActivity, NewBrisaNixOrgDetailActivity.class);
                        intent.putExtra("id", data.belongTypeId);
                        intent.putExtra("title", "支部活动详情");
                        intent.putExtra("actionAllowed", false);
                        startActivity(intent);

                    } else if ("4".equals(data.type)) {
                        // Passes belongTypeId as the single extra "id".
                        ActivityUtil.startActivity(mActivity, NewBrisaNixOrgLogDetailActivity.class, "id", data.belongTypeId);
                    } else if ("5".equals(data.type)) {//公告
                        Bundle bd = new Bundle();
                        bd.putString("id", data.belongTypeId);
                        bd.putString("type", "0");
                        bd.putString("title", "通知公告详情");
                        ActivityUtil.startActivity(mActivity, NewBrisaNixAnnouncementDetailActivity.class, "data", bd);
                    } else if ("6".equals(data.type)) {//组织活动
                        Intent intent = new Intent();
                        intent.setClass(mActivity, NewBrisaNixOrgDetailActivity.class);
                        intent.putExtra("id", data.belongTypeId);
                        intent.putExtra("title", "组织活动详情");
                        intent.putExtra("actionAllowed", false);
                        startActivity(intent);

                    } else if ("7".equals(data.type)) {
                        ActivityUtil.startActivity(mActivity, NewBrisanixStudyDetailsActivity.class, "id", data.belongTypeId);

                    } else {
                        // Shown for any type not matched above, including null.
                        ToastUtil.toastShort("暂无详情");
                    }
                }
            });

        }

        if (isRefresh) {
            adapter.setDatas(orgLogList);
        } else {
            adapter.addDatas(orgLogList);
        }
    }

    public void loadData(final int mode) {
        // mode 0 replaces the rows and mode 1 appends them. Both modes request the current value
        // of page.
        requestHolder[0] = BranchRequests.getOrgLogList(page, new ZResponse<OrgLogListReply>(OrgLogListReply.class) {
            @Override
            public void onSuccess(Response response, OrgLogListReply simpleReply) {
                setDataToRecyclerView(simpleReply.data, mode == 0);
                // The end is found by comparing the rows shown with the server's total. Example:
                // with count 45, pages 1, 2 and 3 return 20, 20 and 5 rows. After page 3, 45 >=
                // 45, so no-more is set and page stays at 3.
                if (adapter.getItemCount() >= simpleReply.count) {
                    recyclerView.setNoMore(true, 20, adapter.getDatas());
                } else {
                    page++;
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Passes null so that a failed refresh still goes through setDatas and a failed
                // load-more through addDatas. page is unchanged, so the next load-more asks for
                // the same page again.
                setDataToRecyclerView(null, mode == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and error, so the pull or load-more indicator always
                // stops.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_btn_left) {
            // The left toolbar button acts as back for the host activity.
            mActivity.onBackPressed();
        }
    }
}
