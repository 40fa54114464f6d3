/*
 * Shows a list of Counter values as tappable numbers and passes the tapped value, not its
 * position, back to the OnItemClickListener given at construction. The adapter keeps the caller's
 * list reference, so item count and binding follow whatever that list holds when the RecyclerView
 * asks.
 */
package lorlevex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import app.model.Counter;

import java.util.ArrayList;

public class DataListAdapter extends RecyclerView.Adapter<DataListAdapter.DataViewHolder> {
    private ArrayList<Counter> items;
    OnItemClickListener listener;

    /**
     * Callback that receives the count value of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int num);
    }

    public static class DataViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView;

        public DataViewHolder(View itemView) {
            super(itemView);
            // Only the tv_time TextView of recycler_item_dyjy_data is held; it shows the number
            // and also takes the tap.
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    public DataListAdapter(ArrayList<Counter> items, OnItemClickListener listener) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, final int position) {

        // String concatenation turns count into text, so the text form of setText is used.
        holder.timeView.setText(items.get(position).count + "");
        holder.timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(items.get(position).count);
            }
        });
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_dyjy_data, parent, false);
        return new DataViewHolder(view);
    }
}
