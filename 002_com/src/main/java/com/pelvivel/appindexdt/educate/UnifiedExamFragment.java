/*
 * Shows a vertical list of unified-exam rows inside the layout it shares with the library's common
 * page. setup finds the RecyclerView and initView fills it with a fixed set of three entries.
 */
package com.pelvivel.appindexdt.educate;

import android.os.Bundle;
import android.view.View;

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
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        initView();
    }

    private void initView() {
        // The override reports the list as vertically scrollable no matter what the base manager
        // would say.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        UnifiedExamAdapter adapter = new UnifiedExamAdapter();
        recyclerView.setAdapter(adapter);
        // Three entries give three identical rows, because the adapter ignores the string values.
        List<String> datas = new ArrayList<>();
        datas.add("1");
        datas.add("1");
        datas.add("1");
        adapter.addData(datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sz_library_common;
    }
}
