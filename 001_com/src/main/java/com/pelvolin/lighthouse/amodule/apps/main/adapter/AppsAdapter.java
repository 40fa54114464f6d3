package com.pelvolin.lighthouse.amodule.apps.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.entity.AppsItemEntity;

import java.util.ArrayList;

/**
 * The apps grid of the older app: a header, the apps added to the home page (mine), a second
 * header, then the other apps. In edit mode a tap on one of mine moves it to the others and a tap
 * on another app adds it to mine; finishing keeps the change, cancelling puts both lists back as
 * they were when editing started. The lists are the caller's own and are edited in place; the grid
 * (recyclerView) is the one the caller sets this adapter on.
 */
public class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_MINE_HEADER = 0;
    public static final int TYPE_MINE = 1;
    public static final int TYPE_OTHER = 2;
    public static final int TYPE_OTHER_HEADER = 3;

    /** The list a clicked app belongs to, as given to {@link AppsItemClickListener#onItemClick}. */
    public static final int LIST_OTHER = 0;
    public static final int LIST_MINE = 1;

    private final ArrayList<AppsItemEntity> otherApps;
    private final ArrayList<AppsItemEntity> mineApps;
    private ArrayList<AppsItemEntity> otherBeforeEdit;
    private ArrayList<AppsItemEntity> mineBeforeEdit;
    private boolean editMode;
    private AppsItemClickListener itemClickListener;
    private AppsEditCallback editCallback;

    public AppsAdapter(RecyclerView recyclerView, ArrayList<AppsItemEntity> otherApps, ArrayList<AppsItemEntity> mineApps) {
        this.otherApps = otherApps;
        this.mineApps = mineApps;
    }

    @Override
    public int getItemCount() {
        return mineApps.size() + otherApps.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_MINE_HEADER;
        } else if (position <= mineApps.size()) {
            return TYPE_MINE;
        } else if (position == mineApps.size() + 1) {
            return TYPE_OTHER_HEADER;
        }
        return TYPE_OTHER;
    }

    /** The view type at that position: 1 and 2 are apps (one grid cell), 0 and 3 headers. */
    public int getItemType(int position) {
        return getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_MINE_HEADER) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.recycler_item_my_apps_header, parent, false)) {
            };
        } else if (viewType == TYPE_OTHER_HEADER) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.recycler_item_other_apps_header, parent, false)) {
            };
        }
        final AppViewHolder holder = new AppViewHolder(inflater.inflate(R.layout.recycler_item_apps, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAppClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type != TYPE_MINE && type != TYPE_OTHER) {
            return;
        }
        AppViewHolder appHolder = (AppViewHolder) holder;
        AppsItemEntity item = type == TYPE_MINE ? mineApps.get(position - 1) : otherApps.get(position - mineApps.size() - 2);
        appHolder.tvName.setText(item.title);
        if (item.iconDrawable != 0) {
            appHolder.ivIcon.setImageResource(item.iconDrawable);
        } else {
            appHolder.ivIcon.setImageDrawable(null);
        }
        appHolder.ivEditFlag.setImageResource(type == TYPE_MINE ? R.drawable.apps_reduce_icon : R.drawable.apps_increase_icon);
        appHolder.ivEditFlag.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    private void onAppClick(View v, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int type = getItemViewType(position);
        if (editMode) {
            if (type == TYPE_MINE) {
                AppsItemEntity item = mineApps.remove(position - 1);
                item.isAdded = false;
                otherApps.add(0, item);
            } else if (type == TYPE_OTHER) {
                AppsItemEntity item = otherApps.remove(position - mineApps.size() - 2);
                item.isAdded = true;
                mineApps.add(item);
            }
            notifyDataSetChanged();
        } else if (itemClickListener != null) {
            if (type == TYPE_MINE) {
                itemClickListener.onItemClick(v, position - 1, LIST_MINE);
            } else if (type == TYPE_OTHER) {
                itemClickListener.onItemClick(v, position - mineApps.size() - 2, LIST_OTHER);
            }
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Enters edit mode, keeping both lists as they are now for a cancel; the page then offers "完成". */
    public void startEdit() {
        mineBeforeEdit = new ArrayList<>(mineApps);
        otherBeforeEdit = new ArrayList<>(otherApps);
        editMode = true;
        notifyDataSetChanged();
        if (editCallback != null) {
            editCallback.onDoneClick();
        }
    }

    /** Leaves edit mode keeping the changes; the page saves mine. */
    public void finishEdit() {
        editMode = false;
        mineBeforeEdit = null;
        otherBeforeEdit = null;
        notifyDataSetChanged();
        if (editCallback != null) {
            editCallback.onSaveApps();
        }
    }

    /** Leaves edit mode and puts both lists back as they were when editing started. */
    public void cancelEdit() {
        editMode = false;
        if (mineBeforeEdit != null) {
            restore(mineApps, mineBeforeEdit, true);
            restore(otherApps, otherBeforeEdit, false);
            mineBeforeEdit = null;
            otherBeforeEdit = null;
        }
        notifyDataSetChanged();
        if (editCallback != null) {
            editCallback.onEditClick();
        }
    }

    private static void restore(ArrayList<AppsItemEntity> list, ArrayList<AppsItemEntity> before, boolean added) {
        list.clear();
        list.addAll(before);
        for (AppsItemEntity item : list) {
            item.isAdded = added;
        }
    }

    /** The apps on the home page, in their order. */
    public ArrayList<AppsItemEntity> getMineApps() {
        return mineApps;
    }

    public void setItemClickListener(AppsItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setEditCallback(AppsEditCallback callback) {
        this.editCallback = callback;
    }

    private static class AppViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final ImageView ivIcon;
        private final ImageView ivEditFlag;

        AppViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivEditFlag = itemView.findViewById(R.id.iv_editflag);
        }
    }

    public interface AppsItemClickListener {
        /** position indexes the list given by itemType: 0 the other apps, 1 mine. */
        void onItemClick(View view, int position, int itemType);
    }

    /** Tells the page what its right button offers next. */
    public interface AppsEditCallback {
        /** Editing finished: mine are to be saved, the button offers "编辑" again. */
        void onSaveApps();

        /** Editing was cancelled: the button offers "编辑" again. */
        void onEditClick();

        /** Editing started: the button offers "完成". */
        void onDoneClick();
    }
}
