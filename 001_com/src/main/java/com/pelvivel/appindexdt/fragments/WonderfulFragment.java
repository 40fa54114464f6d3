/*
 * Shows a vertical list backed by BookAdapter. The list is seeded with three empty-string entries
 * rather than with data from a request, and it is built in setup after the base class's own setup
 * has run.
 */
package com.pelvivel.appindexdt.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.BookAdapter;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;

import java.util.ArrayList;

public class WonderfulFragment extends SlbBaseLazyFragmentNew {

    private RecyclerView rcyView;
    private BookAdapter mAdapter;

    private void findView(View mView) {

        // These three placeholder entries give the adapter three rows whose content is empty.
        ArrayList<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");

        rcyView = (RecyclerView) mView.findViewById(R.id.rcyview);

        LinearLayoutManager linearLayoutManager;
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        rcyView.setLayoutManager(linearLayoutManager);

        mAdapter = new BookAdapter();
        mAdapter.addData(list);

        rcyView.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wonderful;
    }

    public static WonderfulFragment newInstance() {
        WonderfulFragment fragment = new WonderfulFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }


    @Override
    protected void setup(View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);

        // findView runs after super.setup, so the base class finishes its own setup with the
        // inflated view first.
        findView(view);
    }

}
