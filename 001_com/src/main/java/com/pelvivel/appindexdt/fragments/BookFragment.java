/*
 * Shows a vertical list in a lazily loaded fragment. setup runs the base setup and then findView,
 * which finds the RecyclerView in the fragment_wonderful layout, gives it a vertical
 * LinearLayoutManager and a WinderFullAdapter seeded with three empty strings, so the list always
 * starts with three rows.
 */
package com.pelvivel.appindexdt.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.WinderFullAdapter;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;

import java.util.ArrayList;

public class BookFragment extends SlbBaseLazyFragmentNew {
    private RecyclerView rcyView;
    private WinderFullAdapter mAdapter;

    /**
     * Lint is silenced because setOrientation is given the OrientationHelper constant rather than
     * the LinearLayoutManager one.
     */
    @SuppressLint("WrongConstant")
    private void findView(View view) {
        // The three placeholder entries only set the row count; the adapter decides what each row
        // shows.
        ArrayList<String> dataList = new ArrayList<>();
        dataList.add("");
        dataList.add("");
        dataList.add("");

        rcyView = view.findViewById(R.id.rcyview);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        //设置RecyclerView 布局
        mLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rcyView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new WinderFullAdapter();
        mAdapter.addData(dataList);
        rcyView.setAdapter(mAdapter);
    }

    /**
     * An empty Bundle is attached so the fragment always has an arguments object.
     */
    public static BookFragment newInstance() {
        BookFragment fragment = new BookFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setup(View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        findView(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wonderful;
    }
}
