/*
 * Shows a vertical RecyclerView backed by BookAdapter, built in setup once the base fragment has
 * set up the root view; the adapter gets three empty strings, so it always shows three rows and
 * requests nothing.
 */
package com.pelvivel.appindexdt.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.BookAdapter;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;

import java.util.ArrayList;

/**
 * 精彩内容
 */
public class WonderfulFragment extends SlbBaseLazyFragmentNew {


    private RecyclerView rcyView;
    private BookAdapter mAdapter;


    public static WonderfulFragment newInstance() {
        WonderfulFragment fragment = new WonderfulFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        findView(rootView);
    }


    private void findView(View rootView) {
        // Each empty string becomes one row; this is the only data BookAdapter receives, so the
        // row count stays at three.
        ArrayList<String> temp = new ArrayList<String>();
        temp.add("");
        temp.add("");
        temp.add("");
        rcyView = rootView.findViewById(R.id.rcyview);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rcyView.setLayoutManager(manager);
        mAdapter = new BookAdapter();
        mAdapter.addData(temp);
        rcyView.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wonderful;
    }


}
