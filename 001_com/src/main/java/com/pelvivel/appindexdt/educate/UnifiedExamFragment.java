/*
 * Shows a vertical list of UnifiedExamAdapter rows inside the shared fragment_sz_library_common
 * layout, of which only the recycler is looked up. setup fills the adapter with three items, so
 * three rows appear, each showing the layout as inflated.
 */
package com.pelvivel.appindexdt.educate;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;

import java.util.ArrayList;
import java.util.List;

public class UnifiedExamFragment extends SlbBaseLazyFragmentNew {

    private RecyclerView recyclerView;

    public static UnifiedExamFragment newInstance() {
        UnifiedExamFragment fragment = new UnifiedExamFragment();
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
        recyclerView = rootView.findViewById(R.id.recycler);

        //让RecyclerView可以滑动
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        UnifiedExamAdapter mAdapter = new UnifiedExamAdapter();
        recyclerView.setAdapter(mAdapter);

        // Three entries give three rows. Their values are not read, because
        // UnifiedExamAdapter.convert binds nothing.
        List<String> strings=new ArrayList<>();
        strings.add("1");
        strings.add("1");
        strings.add("1");
        mAdapter.addData(strings);
    }
}
