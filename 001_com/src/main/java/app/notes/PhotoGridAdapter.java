/*
 * Grid adapter for a note's photos, where each string is either an http URL or a local file path.
 * Cells are square and sized to a third of the screen width after 20 dp of spacing. While fewer
 * than six photos exist, one extra cell follows the photos. The cell layout is inflated once per
 * recycled view and cached in a PhotoHolder through the view tag. Add and delete clicks report an
 * action name and the position to an OnItemActionListener.
 */
package app.notes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelvolin.lighthouse10.R;

import java.io.File;
import java.util.List;

import app.api.ApiUrls;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;

public class PhotoGridAdapter extends BaseAdapter {
    /**
     * Cell side in pixels. For example, on a 1080 px wide screen where 20 dp is 60 px, it is (1080
     * - 60) / 3 = 340.
     */
    private int itemSize = 0;
    private Context context = null;
    private LayoutInflater inflater;
    private List<String> photos;

    public PhotoGridAdapter(List<String> photos, Context context) {
        this.context = context;
        this.photos = photos;
        inflater = LayoutInflater.from(context);
        int spacing = DisplayUtil.dip2px(context, 20.0f);
        itemSize = (ScreenUtil.getScreenWidth(Utils.getApp()) - spacing)/3;
    }

    /**
     * With 3 photos this returns 4, the last cell being the extra one. From 6 photos on, it
     * returns exactly the photo count, so no extra cell exists.
     */
    @Override
    public int getCount() {
        if (photos.size() < 6) {
            return photos.size() + 1;
        } else {
            return photos.size();
        }
    }

    /**
     * Returns the boxed position, not the photo string; callers must index photos themselves.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        final PhotoHolder holder;
        if (v == null) {
            holder = new PhotoHolder();
            v = inflater.inflate(R.layout.recycler_item_photo, null);
            holder.photoView = v.findViewById(R.id.iv_photo);
            holder.addView = v.findViewById(R.id.iv_add);
            holder.deleteView = v.findViewById(R.id.iv_delete);
            v.setTag(holder);
        } else {
            holder = (PhotoHolder) v.getTag();
        }
        // Sizes are reapplied on every call because recycled views may come from another parent or
        // layout pass.
        holder.photoView.getLayoutParams().width = itemSize;
        holder.photoView.getLayoutParams().height = itemSize;
        holder.addView.getLayoutParams().width =itemSize;
        holder.addView.getLayoutParams().height = itemSize;
        // Below 10 photos, positions inside the list show the photo and hide add and delete. The
        // extra cell (position equal to the size, for example position 3 of 3 photos) hides all
        // three views.
        if (photos.size() < 10) {
            if (photos.size() != 0 && position < photos.size()) {
                holder.deleteView.setVisibility(View.GONE);
                holder.addView.setVisibility(View.GONE);
                holder.photoView.setVisibility(View.VISIBLE);
                // Strings starting with "http" load remotely unless the "setting_nopic" preference
                // is true, in which case ApiUrls.noPicUrl is shown instead. Any other string is
                // treated as a local file path.
                if (photos.get(position).startsWith("http")) {
                    if (SPUtil.getBoolean("setting_nopic", Boolean.FALSE)) {
                        ImageLoaderUtils.displayImage(context, ApiUrls.noPicUrl, holder.photoView, R.drawable.ic_note_detail_replaceholder);
                    }else {
                        ImageLoaderUtils.displayImage(context, photos.get(position), holder.photoView, R.drawable.ic_note_detail_replaceholder);
                    }
                } else {
                    ImageLoaderUtils.displayImage(context, new File(photos.get(position)), holder.photoView, R.drawable.ic_note_detail_replaceholder);
                }
            } else {
                holder.addView.setVisibility(View.GONE);
                holder.photoView.setVisibility(View.GONE);
                holder.deleteView.setVisibility(View.GONE);
            }
        } else {
            // At 10 or more photos, getCount equals the size, so every position maps to a photo.
            // Remote images are loaded with Glide at a 200 by 200 px override, with icon_chat_add
            // as the drawable passed to h().
            holder.photoView.setVisibility(View.VISIBLE);
            holder.deleteView.setVisibility(View.GONE);
            holder.addView.setVisibility(View.GONE);
            if (photos.get(position).startsWith("http")) {
                RequestOptions options = new RequestOptions().c()
                        .override(200,200)
                        .h(R.drawable.icon_chat_add);
                Glide.with(context).load(photos.get(position)).apply(options).into((holder.photoView));
            } else {
                ImageLoaderUtils.displayImage(context, new File(photos.get(position)), holder.photoView, R.drawable.icon_chat_add);
            }
        }
        // Handlers are rebound on every call so that the captured position matches the cell's
        // current position after recycling.
        holder.addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAction("add", position);
                }
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAction("del", position);
                }
            }
        });
        return v;
    }


    /**
     * Receives the actions "add" and "del"; while it is null, both clicks do nothing.
     */
    private OnItemActionListener listener;

    public interface OnItemActionListener {
        void onItemAction(String actionName, int position);
    }

    /**
     * Cached in the row view's tag so that findViewById runs only when a view is first inflated.
     */
    public class PhotoHolder {
        ImageView photoView;
        ImageView addView;
        ImageView deleteView;
    }
}
