/*
 * Shows a paged organisation log list fetched through BrisaNixApi and, on a tap, opens a detail
 * screen chosen by the item's type. Pull refresh resets pageNo to 1 and calls loadData(0), and
 * load-more calls loadData(1). Each reply goes to setDataToRecyclerView, which builds the adapter
 * and its click dispatch once and then replaces or appends items. The success callback then either
 * ends paging or advances pageNo. A toolbar back button returns through the activity, and
 * onDestroy cancels the latest request.
 */
package brisanix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.amodule.activity.BJEBranchAnnouncementDetailActivity;
import com.pelvolin.lighthouse10.beijing.amodule.activity.BJEBranchOrgDetailActivity;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchOrgLogDetailActivity;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJBrisanixStudyDetailsActivity;
import com.pelvolin.lighthouse.beijing.http.entity.OrgLogListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

import adapter.OrgLogAdapter;
import app.brisanix.api.BrisaNixApi;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

public class OrgLogFragment extends BaseFrameFrag implements View.OnClickListener {
    private OrgLogAdapter adapter;
    private ZRecyclerView recyclerView;
    private TextView     backButton;
    /**
     * Page sent with the next request. It rises only after a success that still leaves the list
     * short of result.count.
     */
    private int    pageNo       = 1;


    /**
     * Holds only the latest request handle. Every loadData overwrites it, and onDestroy cancels
     * whatever it holds.
     */
    private String[] requestCalls = new String[1];

    public static OrgLogFragment newInstance() {
        return new OrgLogFragment() ;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_bjebranch_orgstudy;
    }


    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        backButton = getView(R.id.toolbar_btn_left);
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);

        backButton.setOnClickListener(this);
        recyclerView.setIsProceeConflict(true);
        recyclerView.setEmptyView(mActivity, R.layout.view_pullrecycler_empty);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Reset so that a refresh restarts at page 1 and a list already marked as finished
                // accepts load-more again.
                pageNo = 1;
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
        // The first load runs through the list's pull refresh, whose listener resets pageNo before
        // calling loadData(0).
        recyclerView.refreshWithPull();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_btn_left:
                // Leaves through the activity's own back handling.
                mActivity.onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestCalls);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any pull or load-more state still open when the fragment stops before a pending
        // reply arrives.
        recyclerView.setPullLoadMoreCompleted();
    }

    public void loadData(final int type) {
        // No parameter map is built here; only pageNo is passed, and the returned handle is stored
        // for cancellation.
        requestCalls[0] = BrisaNixApi.getOrgLogList(pageNo, new ZResponse<OrgLogListReply>(OrgLogListReply.class) {
            @Override
            public void onSuccess(Response reponse, OrgLogListReply result) {
                setDataToRecyclerView(result.data, type == 0);
                /**
                 * 列表分页：已全部加载则不再加载更多，否则页码加一
                 */
                if (getAdapter(OrgLogFragment.this).getItemCount() >= result.count) {
                    getRecyclerView(OrgLogFragment.this).S(true, 20, getAdapter(OrgLogFragment.this).getDatas());
                } else {
                    pageNo++;
                }
            }

            @Override
            public void onError(int error_code, String msg) {
                super.onError(error_code, msg);
                // A failure still creates the adapter and click handler. pageNo is kept, so the
                // next load-more retries the same page.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                getRecyclerView(OrgLogFragment.this).W();
            }
        });
    }

    public void setDataToRecyclerView(List<OrgLogListReply.ListBean> data, boolean isRefresh) {
        // The adapter and the click dispatch are set up once, on the first reply, whether it
        // succeeded or failed. Later calls only replace or append data.
        if (adapter == null) {
            adapter = new OrgLogAdapter(mActivity);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OrgLogListReply.ListBean>() {
                @Override
                public void onItemClick(View view, int position, OrgLogListReply.ListBean bean) {
                    // Dispatches on bean.type. "0" and "5" both open the announcement detail with
                    // the same title, but pass "type" as "1" and "0" respectively. "3" and "6"
                    // open the org detail screen with different titles and actions disallowed. "4"
                    // and "7" pass only the id. Any other value, including null, shows a toast.
                    if ("0".equals(bean.type)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean.belongTypeId);
                        bundle.putString("type", "1");
                        bundle.putString("title", "通知公告详情");
                        ActivityUtil.startActivity(mActivity, BJEBranchAnnouncementDetailActivity.class, "data", bundle);
                    } else if ("3".equals(bean.type)) {
                        Intent intent = new Intent();
                        intent.setClass(mActivity, BJEBranchOrgDetailActivity.class);
                        intent.putExtra("id", bean.belongTypeId);
                        intent.putExtra("title", "支部活动详情");
                        intent.putExtra("actionAllowed", false);
                        startActivity(intent);
                    } else if ("4".equals(bean.type)) {
                        ActivityUtil.startActivity(mActivity, BJEBranchOrgLogDetailActivity.class, "id", bean.belongTypeId);
                    } else if ("5".equals(bean.type)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean.belongTypeId);
                        bundle.putString("type", "0");
                        bundle.putString("title", "通知公告详情");
                        ActivityUtil.startActivity(mActivity, BJEBranchAnnouncementDetailActivity.class, "data", bundle);
                    } else if ("6".equals(bean.type)) {
                        Intent intent = new Intent();
                        intent.setClass(mActivity, BJEBranchOrgDetailActivity.class);
                        intent.putExtra("id", bean.belongTypeId);
                        intent.putExtra("title", "组织活动详情");
                        intent.putExtra("actionAllowed", false);
                        startActivity(intent);
                    } else if ("7".equals(bean.type)) {
                        ActivityUtil.startActivity(mActivity, BJBrisanixStudyDetailsActivity.class, "id", bean.belongTypeId);
                    } else {
                        ToastUtil.toastShort("暂无详情");
                    }
                }

            });
        }
        if (isRefresh) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }
    }

    /**
     * Package-level static access to pageNo, the adapter and the list view. The success and finish
     * callbacks reach the adapter and the list view through these accessors.
     */
    static int getPageNo(OrgLogFragment fragment) {
        return fragment.pageNo;
    }

    static OrgLogAdapter getAdapter(OrgLogFragment fragment) {
        return fragment.adapter;
    }

    static ZRecyclerView getRecyclerView(OrgLogFragment fragment) {
        return fragment.recyclerView;
    }

    static void setPageNo(OrgLogFragment fragment, int pageNo) {
        fragment.pageNo = pageNo;
    }
}
