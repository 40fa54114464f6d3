/*
 * Shows a team's or village's work items as a list of one 20-item page, with pull-to-refresh and
 * no paging. onActivityCreated reads teamId and vid from the arguments and then calls initView,
 * which sets up the list and starts the first refresh. loadData may swap teamId for the current
 * user's role team before it queries. Results go through setDataToRecyclerView, and onDestroy
 * cancels the tracked request.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.QueryWorkBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import app.appoint.ui.TaskforceAdapter;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

import pelrirex.api.PelrirexApiRequests;

public class TaskforceFragment extends BaseFragment {
    private ZRecyclerView recyclerView;

    private TaskforceAdapter adapter;
    private int pageIndex           = 0;
    /**
     * Holds the handle of the latest list request, so onDestroy can cancel it.
     */
    private String[] requestTask    = new String[1];
    private String teamId;//班子ID
    private String vid;//村ID

    private void initView() {
        recyclerView = (ZRecyclerView) getView(R.id.recyclerView);

        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        // Turns off load-more from the start, so only the first page is ever shown.
        recyclerView.setNoMore(true);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                // Keeps load-more off after a refresh as well.
                recyclerView.setNoMore(true);
                loadData(0);
            }

            // Left empty, since load-more is switched off.
            @Override
            public void onLoadMore() {
            }
        });
        recyclerView.refreshWithPull();
    }


    public static TaskforceFragment newInstance(String teamId, String vid) {
        Bundle bundle = new Bundle();
        bundle.putString("teamId", teamId);
        bundle.putString("vid", vid);
        TaskforceFragment fragment = new TaskforceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    public void loadData(final int loadType) {
        if (PELRIREXModel.getInstance().isVillage() || PELRIREXModel.getInstance().isFirstSecretary()) {
            // For village and first-secretary roles, the role's team id replaces the argument and
            // stays in the field for later loads.
            teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        }
        // pageIndex is only ever set to 0, so each request asks for page 0 with 20 items.
        requestTask[0] = PelrirexApiRequests.queryWorkList(teamId, vid, pageIndex, 20, new ZResponse<QueryWorkBean>(QueryWorkBean.class) {
            @Override
            public void onSuccess(Response call, QueryWorkBean response) {
                try {
                    setDataToRecyclerView(response.datalist, loadType == 0 ? true : false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int id, String error) {
                super.onError(id, error);
                // On failure, loadType 0 hands null to setDatas.
                setDataToRecyclerView(null, loadType == 0 ? true : false);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh indicator once the request is over.
                recyclerView.setPullLoadMoreCompleted();
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read before initView, because initView starts a request that uses teamId
        // and vid.
        teamId = getArguments().getString("teamId");
        vid = getArguments().getString("vid");
        initView();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestTask);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.setPullLoadMoreCompleted();
    }

    /**
     * 控制适配器中RecyclerView的更新
     */
    public void setDataToRecyclerView(List<QueryWorkBean.DatalistBean> data, boolean needRefresh) {
        // The adapter is made on the first result, whether that result succeeded or failed.
        if (adapter == null) {
            adapter = new TaskforceAdapter();
            recyclerView.setAdapter(adapter);
        }

        if (needRefresh) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_taskforce;
    }



    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        // Only defers to the base class; the first load comes from initView.
        super.lazyLoad(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
