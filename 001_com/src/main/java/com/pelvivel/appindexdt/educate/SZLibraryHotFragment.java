/*
 * Loads hot books grouped by sublevel and shows them in an expandable list. setup binds the
 * presenter through setHotBookYeWuNView and attaches SZLibraryHotAdapter to an empty list. It then
 * registers a refresh listener that requests the recommend module. The presenter answers through
 * the three HotBookYeWuNView callbacks. On success each sublevel becomes one group with a single
 * child, its show item, which carries the sublevel's book list for the nested grid.
 */
package com.pelvivel.appindexdt.educate;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.propaganda.HotBookYeWu;
import com.pelvivel.biz2.presenter.propaganda.DtLibraryPresenter;
import com.pelvivel.biz2.view.propagandad.HotBookYeWuNView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;

import ru.f_2;

import tu.g_2;

import app.util2.w_2;

public class SZLibraryHotFragment extends SlbBaseLazyFragmentNew implements HotBookYeWuNView {

    private SmartRefreshLayout smartRefreshLayout;
    private SZLibraryHotAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * This list is shared with the adapter from construction and is cleared and refilled on each
     * successful response.
     */
    private List<RecyclerViewData> mDatas = new ArrayList<>();
    private DtLibraryPresenter mPresenter;

    public static SZLibraryHotFragment newInstance() {
        SZLibraryHotFragment fragment = new SZLibraryHotFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sz_library_common;
    }

    @Override
    protected void setup(View rootView, @Nullable Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        smartRefreshLayout = rootView.findViewById(R.id.smarkLayout);
        recyclerView = rootView.findViewById(R.id.recycler);

        mPresenter = new DtLibraryPresenter();
        // Binds this fragment as the HotBookYeWuNView, so the onHotBook callbacks below receive
        // the results.
        mPresenter.setHotBookYeWuNView(this);

        LinearLayoutManager layoutManager= new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        mAdapter = new SZLibraryHotAdapter(getActivity(),mDatas);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        smartRefreshLayout.a(new g_2() {
            @Override
            public void onRefresh(@NonNull f_2 refreshLayout) {
                // Each refresh repeats the same request, and its result lands in one of the
                // onHotBook callbacks.
                mPresenter.getHotBooks("/api/edu/v1/app/library/category/module/recommend");
            }
        });
        smartRefreshLayout.e();
    }

    @Override
    public void onHotBookSuccess(@NonNull HotBookYeWu data) {
        smartRefreshLayout.t();

        // Clearing first means a repeated success replaces the groups instead of appending to
        // them.
        mDatas.clear();
        List<HotBookYeWu.HotBookBean> list_year=data.sublevels;
        for (HotBookYeWu.HotBookBean bean:list_year) {
            // Copies the sublevel's book list onto its show item, because SZLibraryHotAdapter
            // binds the nested grid from the child alone.
            bean.show.list_data=bean.list_data;

            ArrayList<HotBookYeWu.HotBookBean.ShowResult> s=new ArrayList<>();
            s.add(bean.show);
            // Each group wraps a one-element child list, so, for example, 2 sublevels give 2
            // groups with 1 child each.
            RecyclerViewData g=new RecyclerViewData(bean,s,true);

            mDatas.add(g);
        }
        // Hands the rebuilt list to the adapter after the loop, so it receives all groups in one
        // call.
        mAdapter.setAllDatas(mDatas);
    }

    @Override
    public void onHotBookNodata(@Nullable String errmsg) {
        smartRefreshLayout.t();
    }

    @Override
    public void onHotBookFail(@Nullable String errmsg) {
        smartRefreshLayout.t();
        w_2.d(errmsg);
    }
}
