/*
 * Shows a list of years as tappable labels and reports the tapped year to the callBack given at
 * construction; the adapter holds the caller's list directly, so that list's size drives
 * getItemCount.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.entity.DYJYData;

import java.util.ArrayList;

public class DYJYDataAdapter extends RecyclerView.Adapter<DYJYDataAdapter.ViewHolder> {
    private ArrayList<DYJYData> listData;
    callBack onItemClick;

    public DYJYDataAdapter(ArrayList<DYJYData> listData, callBack onItemAddClick) {
        this.onItemClick = onItemAddClick;
        this.listData = listData;
    }

    @Override
    public DYJYDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_dyjy_data, parent, false);
        DYJYDataAdapter.ViewHolder vholder = new DYJYDataAdapter.ViewHolder(view);
        return vholder;
    }

    @Override
    public void onBindViewHolder(DYJYDataAdapter.ViewHolder holder, final int position) {
        // Appending "" turns the int year into text; passing a bare int to setText would be read
        // as a string resource id.
        holder.tvTime.setText(listData.get(position).year + "");
        holder.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(listData.get(position).year);
            }
        });
    }


    @Override
    public int getItemCount() {
        return listData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            // tv_time must exist in recycler_item_dyjy_data; the holder keeps the reference so
            // binding skips repeated lookups.
            tvTime = ((TextView) view.findViewById(R.id.tv_time));
        }
    }

    /**
     * The listener receives only the year value of the tapped row, not its position.
     */
    public interface callBack {
        void onItemClick(int year);
    }
}
