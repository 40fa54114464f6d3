/*
 * Displays a paged list of guide entries fetched by a JSON POST, twenty per page, with
 * pull-to-refresh and pull-up load-more; tapping an entry opens GuideDetailFragment in a container
 * activity. The pull listener and the request callback share pageNo: refresh resets it to 1 and
 * requests type 0, which replaces the list, while load-more raises it first and requests type 1,
 * which appends. A failed load-more steps pageNo back, so the next pull asks for the same page
 * again. The first load starts from createView through refreshWithPull.
 */
package brisanix;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.amodule.activity.BJEBranchContainerActivity;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.GuideBean;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import adapter.GuideAdapter;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class GuideListFragment extends BaseFragment implements View.OnClickListener {
    private GuideAdapter       adapter    = new GuideAdapter();
    /**
     * Page number of the next request; it starts at 1 and is changed only by the pull listener and
     * by the error rollback.
     */
    private int                pageNo     = 1;
    private TextView           leftButton;

    private ZRecyclerView     recyclerView;
    private ZRecyclerView.PullLoadMoreListener refreshListener = new ZRecyclerView.PullLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Raised before the request so the callback works with the page being asked for;
            // onError undoes this if the request fails.
            pageNo++;
            getDataFromServer(1);
        }

        @Override
        public void onRefresh() {
            pageNo = 1;
            // Clearing the no-more flag lets load-more work again after an earlier short page
            // ended the list.
            recyclerView.setNoMore(false);
            getDataFromServer(0);
        }
    };

    /**
     * Passes the tapped bean as a Serializable under "data", with an empty title and showHeader
     * false, to GuideDetailFragment through the container activity.
     */
    private void openGuideDetail(View view, int pos, GuideBean.DataBean bean) {
        Bundle data = new Bundle();
        data.putString("title", "");
        data.putBoolean("showHeader", false);
        data.putSerializable("data", bean);
        BJEBranchContainerActivity.start(getContext(), GuideDetailFragment.class, data);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_guide;
    }

    /**
     * Creates the fragment with an empty argument bundle; no parameters are passed in.
     */
    public static GuideListFragment newInstance() {
        Bundle args = new Bundle();
        GuideListFragment fragment = new GuideListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        leftButton = (TextView) getView(R.id.toolbar_btn_left);
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        leftButton.setOnClickListener(this);
        recyclerView.setIsProceeConflict(true);
        recyclerView.setIsRefreshEnabled(true);
        recyclerView.setNoMore(false);
        recyclerView.setLinearLayout(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullLoadMoreListener(refreshListener);

        adapter.setOnItemClickListener((view, pos, bean) -> openGuideDetail(view,pos,bean));
        // Starts the first load through the refresh path, which resets pageNo to 1 and requests
        // type 0.
        recyclerView.refreshWithPull();
    }

    /**
     * type 0 replaces the adapter contents and type 1 appends them; every request sends the
     * current pageNo, a pageSize of 20 and an empty title.
     */
    public void getDataFromServer(int type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNo",""+pageNo);
        map.put("pageSize", "20");
        map.put("title","");
        HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_GUIDE, map, new ZResponse<GuideBean>
                (GuideBean.class) {
            @Override
            public void onSuccess(Response response, GuideBean guideBean) {
                recyclerView.setPullLoadMoreCompleted();
                // Stops before touching the adapter once the base class flag mIsDetached is set.
                if (mIsDetached) {
                    return;
                }
                List<GuideBean.DataBean> data = guideBean.getData();
                // A reply without a data list empties the adapter whatever the type, so a null
                // page during load-more also drops the pages shown before it.
                if (data == null) {
                    adapter.clearDatas();
                    return;
                }
                if (type == 0) {
                    adapter.setDatas(data);
                } else {
                    adapter.addDatas(data);
                }
                // A page shorter than the page size ends the list. For example, 13 items on page 3
                // sets no-more, while exactly 20 leaves load-more open even if no page 4 exists.
                recyclerView.setNoMore(data.size() < 20);
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // Rolls back only a load-more above page 1. If loading page 3 fails, pageNo
                // returns to 2 and the next pull requests page 3 again.
                if (type == 1 && pageNo > 1) {
                    pageNo--;
                }
                if (mIsDetached) {
                    return;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull indicator on every outcome, including errors, where onSuccess does
                // not run.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_btn_left) {
            mActivity.onBackPressed();
        }
    }
}
