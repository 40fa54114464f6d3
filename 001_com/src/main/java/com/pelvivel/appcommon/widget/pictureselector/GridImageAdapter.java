package com.pelvivel.appcommon.widget.pictureselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.pelvivel.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of picked pictures on a form. Each picked item shows its picture and a delete mark;
 * while fewer than the maximum are picked, a last "add" cell opens the picker. The adapter owns the
 * list it is given: callers read and replace the picked items through {@link #getData()}.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;

    private final LayoutInflater inflater;
    private final ArrayList<LocalMedia> data;
    private int selectMax = 9;
    private OnItemClickListener listener;

    /** Keeps data itself when it is an ArrayList (the picker's preview needs one), else a copy. */
    public GridImageAdapter(Context context, List<LocalMedia> data) {
        this.inflater = LayoutInflater.from(context);
        if (data instanceof ArrayList) {
            this.data = (ArrayList<LocalMedia>) data;
        } else {
            this.data = data != null ? new ArrayList<>(data) : new ArrayList<LocalMedia>();
        }
    }

    public ArrayList<LocalMedia> getData() {
        return data;
    }

    public int getSelectMax() {
        return selectMax;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /** Drops the picked item at position; the caller notifies the removal. */
    public void remove(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size() < selectMax ? data.size() + 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == data.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_grid_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.delete.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.openPicture();
                    }
                }
            });
            return;
        }
        LocalMedia media = data.get(position);
        holder.delete.setVisibility(View.VISIBLE);
        PictureSelectionUtils.imageEngine.loadGridImage(holder.itemView.getContext(),
                media.getAvailablePath(), holder.image);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAbsoluteAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < data.size()) {
                    data.remove(index);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, data.size() + 1 - index);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAbsoluteAdapterPosition();
                if (listener != null && index != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, index);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_grid_image);
            delete = itemView.findViewById(R.id.iv_grid_image_del);
        }
    }

    public interface OnItemClickListener {
        /** A picked item was tapped (preview it). */
        void onItemClick(View v, int position);

        /** The add cell was tapped (open the picker). */
        void openPicture();
    }
}
