/*
 * Adapts a list of strings into a column in which one row at a time is shown as selected.
 * Inflating, binding and click handling are all delegated to a shared LeftListStyle. A click goes
 * first to the optional listener and then to the style. The selected index starts at 0 and is
 * compared with each row's binding position during binding.
 */
package app.linkage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.linkage.holder.LeftViewHolder;
import app.linkage.style.LeftListStyle;

public class LeftListAdapter extends RecyclerView.Adapter<LeftViewHolder> {

    private LeftListStyle style;//样式方案
    private List<String> items;//数据
    private Context context;
    private int selectedPosition;
    private OnItemClickListener listener;

    private View view;

    public LeftListAdapter(List<String> items, LeftListStyle style, OnItemClickListener listener) {
        this.items = items;
        if (items == null) {
            this.items = new ArrayList<>();
        }
        this.style = style;
        this.listener = listener;
    }

    /**
     * Copies before clearing because the argument may be the list returned by getItems, which is
     * the backing list itself.
     */
    public void setItems(List<String> items) {
        List<String> copy = items == null ? null : new ArrayList<>(items);
        this.items.clear();
        if (copy != null) {
            this.items.addAll(copy);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LeftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        style.setContext(context);

        view = LayoutInflater.from(context).inflate(style.getLayoutId(), parent, false);
        return new LeftViewHolder(view, style);
    }

    /**
     * Rebinds every row, because both the previously selected row and the newly selected row need
     * their look updated.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull LeftViewHolder holder, int position) {
        holder.textView.setSelected(true);
        int position_ = holder.getBindingAdapterPosition();
        String item = items.get(position_);

        style.bindItem(holder, position_ == selectedPosition, item);

        // The item captured here is the string at bind time. Each rebind of the row replaces this
        // listener with a new one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(holder, item);
                style.handleClick(holder, v, item);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public LeftListStyle getStyle() {
        return style;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public List<String> getItems() {
        return items;
    }

    public interface OnItemClickListener {
        void onItemClick(LeftViewHolder holder, String item);
    }
}
