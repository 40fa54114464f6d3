/*
 * Binds second-level group rows. Each row shows a name, an arrow and a nested list of its
 * children, and the nested list is shown or hidden from the row's isExp flag. Tapping the name
 * flips that flag and redraws every row. A new child adapter and a non-scrolling vertical layout
 * manager are made on each bind, so the nested list sizes to its content inside the parent.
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
 * The second level always uses the expandable layout. Each row's children are shown by
 * LorlevexSubCourseListHomeAdapter with the same speId.
 */
public class MuSpecialTwoAdapter extends BaseRecyclerAdapter<LorlevexSubCourseListReply.DataBean> {
    private      String speId;

    public MuSpecialTwoAdapter(String speId) {
        this.speId = speId;

    }

    @Override
    public int getItemLayoutId(int viewType) {


            return R.layout.item_lorlevex_class_two;


    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final LorlevexSubCourseListReply.DataBean data) {
        TextView     tv_name       = getView(holder, R.id.tv_name);
        ImageView    ivEx          = getView(holder, R.id.iv_ex);
        RecyclerView recyclerView  = getView(holder, R.id.recyclerView);
        tv_name.setText(data.name);

        // The arrow image and the nested list's visibility are set together from isExp, and GONE
        // rather than INVISIBLE means a collapsed row takes no space.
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
                data.isExp = !data.isExp;
                // notifyDataSetChanged rebinds all rows, not just this one, so every nested
                // adapter is rebuilt as well.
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
}
