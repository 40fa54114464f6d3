/*
 * Stand-in for the ZUILib library (com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter), which no
 * registry serves. Written from the app's calls: subclasses give getItemLayoutId(viewType) and
 * setUpData(holder, position, viewType, data), look views up with getView/get(holder, id), and the
 * screens use setDatas, addDatas, clearDatas, getDatas, getItem and the item click listeners.
 */
package com.zcolin.gui.zrecyclerview;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of T: each row is inflated from {@link #getItemLayoutId(int)} and filled by
 * {@link #setUpData}. A click or long click on a row goes to the listener with the row's data.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.CommonHolder> {

    private final ArrayList<T> listData = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;

    /** Receives a click on a row: the row view, its position and the data bound to it. */
    public interface OnItemClickListener<T> {
        void onItemClick(View covertView, int position, T data);
    }

    /** Receives a long click on a row; returning true consumes it. */
    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(View covertView, int position, T data);
    }

    /** Holder of one row; the views looked up by id are kept so each lookup happens once. */
    public static class CommonHolder extends RecyclerView.ViewHolder {
        final SparseArray<View> views = new SparseArray<>();
        /** The row's view, as the rows reach their context through it. */
        public final View viewParent;

        public CommonHolder(View itemView) {
            super(itemView);
            viewParent = itemView;
        }
    }

    /** Layout resource of the rows of the given view type. */
    public abstract int getItemLayoutId(int viewType);

    /** Fills the row views of holder with data, the item at position. */
    public abstract void setUpData(CommonHolder holder, int position, int viewType, T data);

    @NonNull
    @Override
    public CommonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        return new CommonHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final CommonHolder holder, int position) {
        final T data = listData.get(position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getBindingAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, pos, listData.get(pos));
                    }
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getBindingAdapterPosition();
                    return pos != RecyclerView.NO_POSITION && onItemLongClickListener != null
                            && onItemLongClickListener.onItemLongClick(v, pos, listData.get(pos));
                }
            });
        }
        setUpData(holder, position, getItemViewType(position), data);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /** Finds a view of the row by id, remembering it in the holder. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(CommonHolder holder, int id) {
        View view = holder.views.get(id);
        if (view == null) {
            view = holder.itemView.findViewById(id);
            holder.views.put(id, view);
        }
        return (V) view;
    }

    /** Same as {@link #getView(CommonHolder, int)}. */
    public <V extends View> V get(CommonHolder holder, int id) {
        return getView(holder, id);
    }

    /** Replaces the rows with list (none if list is null) and redraws. */
    public void setDatas(List<T> list) {
        listData.clear();
        if (list != null) {
            listData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Appends list after the current rows. */
    public void addDatas(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = listData.size();
        listData.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /** Removes every row. */
    public void clearDatas() {
        listData.clear();
        notifyDataSetChanged();
    }

    /** The list the rows show; changes to it show after a notify call. */
    public ArrayList<T> getDatas() {
        return listData;
    }

    public T getItem(int position) {
        return listData.get(position);
    }

    /**
     * In a grid (ZRecyclerView.setGridLayout), how many columns the row at position takes; 0 or
     * less makes it span the whole width. One column unless a subclass says otherwise.
     */
    public int getGridItemSpanCount(int position, int viewType) {
        return 1;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
        notifyDataSetChanged();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.onItemLongClickListener = listener;
        notifyDataSetChanged();
    }
}
