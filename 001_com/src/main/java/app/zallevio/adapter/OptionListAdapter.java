/*
 * Shows one cell per Counter with its count as the text, and reports the tapped cell's count
 * through OnItemClickListener. The list and the listener are supplied once in the constructor and
 * kept as given.
 */
package app.zallevio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;

import app.model.Counter;

import java.util.ArrayList;

/**
 * 描述:选项
 */
public class OptionListAdapter extends RecyclerView.Adapter<OptionListAdapter.ItemViewHolder> {

    private ArrayList<Counter> items;
    /**
     * The callback receives the Counter's count value, not the adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(int questionNum);
    }

    OnItemClickListener listener;


    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.timeView.setText(items.get(position).count + "");
        // The listener is created per bind and captures the bound position. The count is read from
        // items again when the tap happens.
        holder.timeView.setOnClickListener(new View.OnClickListener() {//返回索引值
            @Override
            public void onClick(View v) {
                listener.onItemClick(items.get(position).count);
            }
        });

    }

    public OptionListAdapter(ArrayList<Counter> items,
                             OnItemClickListener listener) {
        this.listener = listener;
        this.items = items;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        View itemView = LayoutInflater.from(container.getContext()).inflate(
                R.layout.recycler_item_dyjy_data, container, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The item count is the size of the supplied list, so items must be non-null.
        return items.size();
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;

        public ItemViewHolder(View v) {
            super(v);
            // Every cell's only view is the TextView with id tv_time, which shows the count.
            timeView = (TextView) v.findViewById(R.id.tv_time);

        }
    }
}
