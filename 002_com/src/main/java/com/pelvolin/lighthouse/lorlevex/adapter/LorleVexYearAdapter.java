/*
 * Lists years from a list of DYJYData, one text cell per year, and hands the tapped year to a
 * callBack supplied by the caller.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.entity.DYJYData;

import java.util.ArrayList;
import java.util.List;

/**
 * 年份列表的recyclerview的adpater
 */
public class LorleVexYearAdapter extends RecyclerView.Adapter<LorleVexYearAdapter.ViewHolder> {
    private List<DYJYData> listData;
    callBack                    onItemClick;

    public LorleVexYearAdapter(List<DYJYData> listData, callBack onItemAddClick) {
        this.onItemClick = onItemAddClick;
        this.listData = listData;
    }

    @NonNull
    @Override
    public LorleVexYearAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View viewHolder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_item_dyjy_data, viewGroup, false);
        ViewHolder vholder = new ViewHolder(viewHolder);
        return vholder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Prefixing with an empty string turns the int year into text; passing a bare int to
        // setText would be read as a string resource id.
        viewHolder.tvTime.setText("" + listData.get(position).year);
        viewHolder.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback receives the year value itself rather than the row position.
                onItemClick.onItemClick(listData.get(position).year);
            }
        });
    }

    @Override
    public int getItemCount() {
        // listData must be non-null, since its size is read directly.
        return listData.size();
    }

    //创建ViewHolder 和控件 引入ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }

    /**
     * Implemented by the caller to react to a tap on a year.
     */
    public interface callBack {
        void onItemClick(int year);//设置回调
    }
}
