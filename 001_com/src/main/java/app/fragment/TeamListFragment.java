/*
 * Shows a fixed list of teams passed in through newInstance, with no network request. onCreate
 * reads the list from the arguments, and createView hands it to the adapter in one refresh.
 * Pull-to-refresh is turned off, and lazyLoad does nothing, so the rows never change after the
 * view is built.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXAddApply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.io.Serializable;
import java.util.List;

import app.appoint.ui.NoticeStateAdapter;

public class TeamListFragment extends BaseFragment {


    private ZRecyclerView recyclerView;
    private NoticeStateAdapter adapter;
    private int pageNo = 0;
    private String[] requestHandles = new String[1];

    private List<PELRIREXAddApply.MsgTeamsBean> teamList;
    public static TeamListFragment newInstance(List<PELRIREXAddApply.MsgTeamsBean>  teamList) {
        Bundle bundle = new Bundle();
        // The list is stored under the key "siteId" and read back with that key in onCreate. The
        // cast succeeds only when the runtime list implementation is Serializable; otherwise it
        // throws ClassCastException.
        bundle.putSerializable("siteId", (Serializable) teamList);
        TeamListFragment fragment = new TeamListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_notice_list;
    }

    @Override
    protected void createView(@Nullable Bundle saveInstanceState) {
        super.createView(saveInstanceState);
        initView();
    }

    private void initView() {
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);

        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        //解决recyclerview与scrollview的嵌套冲突
        recyclerView.setIsProceeConflict(true);
        // Refresh is disabled because there is nothing to reload.
        recyclerView.setIsRefreshEnabled(false);
        // Relies on onCreate having already filled teamList. A null list reaches setDatas
        // unchanged.
        setDataToRecyclerView(teamList,true);
    }

    @Override
    protected void lazyLoad(@Nullable Bundle saveInstanceState) {
    }

    @Override
    public void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Unchecked cast back to the type that newInstance stored. It expects arguments to be
        // present.
        teamList = (List<PELRIREXAddApply.MsgTeamsBean> ) getArguments().getSerializable("siteId");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setDataToRecyclerView(List<PELRIREXAddApply.MsgTeamsBean> list, boolean isRefresh) {
        // The adapter is created on the first call, and later calls reuse it.
        if (adapter == null) {
            adapter = new NoticeStateAdapter(false);
            recyclerView.setAdapter(adapter);
        }
        if (isRefresh) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }
}
