/*
 * Middle level of the nested course list. Each row shows a name, an arrow icon and a child list of
 * LorlevexCourseMuListAdapter that is shown or hidden by the bean's isExp flag. Tapping the name
 * flips isExp and rebinds every row. Each bind builds a new child adapter with this adapter's
 * classId and regiserState.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class MuClassTwoAdapter extends BaseRecyclerAdapter<LorlevexCourseBean> {
    public String classId;
    private int regiserState;

    public MuClassTwoAdapter(String classId) {
        this.classId = classId;
    }

    /**
     * Read only when rows are bound, so it must be set before setDatas or followed by a rebind to
     * reach existing rows.
     */
    public void setRegiserState(int regiserState) {
        this.regiserState = regiserState;
    }

    @Override
    public int getItemLayoutId(int viewType) {

        return R.layout.item_lorlevex_class_two;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, LorlevexCourseBean data) {
        TextView tvName = getView(holder, R.id.tv_name);
        ImageView ivEx = getView(holder, R.id.iv_ex);
        RecyclerView recyclerView = getView(holder, R.id.recyclerView);
        tvName.setText(data.name);
        // The isExp flag decides both the arrow image and whether the child list is visible, so
        // the two always agree.
        if (data.isExp) {
            ivEx.setImageResource(R.drawable.ex_dwon);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            ivEx.setImageResource(R.drawable.ex_right);
            recyclerView.setVisibility(View.GONE);
        }
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changes the bean itself, so the state survives recycling, and
                // notifyDataSetChanged rebinds every row, not just this one.
                data.isExp = !data.isExp;
                notifyDataSetChanged();
            }
        });
        LorlevexCourseMuListAdapter adapter = new LorlevexCourseMuListAdapter(classId);
        adapter.setRegiserState(regiserState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // The bean's children become the child list's items each time the row is bound.
        adapter.setDatas(data.children);
    }

}
