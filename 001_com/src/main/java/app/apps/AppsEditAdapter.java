/*
 * Shows an editable grid of apps in three sections, each preceded by a header row, backed by three
 * caller-owned lists that this adapter changes in place. Outside edit mode, tapping an app reports
 * its section and index to the click listener, and a long press enters edit mode. In edit mode,
 * tapping a saved app removes it, tapping a recommended or other app that is not yet added appends
 * it to the saved list, and saved apps can be dragged through the attached ItemTouchHelper, whose
 * moves arrive at onItemMove. The isAdded flags are kept in step across the lists by appId, and
 * adding or removing an app rebinds the whole list.
 */
package app.apps;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.master.entity.AppsItemEntity;

import java.util.ArrayList;

import app.drag.ItemMoveListener;
import app.drag.ItemSelectableView;
import app.drag.ItemTouchCallback;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ScreenUtil;

public class AppsEditAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemMoveListener {
    /**
     * Called after enterEditMode sets the flag and after exitEditMode rebinds the rows; either
     * callback fires only if a listener has been set.
     */
    public interface EditModeListener {
        void onEditModeEntered();

        void onComplete();
    }

    /**
     * position is the index within the tapped app's own list, and origin names the section: 0 for
     * saved apps, 1 for recommended apps, 2 for other apps.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position, int origin);
    }

    /**
     * Which view type a position gets depends on the current list sizes, as worked out in
     * getItemViewType; TYPE_RESERVED is the header row placed before the other apps.
     */
    private static final int TYPE_MY_APPS_HEADER = 0;
    private static final int TYPE_MY_APP = 1;
    private static final int TYPE_RECOMMEND_APP = 2;
    private static final int TYPE_APPS_HEADER = 3;
    private static final int TYPE_RESERVED = 4;
    private static final int TYPE_OTHER_APP = 5;

    /**
     * Attached to recyclerView in the constructor; drags are started by hand from the saved-app
     * touch listener.
     */
    private ItemTouchHelper itemTouchHelper;
    private Activity activity;
    private RecyclerView recyclerView;
    private boolean editMode;
    private EditModeListener editModeListener;

    /**
     * Time of the last ACTION_DOWN on a saved app in edit mode, reset to 0 on up or cancel; one
     * value is shared by all saved-app holders.
     */
    private long lastTouchTime;
    /**
     * Held by reference and changed in place by add, remove and drag, so the caller sees the
     * edits; every adapter position is computed from these sizes, so a change must be followed by
     * a notify call.
     */
    private ArrayList<AppsItemEntity> myApps;
    private ArrayList<AppsItemEntity> recommendApps;
    private ArrayList<AppsItemEntity> otherApps;

    private OnItemClickListener itemClickListener;

    public AppsEditAdapter(Activity activity,
                           RecyclerView recyclerView,
                           ArrayList<AppsItemEntity> myApps,
                           ArrayList<AppsItemEntity> recommendApps,
                           ArrayList<AppsItemEntity> otherApps) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.myApps = myApps;
        this.recommendApps = recommendApps;
        this.otherApps = otherApps;

        ItemTouchCallback callback = new ItemTouchCallback();
        itemTouchHelper = new ItemTouchHelper(
                callback);
        // The helper must be attached here before the touch listener can start a drag on a holder.
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_MY_APPS_HEADER: {
                View v = inflater.inflate(R.layout.recycler_item_my_apps_header, parent, false);
                // Header rows carry no data, so an anonymous holder over the inflated view is
                // enough.
                holder = new RecyclerView.ViewHolder(v) {
                };
                break;
            }
            case TYPE_MY_APP: {
                View v = inflater.inflate(R.layout.recycler_item_apps, parent, false);
                holder = new AppViewHolder(v);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter position minus one skips the top header and gives the index
                        // in myApps.
                        if (editMode) {
                            removeApp(holder.getAdapterPosition());
                        } else {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(v, holder.getAdapterPosition() - 1, 0);
                            }
                        }
                    }
                });


                // Returning true consumes the long press, so no click follows it; otherwise the
                // click would run with editMode already true and remove the app.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (!editMode) {
                            enterEditMode();
                        }
                        return true;
                    }
                });
                holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // In edit mode, a move more than 100 ms after touch down starts dragging the item
                        if (editMode) {
                            int action = MotionEventCompat.getActionMasked(event);
                            switch (action) {
                                case MotionEvent.ACTION_DOWN:
                                    lastTouchTime = System.currentTimeMillis();
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    long delta = System.currentTimeMillis() - lastTouchTime;
                                    if (delta > 100) {
                                        itemTouchHelper.startDrag(holder);
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    lastTouchTime = 0;
                                    break;
                            }
                        }
                        // Returning false passes the event on to the click and long-click
                        // listeners.
                        return false;
                    }
                });
                break;
            }
            case TYPE_RECOMMEND_APP: {
                View v = inflater.inflate(R.layout.recycler_item_apps, parent, false);
                holder = new AppViewHolder(v);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editMode) {
                            int position = holder.getAdapterPosition();
                            // The first header, the saved apps and the second header come before
                            // this section; with two saved apps, position 4 maps to index 0.
                            AppsItemEntity app = recommendApps.get(position - myApps.size() - 2);
                            // Taps on entries that are already added are ignored, so the same app
                            // is not appended twice.
                            if (!app.isAdded) {
                                addRecommendApp(position);
                            }
                        } else {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(v, holder.getAdapterPosition() - 2 - myApps.size(), 1);
                            }
                        }
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (!editMode) {
                            enterEditMode();
                        }
                        return false;
                    }
                });
                break;
            }
            case TYPE_APPS_HEADER: {
                View v = inflater.inflate(R.layout.recycler_item_all_apps_header, parent, false);
                holder = new RecyclerView.ViewHolder(v) {
                };
                break;
            }
            case TYPE_RESERVED: {
                View v = inflater.inflate(R.layout.recycler_item_other_apps_header, parent, false);
                holder = new RecyclerView.ViewHolder(v) {
                };
                break;
            }
            case TYPE_OTHER_APP: {
                View v = inflater.inflate(R.layout.recycler_item_apps, parent, false);
                holder = new AppViewHolder(v);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editMode) {
                            int position = holder.getAdapterPosition();
                            // Three header rows, the saved apps and the recommended apps come
                            // first; with 2 saved and 3 recommended apps, position 8 is otherApps
                            // index 0.
                            AppsItemEntity app = otherApps.get(position - myApps.size() - recommendApps.size() - 3);
                            if (!app.isAdded) {
                                addOtherApp(position);
                            }
                        } else {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(v, holder.getAdapterPosition() - 3 - myApps.size() - recommendApps.size(), 2);
                            }
                        }
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The last item of the list does not start edit mode
                        if (holder.getAdapterPosition() != (myApps.size() + recommendApps.size() + otherApps.size() + 3 - 1)) {
                            if (!editMode) {
                                enterEditMode();
                            }
                        }
                        return false;
                    }
                });
                break;
            }
            default: {
                // getItemViewType only returns the types handled above, so the layout never
                // reaches this branch.
                holder = null;
            }
        }
        return holder;
    }

    /**
     * Marks the recommended app, and any otherApps entry with the same appId, as added, then
     * appends that same object to myApps; the append shifts every later row down by one, hence the
     * full rebind.
     */
    private void addRecommendApp(int position) {
        int index = position - myApps.size() - 2;
        // Positions past the end of recommendApps return without changing anything.
        if (index > recommendApps.size() - 1) {
            return;
        }
        AppsItemEntity app = recommendApps.get(index);
        app.isAdded = true;
        for (int i = 0; i < otherApps.size(); i++) {
            if (otherApps.get(i).appId.equals(app.appId)) {
                otherApps.get(i).isAdded = true;
            }
        }
        myApps.add(app);
        notifyDataSetChanged();
    }


    /**
     * Marks the tapped other app as added, appends it to myApps and rebinds; only the otherApps
     * entry's flag is set here.
     */
    private void addOtherApp(int position) {
        int index = position - myApps.size() - recommendApps.size() - 3;
        if (index < otherApps.size() - 1) {
            AppsItemEntity app = otherApps.get(index);
            app.isAdded = true;
            myApps.add(app);
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the flag first so later binds show the edit badges, then reveals the badge on child
     * rows already on screen instead of rebinding; rows without iv_editflag, such as headers, are
     * skipped by the null check.
     */
    public void enterEditMode() {
        editMode = true;
        int len = recyclerView.getChildCount() - 1;
        for (int i = 0; i < len; i++) {
            View v = recyclerView.getChildAt(i);
            ImageView img = (ImageView) v.findViewById(R.id.iv_editflag);
            if (img != null) {
                img.setVisibility(View.VISIBLE);
            }
        }
        if (editModeListener != null) {
            editModeListener.onEditModeEntered();
        }
    }

    /**
     * Rebinds every row so onBindViewHolder hides all the edit badges, then tells the listener.
     */
    public void exitEditMode() {
        editMode = false;
        notifyDataSetChanged();
        if (editModeListener != null) {
            editModeListener.onComplete();
        }
    }

    /**
     * Turns the adapter position into a myApps index by dropping the header row, removes that
     * entry, and clears isAdded on every recommended or other entry with the same appId so their
     * add badges come back.
     */
    private void removeApp(int position) {
        int index = position - 1;
        // Positions past the saved apps are ignored.
        if (index > myApps.size() - 1) {
            return;
        }
        AppsItemEntity app = myApps.get(index);
        app.isAdded = false;
        myApps.remove(app);

        for (int i = 0; i < recommendApps.size(); i++) {
            if (recommendApps.get(i).appId.equals(app.appId)) {
                recommendApps.get(i).isAdded = false;
            }
        }
        for (int i = 0; i < otherApps.size(); i++) {
            if (otherApps.get(i).appId.equals(app.appId)) {
                otherApps.get(i).isAdded = false;
            }
        }
        notifyDataSetChanged();

    }

    // Layout: header, my apps, header, recommended apps, header, other apps
    @Override
    public int getItemViewType(int position) {
        // Example: with 2 saved and 3 recommended apps, position 0 is the first header, 1-2 are
        // saved apps, 3 is the second header, 4-6 are recommended, 7 is the TYPE_RESERVED header
        // and 8 onward are other apps; the header checks come first so those positions never reach
        // the range tests.
        if (position == 0) {
            return TYPE_MY_APPS_HEADER;
        } else if (position == (myApps.size() + 1)) {
            return TYPE_APPS_HEADER;
        } else if (position == (myApps.size() + 1 + recommendApps.size() + 1)) {
            return TYPE_RESERVED;
        } else if (position > 0 && position < (myApps.size() + 1)) {
            return TYPE_MY_APP;
        } else if (position > (myApps.size() + 1) && position < (myApps.size() + 1 + recommendApps.size() + 1)) {
            return TYPE_RECOMMEND_APP;
        } else {
            return TYPE_OTHER_APP;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each app row computes its list index with the same offsets as getItemViewType, sets the
        // title and an icon one eighth of the screen width square, and shows the edit badge only
        // in edit mode; header rows are not bound.
        if (getItemViewType(position) == TYPE_MY_APP) {
            AppViewHolder vh = (AppViewHolder) holder;
            AppsItemEntity app = myApps.get(position - 1);
            vh.titleView.setText(app.title);

            vh.iconView.getLayoutParams().width = ScreenUtil.getScreenWidth(activity) / 8;
            vh.iconView.getLayoutParams().height = ScreenUtil.getScreenWidth(activity) / 8;

            ImageLoaderUtils.displayImage(activity, app.iconDrawable, vh.iconView, R.drawable.placeholder_apps);
            // Saved apps always carry the remove badge.
            vh.editFlagView.setImageResource(R.drawable.apps_reduce_icon);
            if (editMode) {
                vh.editFlagView.setVisibility(View.VISIBLE);
            } else {
                vh.editFlagView.setVisibility(View.GONE);
            }

        } else if (getItemViewType(position) == TYPE_RECOMMEND_APP) {
            AppViewHolder vh = (AppViewHolder) holder;
            AppsItemEntity app = recommendApps.get(position - myApps.size() - 2);
            vh.titleView.setText(app.title);

            vh.iconView.getLayoutParams().width = ScreenUtil.getScreenWidth(activity) / 8;
            vh.iconView.getLayoutParams().height = ScreenUtil.getScreenWidth(activity) / 8;

            ImageLoaderUtils.displayImage(activity, app.iconDrawable, vh.iconView, R.drawable.placeholder_apps);
            // Recommended and other rows show a check when the app is already saved, otherwise an
            // add badge.
            if (app.isAdded) {
                vh.editFlagView.setImageResource(R.drawable.apps_ok_icon);
            } else {
                vh.editFlagView.setImageResource(R.drawable.apps_increase_icon);
            }
            if (editMode) {
                vh.editFlagView.setVisibility(View.VISIBLE);
            } else {
                vh.editFlagView.setVisibility(View.GONE);
            }


        } else if (getItemViewType(position) == TYPE_OTHER_APP) {
            AppViewHolder vh = (AppViewHolder) holder;
            AppsItemEntity app = otherApps.get(position - myApps.size() - recommendApps.size() - 3);
            vh.titleView.setText(app.title);

            vh.iconView.getLayoutParams().width = ScreenUtil.getScreenWidth(activity) / 8;
            vh.iconView.getLayoutParams().height = ScreenUtil.getScreenWidth(activity) / 8;

            ImageLoaderUtils.displayImage(activity, app.iconDrawable, vh.iconView, R.drawable.placeholder_apps);
            if (app.isAdded) {
                vh.editFlagView.setImageResource(R.drawable.apps_ok_icon);
            } else {
                vh.editFlagView.setImageResource(R.drawable.apps_increase_icon);
            }

            if (editMode) {
                vh.editFlagView.setVisibility(View.VISIBLE);
            } else {
                vh.editFlagView.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public int getItemCount() {
        // Three header rows plus every app; with all lists empty, the view still shows the three
        // headers.
        return myApps.size() + recommendApps.size() + otherApps.size() + 3;
    }


    /**
     * Both positions are adapter positions, and subtracting one maps them into myApps, so both
     * must lie in the saved-app range; moving the list entry before notifyItemMoved keeps the data
     * and the rows in the same order.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        AppsItemEntity app = myApps.get(fromPosition - 1);
        myApps.remove(fromPosition - 1);
        myApps.add(toPosition - 1, app);
        notifyItemMoved(fromPosition, toPosition);
    }


    public void setEditModeListener(EditModeListener editModeListener) {
        this.editModeListener = editModeListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public boolean isEditMode() {
        return editMode;
    }


    /**
     * Holds the views of one app tile; the ItemSelectableView methods swap the tile background
     * between the normal and the highlighted drawable.
     */
    private class AppViewHolder extends RecyclerView.ViewHolder implements ItemSelectableView {
        private RelativeLayout rootLayout;
        private TextView titleView;
        private ImageView iconView;
        private ImageView editFlagView;

        /**
         * Views are looked up once; the inflated layout must contain rl_layout as a
         * RelativeLayout, plus tv_name, iv_icon and iv_editflag.
         */
        AppViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_name);
            this.iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            this.editFlagView = (ImageView) itemView.findViewById(R.id.iv_editflag);
        }

        @Override
        public void showNormal() {
            rootLayout.setBackgroundResource(R.drawable.bg_apps);
        }

        @Override
        public void showHighlighted() {
            rootLayout.setBackgroundResource(R.drawable.bg_apps_p);
        }
    }

}
