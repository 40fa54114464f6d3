/*
 * Lists guides twenty per page in a pull-to-refresh recycler and opens a detail screen for a
 * tapped one. createView wires the adapter and listener and starts a refresh right away. A pull
 * resets pageNo to 1 and requests with type 0, which replaces the list. A load-more advances
 * pageNo first and requests with type 1, which appends, and a failed load-more steps pageNo back.
 * A page with fewer than twenty entries switches the list to no-more mode.
 */
package app.brisanix.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.newebranch.amodule.activity.NewBrisaNixContainerActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.GuideBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import app.adapter3.GuideAdapter;
import app.branch.http.ApiUrls;
import com.pelvolin.frame.http.response.ZResponse;

public class GuideFragment extends BaseFragment implements View.OnClickListener {
    private TextView backButton;

    /**
     * Created along with the fragment, so createView can attach it before any reply arrives.
     */
    private GuideAdapter adapter = new GuideAdapter();
    private ZRecyclerView recyclerView;
    private int           pageNo = 1;

    /**
     * Packs the tapped guide under "data", which GuideDetailFragment reads in onCreate, and passes
     * an empty title and showHeader as false to the container activity.
     */
    private void openGuideDetail(View view, int p, GuideBean.DataBean data) {
        Bundle bundle = new Bundle();
        bundle.putString("title",  "");
        bundle.putBoolean("showHeader", false);
        bundle.putSerializable("data", data);
        NewBrisaNixContainerActivity.launchWithBundle(getContext(), GuideDetailFragment.class, bundle);

    }

    /**
     * Returns a fragment with an empty argument bundle.
     */
    public static GuideFragment newInstance() {
        Bundle bundle = new Bundle();
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        backButton =  getView(R.id.toolbar_btn_left);
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        backButton.setOnClickListener(this);
        recyclerView.setIsProceeConflict(true);
        recyclerView.setIsRefreshEnabled(true);
        recyclerView.setNoMore(false);
        recyclerView.setLinearLayout(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullLoadMoreListener(refreshListener);
        adapter.setOnItemClickListener((v, p, data) -> {
            openGuideDetail(v, p, data);
        });
        recyclerView.refreshWithPull();
    }

    public void getDataFromServer(int type) {
        Map<String, String> paramsMap = new HashMap<>();
        // pageNo has already been advanced in onLoadMore before this request is sent; a failed
        // load-more steps it back.
        paramsMap.put("pageNo", pageNo + "");
        // The page size is fixed at 20, and the same 20 is the no-more threshold below.
        paramsMap.put("pageSize", 20 + "");
        paramsMap.put("title", "");
        HttpHeaderUtil.postJson(ApiUrls.GUIDE_LIST, paramsMap, new ZResponse<GuideBean>(GuideBean.class) {
            @Override
            public void onSuccess(Response urlRespInfo, GuideBean bean) {
                recyclerView.setPullLoadMoreCompleted();
                // After detach, all adapter updates are skipped; the indicator has already been
                // stopped on the line above.
                if (mIsDetached) return;
                List<GuideBean.DataBean> dataBeans = bean.getData();
                // A null data list clears the adapter on a refresh; on a load-more the list is kept.
                if (dataBeans == null) {
                    if (type == 0) {
                        adapter.clearDatas();
                    }
                    return;
                }

                if (type == 0) {
                    adapter.setDatas(dataBeans);
                } else {
                    adapter.addDatas(dataBeans);
                }

                // Example with 45 guides: pages 1 and 2 return 20 each and leave loading on. Page
                // 3 returns 5, and since 5 < 20, loading more is turned off.
                recyclerView.setNoMore(dataBeans.size() < 20);
            }

            @Override
            public void onError(int code, String info) {
                super.onError(code, info);
                if (type != 0) {
                    // Undoes the advance made in onLoadMore so the next load-more asks for the
                    // same page again; a failed refresh keeps pageNo at 1.
                    pageNo--;
                }
                if (mIsDetached) return;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_guide;
    }

    /**
     * Shared listener: refresh restarts paging at page 1, and load-more moves to the next page
     * before requesting it.
     */
    private ZRecyclerView.PullLoadMoreListener refreshListener = new ZRecyclerView.PullLoadMoreListener() {
        @Override
        public void onRefresh() {
            pageNo = 1;
            recyclerView.setNoMore(false);
            getDataFromServer(0);
        }

        @Override
        public void onLoadMore() {
            pageNo++;
            getDataFromServer(1);

        }
    };

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_btn_left) {
            // Goes through the activity's back handling instead of finishing it directly.
            mActivity.onBackPressed();
        }

    }
}
