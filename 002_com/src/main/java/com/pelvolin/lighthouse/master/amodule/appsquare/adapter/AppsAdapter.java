/*
 * Backs a single RecyclerView that shows three app sections in a row: my apps, all apps and other
 * apps. Each section sits under its own header row. The three lists are passed in by the caller
 * and changed in place, so the getters return the live lists with the user's edits. A long press
 * turns on edit mode. In edit mode, tapping a my-apps row removes it, tapping an all or other row
 * adds it to my apps, and dragging reorders my apps through ItemTouchHelper and onItemMove.
 * Positions are turned into list indices by subtracting the header rows that come before each
 * section.
 */
package com.pelvolin.lighthouse.master.amodule.appsquare.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.appsquare.helper.ItemDragHelperCallback;
import com.pelvolin.lighthouse.master.amodule.appsquare.helper.OnDragVHListener;
import com.pelvolin.lighthouse.master.amodule.appsquare.helper.OnItemMoveListener;
import com.pelvolin.lighthouse.master.entity.AppsItemEntity;

import java.util.ArrayList;

public class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {
    /**
     * Milliseconds a finger must stay down in edit mode before a move gesture starts a drag.
     */
    private static final long SPACE_TIME = 100;
    /**
     * Headers before the first all-apps item are the my header and the all header, so all item k
     * sits at my size + 2 + k.
     */
    private static final int COUNT_PRE_ALL_HEADER = 2;
    /**
     * The count of all three headers, which getItemCount also adds.
     */
    private static final int COUNT_PRE_OTHER_HEADER = 3;
    /**
     * Only the my header comes before the first my-apps item, so my item k sits at position k + 1.
     */
    private static final int COUNT_PRE_MY_HEADER = 1;
    /**
     * Set on ACTION_DOWN and cleared to 0 on ACTION_UP or ACTION_CANCEL. Every my-apps row shares
     * this one field.
     */
    private long startTime;
    /**
     * View type ids. The click listener gets its own codes instead: 0 for my, 1 for all, 2 for
     * other.
     */
    public static final int TYPE_MY_APPS_HEADER = 0;
    public static final int TYPE_ALL_APPS_HEADER = 3;
    public static final int TYPE_MY_APPS = 1;
    public static final int TYPE_ALL_APPS = 2;
    public static final int TYPE_OTHER_APPS_HEADER = 4;
    public static final int TYPE_OTHER_APPS = 5;
    private Activity context;
    private RecyclerView recyclerView;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * These three lists belong to the caller and are changed here without copying.
     */
    private ArrayList<AppsItemEntity> listMyAppsItems;    //我的应用Entity列表
    private ArrayList<AppsItemEntity> listAllAppsItems;    //所有应用Entity列表
    private ArrayList<AppsItemEntity> listOtherAppsItems;   //其他应用Entity列表

    private boolean isEditMode;         //是否是编辑模式

    private OnAppsItemClickListener mAppsItemClickListener;
    private OnItemEditListener onItemEditListener;      //编辑模式下的各种监听器

    public AppsAdapter(Activity mActivity, RecyclerView recyclerView, ArrayList<AppsItemEntity> listMyAppsItems, ArrayList<AppsItemEntity> listAllAppsItems, ArrayList<AppsItemEntity> listOtherAppsItems) {
        this.context = mActivity;
        this.recyclerView = recyclerView;
        this.listMyAppsItems = listMyAppsItems;
        this.listAllAppsItems = listAllAppsItems;
        this.listOtherAppsItems = listOtherAppsItems;
        // The drag helper is attached once, in the constructor. The touch listener calls startDrag
        // on it directly.
        ItemTouchHelper.Callback callback = new ItemDragHelperCallback();
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {

        // With 2 my, 3 all and 4 other items the count is 2 + 3 + 4 + 3 = 12 rows.
        return listMyAppsItems.size() + listAllAppsItems.size() + listOtherAppsItems.size() + COUNT_PRE_OTHER_HEADER;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 my, 3 all and 4 other items, the positions map like this: 0 is the my header, 1
        // and 2 are my apps, 3 is the all header, 4 to 6 are all apps, 7 is the other header, and
        // 8 to 11 are other apps.
        if (position == 0) {
            return TYPE_MY_APPS_HEADER;
        } else if (position == listMyAppsItems.size() + COUNT_PRE_MY_HEADER) {
            return TYPE_ALL_APPS_HEADER;
        } else if (position == listMyAppsItems.size() + listAllAppsItems.size() + COUNT_PRE_ALL_HEADER) {
            return TYPE_OTHER_APPS_HEADER;
        } else if (position > 0 && position < listMyAppsItems.size() + COUNT_PRE_MY_HEADER) {
            return TYPE_MY_APPS;
        } else if (position > listMyAppsItems.size() + COUNT_PRE_MY_HEADER && position < listMyAppsItems.size() + listAllAppsItems.size() + COUNT_PRE_ALL_HEADER) {
            return TYPE_ALL_APPS;
        } else {
            return TYPE_OTHER_APPS;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_MY_APPS_HEADER:
                // Header rows get an anonymous holder, and onBindViewHolder binds nothing for
                // them.
                RecyclerView.ViewHolder myHeaderHolder = new RecyclerView.ViewHolder(inflater.inflate(R.layout.recycler_item_my_apps_header, parent, false)) {
                };
                return myHeaderHolder;
            case TYPE_MY_APPS:
                final AppsViewHolder myHolder = new AppsViewHolder(inflater.inflate(R.layout.recycler_item_apps, parent, false));
                myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isEditMode) {
                            // Passes the adapter position. removeMyApps takes off the header
                            // offset itself.
                            removeMyApps(myHolder.getAdapterPosition());
                        } else {
                            if (mAppsItemClickListener != null) {
                                // The position passed out is the index in listMyAppsItems, and the
                                // type is 0.
                                mAppsItemClickListener.onItemClick(v, myHolder.getAdapterPosition() - 1, 0);
                            }
                        }
                    }
                });
                myHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press, so no click follows it.
                        if (!isEditMode) {
                            edit();
                        }
                        return true;
                    }
                });
                myHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returns false, so click and long-click still work. Outside edit mode
                        // nothing happens here.
                        if (isEditMode) {
                            switch (MotionEventCompat.getActionMasked(event)) {
                                case MotionEvent.ACTION_DOWN:
                                    startTime = System.currentTimeMillis();
                                    break;
                                case MotionEvent.ACTION_CANCEL:
                                case MotionEvent.ACTION_UP:
                                    startTime = 0;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    // Once the press has lasted more than SPACE_TIME, each move
                                    // event asks the helper to start dragging this holder.
                                    long intervalTime = System.currentTimeMillis() - startTime;
                                    if (intervalTime > SPACE_TIME) {
                                        mItemTouchHelper.startDrag(myHolder);
                                    }
                                    break;
                            }
                        }
                        return false;
                    }
                });
                return myHolder;
            case TYPE_ALL_APPS_HEADER:
                RecyclerView.ViewHolder allHeaderHolder = new RecyclerView.ViewHolder(inflater.inflate(R.layout.recycler_item_all_apps_header, parent, false)) {
                };
                return allHeaderHolder;
            case TYPE_ALL_APPS:
                final AppsViewHolder allHolder = new AppsViewHolder(inflater.inflate(R.layout.recycler_item_apps, parent, false));
                allHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isEditMode) {
                            int pos = allHolder.getAdapterPosition();
                            // Turns the adapter position into an index in listAllAppsItems. Apps
                            // already added are ignored.
                            AppsItemEntity appsItemEntity = listAllAppsItems.get(pos - listMyAppsItems.size() - COUNT_PRE_ALL_HEADER);
                            if (!appsItemEntity.isAdded) {
                                addFromAllToMy(pos);
                            }
                        } else {
                            if (mAppsItemClickListener != null) {
                                // The position passed out is the index in listAllAppsItems, and
                                // the type is 1.
                                mAppsItemClickListener.onItemClick(v, allHolder.getAdapterPosition() - COUNT_PRE_ALL_HEADER - listMyAppsItems.size(), 1);
                            }
                        }
                    }
                });
                allHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (!isEditMode) {
                            edit();
                        }
                        // Returning false lets the click run as well when the finger lifts, and by
                        // then edit mode is already on.
                        return false;
                    }
                });
                return allHolder;
            case TYPE_OTHER_APPS_HEADER:
                RecyclerView.ViewHolder otherHeaderHolder = new RecyclerView.ViewHolder(inflater.inflate(R.layout.recycler_item_other_apps_header, parent, false)) {
                };
                return otherHeaderHolder;
            case TYPE_OTHER_APPS:
                final AppsViewHolder otherHolder = new AppsViewHolder(inflater.inflate(R.layout.recycler_item_apps, parent, false));
                otherHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isEditMode) {
                            int pos = otherHolder.getAdapterPosition();
                            // Turns the adapter position into an index in listOtherAppsItems,
                            // taking off all three headers.
                            AppsItemEntity itemEntity = listOtherAppsItems.get(pos - listMyAppsItems.size() - listAllAppsItems.size() - COUNT_PRE_OTHER_HEADER);
                            if (!itemEntity.isAdded) {
                                addFromOtherToMy(pos);
                            }
                        } else {
                            if (mAppsItemClickListener != null) {
                                // The position passed out is the index in listOtherAppsItems, and
                                // the type is 2.
                                mAppsItemClickListener.onItemClick(v, otherHolder.getAdapterPosition() - COUNT_PRE_OTHER_HEADER - listMyAppsItems.size() - listAllAppsItems.size(), 2);
                            }
                        }
                    }
                });
                otherHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press on the very last row of the adapter does not start edit
                        // mode.
                        if (!(otherHolder.getAdapterPosition() == listMyAppsItems.size() + listAllAppsItems.size() + listOtherAppsItems.size() + COUNT_PRE_OTHER_HEADER - 1)) {
                            if (!isEditMode) {
                                edit();
                            }
                        }
                        return false;
                    }
                });
                return otherHolder;
        }
        // Only reached for a view type that the adapter never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch turns the position into a list index the same way getItemViewType splits the
        // sections.
        if (getItemViewType(position) == TYPE_MY_APPS) {
            AppsViewHolder myHolder = (AppsViewHolder) holder;
            AppsItemEntity appsItemEntity = listMyAppsItems.get(position - COUNT_PRE_MY_HEADER);
            myHolder.tvName.setText(appsItemEntity.title);
            myHolder.ivIcon.getLayoutParams().width = ScreenUtil.getScreenWidth(context) / 8;
            myHolder.ivIcon.getLayoutParams().height = ScreenUtil.getScreenWidth(context) / 8;
            ImageLoaderUtils.displayCircleImage(context, appsItemEntity.iconDrawable, myHolder.ivIcon, R.drawable.placeholder_apps);
            // My-apps rows always show the reduce icon, shown only while editing.
            myHolder.ivEditFlag.setImageResource(R.drawable.apps_reduce_icon);
            if (isEditMode) {
                myHolder.ivEditFlag.setVisibility(View.VISIBLE);
            } else {
                myHolder.ivEditFlag.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == TYPE_ALL_APPS) {
            AppsViewHolder allHolder = (AppsViewHolder) holder;
            AppsItemEntity appsItemEntity = listAllAppsItems.get(position - listMyAppsItems.size() - COUNT_PRE_ALL_HEADER);
            allHolder.tvName.setText(appsItemEntity.title);
            allHolder.ivIcon.getLayoutParams().width = ScreenUtil.getScreenWidth(context) / 8;
            allHolder.ivIcon.getLayoutParams().height = ScreenUtil.getScreenWidth(context) / 8;
            ImageLoaderUtils.displayCircleImage(context, appsItemEntity.iconDrawable, allHolder.ivIcon, R.drawable.placeholder_apps);
            // The flag icon shows whether this app is already in my apps. It is visible only in
            // edit mode.
            if (appsItemEntity.isAdded) {
                allHolder.ivEditFlag.setImageResource(R.drawable.apps_ok_icon);
            } else {
                allHolder.ivEditFlag.setImageResource(R.drawable.apps_increase_icon);
            }
            if (isEditMode) {
                allHolder.ivEditFlag.setVisibility(View.VISIBLE);
            } else {
                allHolder.ivEditFlag.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == TYPE_OTHER_APPS) {
            AppsViewHolder otherHolder = (AppsViewHolder) holder;
            AppsItemEntity appsItemEntity = listOtherAppsItems.get(position - listMyAppsItems.size() - listAllAppsItems.size() - COUNT_PRE_OTHER_HEADER);
            otherHolder.tvName.setText(appsItemEntity.title);
            otherHolder.ivIcon.getLayoutParams().width = ScreenUtil.getScreenWidth(context) / 8;
            otherHolder.ivIcon.getLayoutParams().height = ScreenUtil.getScreenWidth(context) / 8;
            ImageLoaderUtils.displayCircleImage(context, appsItemEntity.iconDrawable, otherHolder.ivIcon, R.drawable.placeholder_apps);
            if (appsItemEntity.isAdded) {
                otherHolder.ivEditFlag.setImageResource(R.drawable.apps_ok_icon);
            } else {
                otherHolder.ivEditFlag.setImageResource(R.drawable.apps_increase_icon);
            }
            if (isEditMode) {
                otherHolder.ivEditFlag.setVisibility(View.VISIBLE);
            } else {
                otherHolder.ivEditFlag.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both positions are adapter positions, so 1 is subtracted for the my header. They must
        // both lie inside the my-apps range, or the wrong item moves or the index goes out of
        // bounds.
        AppsItemEntity appsItemEntity = listMyAppsItems.get(fromPosition - COUNT_PRE_MY_HEADER);
        listMyAppsItems.remove(fromPosition - COUNT_PRE_MY_HEADER);
        listMyAppsItems.add(toPosition - COUNT_PRE_MY_HEADER, appsItemEntity);
        // Only the two moved rows are notified, because every other row keeps its position.
        notifyItemMoved(fromPosition, toPosition);

    }


    //从我的应用列表中删除应用
    private void removeMyApps(int position) {
        // Guards only the upper end. The click handler passes positions of my-apps rows only.
        int startPosition = position - COUNT_PRE_MY_HEADER;
        if (startPosition > (listMyAppsItems.size() - 1))
            return;
        AppsItemEntity itemEntity = listMyAppsItems.get(startPosition);
        itemEntity.isAdded = false;
        // The app is taken out of my apps. The loops below clear the added mark on every copy with
        // the same appId, so the add icon comes back in the other two sections.
        listMyAppsItems.remove(itemEntity);
        for (int i = 0; i < listAllAppsItems.size(); i++) {
            if (listAllAppsItems.get(i).appId.equals(itemEntity.appId)) {
                listAllAppsItems.get(i).isAdded = false;
            }
        }
        for (int i = 0; i < listOtherAppsItems.size(); i++) {
            if (listOtherAppsItems.get(i).appId.equals(itemEntity.appId)) {
                listOtherAppsItems.get(i).isAdded = false;
            }
        }
        // A full refresh is needed because every row after the removed one shifts up by one.
        notifyDataSetChanged();
    }

    //从所有应用列表中添加应用到我的应用列表
    private void addFromAllToMy(int position) {
        // For example, with 2 my apps, adapter position 5 gives index 5 - 2 - 2 = 1 in
        // listAllAppsItems.
        int startPosition = position - listMyAppsItems.size() - COUNT_PRE_ALL_HEADER;
        if (startPosition > (listAllAppsItems.size() - 1))
            return;
        AppsItemEntity itemEntity = listAllAppsItems.get(startPosition);
        itemEntity.isAdded = true;
        // Marks matching other apps by appId as added, so the same app cannot be added twice from
        // the other section.
        for (int i = 0; i < listOtherAppsItems.size(); i++) {
            if (listOtherAppsItems.get(i).appId.equals(itemEntity.appId)) {
                listOtherAppsItems.get(i).isAdded = true;
            }
        }
        // The same object is added to my apps, so it now sits in both lists.
        listMyAppsItems.add(itemEntity);
        notifyDataSetChanged();
    }

    //从其他应用列表中添加应用到我的应用列表
    private void addFromOtherToMy(int position) {
        int startPosition = position - listMyAppsItems.size() - listAllAppsItems.size() - COUNT_PRE_OTHER_HEADER;
        // The last other item is the "添加" entry (AppsItemMgr.getAddIconItem), never an app to add.
        if (startPosition >= (listOtherAppsItems.size() - 1))
            return;
        // Unlike addFromAllToMy, this does not mark matching entries in listAllAppsItems.
        AppsItemEntity itemEntity = listOtherAppsItems.get(startPosition);
        itemEntity.isAdded = true;
        listMyAppsItems.add(itemEntity);
        notifyDataSetChanged();
    }

    //外部调用，获取我的应用列表
    public ArrayList<AppsItemEntity> getListMyAppsItems() {
        // Returns the live list, which holds the edits and the drag order.
        return listMyAppsItems;
    }

    public ArrayList<AppsItemEntity> getListAllAppsItems() {
        return listAllAppsItems;
    }

    public ArrayList<AppsItemEntity> getListOtherAppsItems() {
        return listOtherAppsItems;
    }

    public void setOnMyAppsItemClickListener(OnAppsItemClickListener listener) {
        mAppsItemClickListener = listener;
    }

    public void setOnItemEditListener(OnItemEditListener listener) {
        onItemEditListener = listener;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    //完成编辑
    public void completeEdit() {
        // completeEdit and cancelEdit differ only in which callback they fire. Neither one undoes
        // changes to the lists.
        isEditMode = false;
        // Rebinds every row, so all edit flags are hidden again.
        notifyDataSetChanged();
        if (onItemEditListener != null) {
            onItemEditListener.onComplete();
        }
    }

    //取消编辑
    public void cancelEdit() {
        isEditMode = false;
        notifyDataSetChanged();
        if (onItemEditListener != null) {
            onItemEditListener.onCancel();
        }
    }

    //开始编辑
    public void edit() {
        isEditMode = true;
        // Only rows attached right now are updated here, and rows without the flag view are
        // skipped. Rows bound later show the flag through onBindViewHolder, because isEditMode is
        // already true.
        final int visibleChildCount = recyclerView.getChildCount();
        for (int i = 0; i < visibleChildCount; i++) {
            View view = recyclerView.getChildAt(i);
            ImageView ivMyReduceSign = view.findViewById(R.id.iv_editflag);
            if (ivMyReduceSign != null) {
                ivMyReduceSign.setVisibility(View.VISIBLE);
            }
        }
        if (onItemEditListener != null) {
            onItemEditListener.onEdit();
        }
    }

    /**
     * Holds the views of an app row. The OnDragVHListener hooks switch its background to the
     * pressed drawable while it is picked up, and back to normal when it is released.
     */
    private class AppsViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        private RelativeLayout rlItem;
        private TextView tvName;
        private ImageView ivIcon;
        private ImageView ivEditFlag;

        AppsViewHolder(View itemView) {
            super(itemView);
            rlItem = itemView.findViewById(R.id.rl_layout);
            tvName = itemView.findViewById(R.id.tv_name);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivEditFlag = itemView.findViewById(R.id.iv_editflag);
        }

        @Override
        public void onItemSelected() {
            rlItem.setBackgroundResource(R.drawable.bg_apps_p);
        }

        @Override
        public void onItemFinish() {
            rlItem.setBackgroundResource(R.drawable.bg_apps);
        }
    }

    /**
     * Tells the host when edit mode starts, completes or is cancelled.
     */
    public interface OnItemEditListener {
        void onEdit();

        void onComplete();

        void onCancel();
    }

    /**
     * Reports a tap outside edit mode. The position is the index inside the section's list, and
     * the type is 0, 1 or 2 for my, all or other.
     */
    public interface OnAppsItemClickListener {
        void onItemClick(View v, int position, int type);
    }
}
