/*
 * Backs a photo picker grid of square cells. Each existing photo gets a thumbnail with a delete
 * button, and while fewer than six photos are present one extra cell at the end shows an add
 * button. Taps on add or delete are forwarded with the cell position to the context, which must be
 * a NewBrisaNixPushStudyActivity. setPhotos swaps in a new list and refreshes the grid.
 */
package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixPushStudyActivity;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {
    /**
     * Must not be null, because getCount and getView call size() on it.
     */
    private List<String> photos;
    private Context      context;
    private LayoutInflater inflater;
    /**
     * Side length in pixels, a third of the screen width after a 20 dp gap: with 1080 px and 60 px
     * per 20 dp, (1080 - 60) / 3 = 340.
     */
    private int itemSize = 0;

    public PhotoGridAdapter(List<String> photos, Context context) {
        this.context = context;
        this.photos = photos;
        inflater = LayoutInflater.from(context);
        int gap = DisplayUtil.dip2px(context, 20);
        itemSize = (ScreenUtil.getScreenWidth(context) - gap) / 3;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Fewer than six photos adds the add cell: 3 photos give 4 cells, with the add cell at
        // position 3, while 6 or more give exactly one cell per photo.
        if (photos.size() < 6) {
            return photos.size() + 1;
        } else {
            return photos.size();
        }

    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the photo path.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        PhotoViewHolder holder;
        // View-holder reuse: child views are looked up once and cached in the tag.
        if (convertView == null) {
            holder = new PhotoViewHolder();
            convertView = inflater.inflate(R.layout.recycler_item_photo, null);
            holder.photoView = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.addView = (ImageView) convertView.findViewById(R.id.iv_add);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }

        holder.photoView.getLayoutParams().width = itemSize;
        holder.photoView.getLayoutParams().height = itemSize;
        holder.addView.getLayoutParams().width = itemSize;
        holder.addView.getLayoutParams().height = itemSize;
        if (photos.size() < 7) {
            // Any position past the last photo is the add cell; with an empty list the only cell
            // is the add cell.
            if (photos.size() == 0 || position >= photos.size()) {
                holder.photoView.setVisibility(View.GONE);
                holder.deleteView.setVisibility(View.GONE);
                holder.addView.setVisibility(View.VISIBLE);
            } else {
                holder.photoView.setVisibility(View.VISIBLE);
                holder.deleteView.setVisibility(View.VISIBLE);
                holder.addView.setVisibility(View.GONE);

                // Paths containing "/storage/" are loaded as local files; others are treated as
                // server attachment names and resolved against the attachment base URL.
                if (photos.get(position).contains("/storage/")) {//选取的图片
                    ImageLoaderUtils.displayImage(context, photos.get(position), holder.photoView, R.drawable.icon_headview_def);
                } else {//网络图片
                    String path = NewBrisaNixHttpUrl.getNewURL(NewBrisaNixHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, photos.get(position));
                    ImageLoaderUtils.displayImage(context, path, holder.photoView, R.drawable.icon_headview_def);
                }
            }
        } else {
            // Seven or more photos: getCount yields no add cell, so every position is a photo.
            holder.photoView.setVisibility(View.VISIBLE);
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.addView.setVisibility(View.GONE);

            if (photos.get(position).contains("/storage/")) {//选取的图片
                ImageLoaderUtils.displayImage(context, photos.get(position), holder.photoView, R.drawable.icon_headview_def);
            } else {//网络图片
                String path = NewBrisaNixHttpUrl.getNewURL(NewBrisaNixHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, photos.get(position));
                ImageLoaderUtils.displayImage(context, path, holder.photoView, R.drawable.icon_headview_def);
            }
        }

        // Listeners are attached on every bind, even to hidden buttons, so each one carries the
        // current position.
        holder.addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NewBrisaNixPushStudyActivity) context).returnAnnouncementType("add", position);
            }
        });

        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NewBrisaNixPushStudyActivity) context).returnAnnouncementType("del", position);
            }
        });

        return convertView;
    }

    public class PhotoViewHolder {
        ImageView photoView;
        ImageView deleteView;
        ImageView addView;
    }

}
