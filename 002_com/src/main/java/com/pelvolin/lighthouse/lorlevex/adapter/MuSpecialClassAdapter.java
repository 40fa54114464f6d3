/*
 * Builds each group row with a nested vertical list of that group's children, and makes a fresh
 * child adapter and layout manager on every bind. The nested lists refuse vertical scrolling and
 * have nested scrolling turned off, so they lay out in full inside the outer list and only the
 * outer list scrolls. Expansion state lives on each DataBean's isExp flag, not in the adapter, so
 * it survives rebinding, and the whole list is redrawn after a toggle. The status passed at
 * construction picks both the row layout and the binding branch, so the two must stay in step.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * Two levels of course groups. When status is 1, each row can expand and shows its children
 * through LorlevexSubCourseListHomeAdapter. For any other status, the children are always visible
 * and go through MuSpecialTwoAdapter.
 */
public class MuSpecialClassAdapter extends BaseRecyclerAdapter<LorlevexSubCourseListReply.DataBean> {
    private      String speId;
    /**
     * Fixed at construction. getItemLayoutId and setUpData both compare it with 1, so the inflated
     * layout always matches the views looked up.
     */
    private      int    status;

    public MuSpecialClassAdapter(String speId, int pStatus) {
        this.speId = speId;
        this.status = pStatus;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (status ==1) {
            return R.layout.item_lorlevex_class_two;
        } else {
            return R.layout.item_lorlevex_class_one;

        }
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final LorlevexSubCourseListReply.DataBean data) {
        TextView     tv_name       = getView(holder, R.id.tv_name);
        RecyclerView recyclerView  = getView(holder, R.id.recyclerView);


        if (status==1) {
            // iv_ex is looked up only in this branch, so only the layout used for status 1 is
            // relied on to contain it.
            ImageView    ivEx = getView(holder, R.id.iv_ex);
            tv_name.setText(data.name);
            if (data.isExp) {
                ivEx.setImageResource(R.drawable.ex_dwon);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                ivEx.setImageResource(R.drawable.ex_right);
                recyclerView.setVisibility(View.GONE);
            }
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the flag on the data object and redraws all rows, which rebinds this
                    // row with the new arrow and visibility.
                    data.isExp = !data.isExp;
                    notifyDataSetChanged();
                }
            });
            LorlevexSubCourseListHomeAdapter adapter1   = new LorlevexSubCourseListHomeAdapter(speId);
            final LinearLayoutManager        linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter1);
            recyclerView.setNestedScrollingEnabled(false);
            adapter1.setDatas(data.children);
        }
        else {
            tv_name.setText(data.name);
            MuSpecialTwoAdapter adapter1 = new MuSpecialTwoAdapter(speId);
            final LinearLayoutManager        linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter1);
            recyclerView.setNestedScrollingEnabled(false);
            // In this branch each child is itself a group, bound by MuSpecialTwoAdapter with its
            // own expandable rows.
            adapter1.setDatas(data.children);
        }




    }
}
