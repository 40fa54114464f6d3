/*
 * Shows picked photos as a three-column grid, with a trailing add tile and a delete badge on each
 * photo. The shared paths list drives everything: getCount decides whether an add tile exists, and
 * getView decides per position whether to draw the add tile or a photo. Each path starting with
 * "http" is loaded as a URL; any other path is loaded as a local file. Taps are not handled here
 * but reported to the PhotoActionListener as "add" or "del" with the position, so the owner edits
 * its list and calls setPaths to redraw.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelvolin.lighthouse10.R;

import java.io.File;
import java.util.List;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

public class PhotoGridAdapter extends BaseAdapter {

    private int itemSize = 0;
    private Context context;
    private LayoutInflater inflater;
    private List<String> paths;
    private PhotoActionListener listener;

    public PhotoGridAdapter(List<String> paths, Context context) {
        this.context = context;
        this.paths = paths;
        this.inflater = LayoutInflater.from(context);

        int gap = DisplayUtil.dip2px(context, 20.0F);
        // Three square tiles fill the screen width minus a 20dp gap. For example, on a 1080px
        // screen at density 3, (1080 - 60) / 3 = 340px.
        itemSize = (ScreenUtil.getScreenWidth(context) - gap) / 3;
    }

    public void setPaths(List<String> paths) {
        // Replaces the list reference and redraws; the grid reads this list directly on every
        // getCount and getView call.
        this.paths = paths;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Below six paths, one extra cell is counted for the add tile at the end. For example, 3
        // paths give 4 cells with the add tile at position 3, while 6 or more paths give no add
        // tile.
        if (paths.size() < 6) {
            return paths.size() + 1;
        } else {
            return paths.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the path; the item id follows the same rule.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoHolder holder = null;
        // Standard holder reuse: views are looked up once per inflated row and cached in the tag.
        if (convertView == null) {
            holder = new PhotoHolder();
            convertView = inflater.inflate(R.layout.recycler_item_photo, null);
            holder.photoView = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.addView = (ImageView) convertView.findViewById(R.id.iv_add);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_delete);

            convertView.setTag(holder);
        } else {
            holder = (PhotoHolder) convertView.getTag();
        }

        // Visibility, size and image are reset on every bind, because a recycled row may last have
        // been an add tile or a photo.
        holder.addView.setImageResource(R.drawable.ic_fxby_add_photo);
        holder.photoView.getLayoutParams().width = itemSize;
        holder.photoView.getLayoutParams().height = itemSize;
        holder.addView.getLayoutParams().width = itemSize;
        holder.addView.getLayoutParams().height = itemSize;

        if (paths.size() < 10) {
            // An empty list has one cell, position 0, which becomes the add tile. Any position
            // past the last path is also the add tile.
            if (paths.size() == 0 || position >= paths.size()) {
                holder.addView.setVisibility(View.VISIBLE);
                holder.photoView.setVisibility(View.GONE);
                holder.deleteView.setVisibility(View.GONE);
            } else {
                holder.deleteView.setVisibility(View.VISIBLE);
                holder.addView.setVisibility(View.GONE);
                holder.photoView.setVisibility(View.VISIBLE);
                // A path starting with "http" is loaded as a remote URL; anything else is treated
                // as a local file path.
                if (paths.get(position).startsWith("http")) {
                    ImageLoaderUtils.displayImage(context, paths.get(position), holder.photoView, R.drawable.icon_chat_add);
                } else {
                    ImageLoaderUtils.displayImage(context, new File(paths.get(position)), holder.photoView, R.drawable.icon_chat_add);
                }
            }
        } else {
            // At ten or more paths, every cell is a photo with a delete badge, and remote images
            // go through Glide with a 200 by 200 size override.
            holder.photoView.setVisibility(View.VISIBLE);
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.addView.setVisibility(View.GONE);
            if (paths.get(position).startsWith("http")) {
                RequestOptions options = new RequestOptions().c()
                        .override(200, 200)
                        .h(R.drawable.icon_chat_add);
                Glide.w(context).n(paths.get(position)).a(options).h1(holder.photoView);
            } else {
                ImageLoaderUtils.displayImage(context, new File(paths.get(position)), holder.photoView, R.drawable.icon_chat_add);
            }
        }

        // Listeners are set again on each bind so that a recycled row reports its current
        // position, not the one it was first created for.
        holder.addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAction("add", position);
                }
            }
        });
        //删除单张照片
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAction("del", position);
                }
            }
        });
        return convertView;
    }

    public void setListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    /**
     * The action is "add" from the add tile or "del" from a photo's delete badge, and index is the
     * grid position tapped.
     */
    public interface PhotoActionListener {
        void onAction(String action, int index);
    }

    public class PhotoHolder {
        ImageView photoView;
        ImageView addView;
        ImageView deleteView;
    }
}
