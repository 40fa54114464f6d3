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

/**
 * Top level of a nested course list, and status, fixed at construction, picks the row shape. With
 * status 1, each row expands to show its children in a LorlevexCourseMuListAdapter. Any other
 * status gives plain rows whose children go into a MuClassTwoAdapter, which adds one more
 * expandable level. classId and regiserState are handed to every nested adapter this one creates.
 */
public class MuClassAdapter extends BaseRecyclerAdapter<LorlevexCourseBean> {
    public String classId;
    private int regiserState;
    private int status;

    public MuClassAdapter(String classId, int pStatus) {
        this.classId = classId;
        status = pStatus;
    }

    /**
     * Only copied into nested adapters as rows are bound, so a change reaches rows already on
     * screen only after they are bound again.
     */
    public void setRegiserState(int regiserState) {
        this.regiserState = regiserState;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Both layouts must contain tv_name and recyclerView, which setUpData looks up for every
        // row.
        if (status == 1) {
            return R.layout.item_lorlevex_class_two;
        }
        return R.layout.item_lorlevex_class_one;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, LorlevexCourseBean data) {
        TextView tvName = getView(holder, R.id.tv_name);
        RecyclerView recyclerView = getView(holder, R.id.recyclerView);
        if (status == 1) {
            ImageView ivEx = getView(holder, R.id.iv_ex);
            tvName.setText(data.name);
            // The expanded flag lives on the data bean, so it stays with the item when views are
            // recycled.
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
                    // Flips the flag and rebinds every row, which builds new child adapters for
                    // all of them.
                    data.isExp = !data.isExp;
                    notifyDataSetChanged();
                }
            });
            // A new child adapter is built on every bind. It gets the current classId and
            // regiserState.
            LorlevexCourseMuListAdapter adapter = new LorlevexCourseMuListAdapter(classId);
            adapter.setRegiserState(regiserState);
            // Turning off vertical scrolling, together with nested scrolling below, makes the
            // inner list lay out all its children and leaves scrolling to the outer list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
            adapter.setDatas(data.children);
        } else {
            tvName.setText(data.name);
            // Here rows have no expand toggle, and the children always show through
            // MuClassTwoAdapter.
            MuClassTwoAdapter adapter = new MuClassTwoAdapter(classId);
            adapter.setRegiserState(regiserState);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
            adapter.setDatas(data.children);
        }
    }
}
