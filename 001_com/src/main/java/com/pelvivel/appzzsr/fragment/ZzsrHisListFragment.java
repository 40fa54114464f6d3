/*
 * Shows yearly history entries for one category and sends a tap to the matching detail list. The
 * category comes from the arguments set by newInstance. createView hands this fragment to a
 * GiftListTimePresenter as its view and then asks it for the year list. The presenter reports back
 * through GiftListTimeSuccess, which adds the returned entries to the adapter. A tap opens the
 * received list for the receive category and the sent list for any other, passing the entry's
 * year.
 */
package com.pelvivel.appzzsr.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvivel.appzzsr.R;
import com.pelvivel.appzzsr.activity.MyReceivedListActivity;
import com.pelvivel.appzzsr.activity.MySendListActivity;
import com.pelvivel.appzzsr.adapter.ZzsrHisListAdapter;
import com.pelvivel.biz2.bean.politicalbirthday.GiftListTime;
import com.pelvivel.biz2.presenter.politicalbrithday.GiftListTimePresenter;
import com.pelvivel.biz2.view.politicalbrithday.GiftListTimeView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

//历史列表
public class ZzsrHisListFragment extends BaseFragment implements GiftListTimeView {
    private RecyclerView recyclerView;
    private ZzsrHisListAdapter adapter;
    private GiftListTimePresenter presenter;
    private String category;

    /**
     * Stores category in the fragment arguments, which are kept when the fragment is re-created;
     * createView reads it back from there.
     */
    public static ZzsrHisListFragment newInstance(String category) {
            ZzsrHisListFragment fragment = new ZzsrHisListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("category", category);
            fragment.setArguments(bundle);
            return fragment;
        }

    @Override
    public String getIdentifier() {
        return null;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_zzsr_list_common;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        category = getArguments().getString("category");
        // Hands this fragment to the presenter before the request below is made.
        presenter = new GiftListTimePresenter();
        presenter.onCreate(this);

        recyclerView = getView(R.id.recycler);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(manager);
        adapter = new ZzsrHisListAdapter();
        recyclerView.setAdapter(adapter);


        // The request is sent before the click listener is set. Results arrive later through
        // GiftListTimeSuccess, which fills the adapter.
        presenter.getSearch("/gwapi/pbservice/api/pb/v1/app/year/list",category);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<GiftListTime.ResultBean>() {
            @Override
            public void onItemClick(View view, int viewType, GiftListTime.ResultBean data) {
                // Routes by each entry's own category, not the fragment's, and passes
                // particularYear as the year extra.
                if ("PB_BLESS_RECEIVE".equals(data.category)) {
                     startActivity(new Intent(getActivity(), MyReceivedListActivity.class)
                            .putExtra("year",data.particularYear));
                }else {
                    startActivity(new Intent(getActivity(), MySendListActivity.class)
                            .putExtra("year",data.particularYear));
                }

            }
        });

    }

    @Override
    public void GiftListTimeSuccess(GiftListTime result) {
        if (result != null) {
            List<GiftListTime.ResultBean> data = result.result;
            if (data != null) {
                // A null result or a null list is ignored and leaves the list unchanged.
                adapter.addDatas(data);
            }
        }
    }

    @Override
    public void GiftListTimeFail(String msg) {

    }

    @Override
    public void GiftListTimeNodata(String msg) {

    }
}
