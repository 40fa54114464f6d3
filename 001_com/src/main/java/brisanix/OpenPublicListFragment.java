/*
 * Shows a paged list of public announcements fetched with BrisaNixApi.getOpenPublicity. The
 * toolbar is padded under the status bar, and the first refresh starts in lazyLoad. A
 * pull-to-refresh resets pageNo and replaces the data, and load-more appends. pageNo advances only
 * while the adapter holds fewer items than the reply's count. A tap on an item that has an
 * announcementId marks it read in memory and opens the detail activity, and the right toolbar
 * button opens the search screen.
 */
package brisanix;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchOpenPublicSearchActivity;
import com.pelvolin.lighthouse10.beijing.amodule.activity.BJEBranchPublicDetailActivity;
import com.pelvolin.lighthouse10.beijing.http.entity.OpenPublicReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import adapter.OpenPublicAdapter;
import app.brisanix.api.BrisaNixApi;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.List;

import okhttp3.Response;

public class OpenPublicListFragment extends BaseFrameFrag implements View.OnClickListener {
    private TextView toolbarBtnLeft;
    private TextView toolbarBtnRight;
    private ZRecyclerView recyclerView;
    /**
     * Page number of the next request; onRefresh resets it to 1 and onSuccess moves it forward.
     */
    private int pageNo = 1;
    private OpenPublicAdapter adapter;
    /**
     * Only the latest request's tag is kept here, and onDestroy cancels it.
     */
    private String[] requestTags = new String[1];

    public static OpenPublicListFragment newInstance() {
        return new OpenPublicListFragment();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_new_branch_open_public_list;
    }

    private void initViews() {
        toolbarBtnLeft = (TextView) getView(R.id.toolbar_btn_left);
        toolbarBtnRight = (TextView) getView(R.id.toolbar_btn_right);
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        toolbarBtnLeft.setOnClickListener(this);
        toolbarBtnRight.setOnClickListener(this);

        // Inflated with no parent, this view becomes the empty view of the list.
        View errorView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.setEmptyView(errorView);
        recyclerView.setIsProceeConflict(true);

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                recyclerView.setNoMore(false);
                // Both refresh and load-more pass an empty title, so this list is never filtered
                // by title.
                loadOpenPublicList(0, "");
            }

            @Override
            public void onLoadMore() {
                loadOpenPublicList(1, "");
            }
        });
    }

    private void resizeHeaderLayout() {
        RelativeLayout toolbar = (RelativeLayout) getView(R.id.rl_toolbar);
        int statusHeight = ScreenUtil.getStatusBarHeight(mActivity);
        toolbar.setPadding(0, statusHeight, 0, 0);
        // The toolbar grows by the status bar height and is padded by the same amount, for example
        // 48px plus 24px gives 72px with the content still 48px tall.
        toolbar.getLayoutParams().height += statusHeight;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        resizeHeaderLayout();
        initViews();
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedState) {
        super.lazyLoad(savedState);
        // Uses recyclerView, so createView must have run initViews before this point.
        recyclerView.refreshWithPull();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_btn_left) {
            // Goes back through the activity's back handling rather than closing the activity
            // directly.
            mActivity.onBackPressed();

        } else if (id == R.id.toolbar_btn_right) {
            ActivityUtil.startActivity(mActivity, BJEBranchOpenPublicSearchActivity.class);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.setPullLoadMoreCompleted();
    }

    /**
     * loadType 0 replaces the data and 1 appends it; title is passed to the API unchanged.
     */
    public void loadOpenPublicList(final int loadType, String title) {
        requestTags[0] = BrisaNixApi.getOpenPublicity(pageNo, title, new ZResponse<OpenPublicReply>(OpenPublicReply.class) {
            @Override
            public void onSuccess(Response response, OpenPublicReply result) {
                setDataToRecyclerView(result.data, loadType == 0);
                // There is no zero check here, so an empty reply with count 0 marks the list as
                // done at once. With count 45, holding 40 items moves pageNo on, and holding 45
                // sets no-more.
                if (adapter.getItemCount() >= result.count) {
                    recyclerView.setNoMore(true, 20, adapter.getDatas());
                } else {
                    pageNo++;
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                // Every error code goes to the default handler before the list gets null data.
                super.onError(errCode, msg);
                setDataToRecyclerView(null, loadType == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<OpenPublicReply.DataBean> datas, boolean isRefresh) {
        if (adapter == null) {
            adapter = new OpenPublicAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<OpenPublicReply.DataBean>() {
                @Override
                public void onItemClick(View view, int position, OpenPublicReply.DataBean bean) {
                    // Items without an announcementId ignore taps. Setting status to 1 changes
                    // only the local bean, and notifyDataSetChanged redraws rows so the change
                    // shows.
                    if (!TextUtils.isEmpty(bean.announcementId)) {
                        bean.status = 1;
                        Bundle data = new Bundle();
                        data.putString("id", bean.announcementId);
                        ActivityUtil.startActivity(mActivity, BJEBranchPublicDetailActivity.class, "data", data);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
        if (isRefresh) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the latest request before teardown, so its callbacks do not touch views after
        // destroy.
        RequestHelper.cancelRequests(requestTags);
        super.onDestroy();
    }
}
