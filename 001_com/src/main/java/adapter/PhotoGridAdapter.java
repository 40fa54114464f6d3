/*
 * Backs a grid of attachment thumbnails with a trailing add cell, holding up to six photos.
 * getCount adds the add slot while fewer than six paths are present, and getView decides per
 * position whether to show a photo with its delete button or the add button. Both buttons call
 * handleAttachment on the hosting BJEBranchPushStudyActivity with "add" or "del" and the position.
 * setPhotos swaps the list and refreshes. Paths containing "/storage/" are loaded as local files;
 * others are resolved through BJHttpUrl.getNewURL.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchPushStudyActivity;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {
    /**
     * Must not be null, since getCount calls size() on it.
     */
    private List<String> photoPaths;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Square cell side in pixels: the screen width less 20dp, split over three columns, e.g. (1080
     * - 60) / 3 = 340px at density 3.
     */
    private int itemSize = 0;

    public PhotoGridAdapter(List<String> photoPaths, Context context) {
        this.context = context;
        this.photoPaths = photoPaths;
        inflater = LayoutInflater.from(context);
        int widthAll = DisplayUtil.dip2px(context, 20.0F);
        itemSize = (ScreenUtil.getScreenWidth(Utils.getApp()) - widthAll) / 3;
    }

    public void setPhotos(List<String> photoPaths) {
        this.photoPaths = photoPaths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Below six photos one extra cell holds the add button, e.g. 4 photos give 5 cells. At six
        // photos the add cell disappears.
        if (photoPaths.size() < 6) {
            return photoPaths.size() + 1;
        } else {
            return photoPaths.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself; no photo object is exposed.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PhotoViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new PhotoViewHolder();
            // Views are looked up once and cached in the tag, so recycled cells skip findViewById.
            convertView = inflater.inflate(R.layout.recycler_item_photo, null);
            viewHolder.photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            viewHolder.delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            viewHolder.add = (ImageView) convertView.findViewById(R.id.iv_add);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PhotoViewHolder) convertView.getTag();
        }
        viewHolder.photo.getLayoutParams().width = itemSize;
        viewHolder.photo.getLayoutParams().height = itemSize;
        viewHolder.add.getLayoutParams().width = itemSize;
        viewHolder.add.getLayoutParams().height = itemSize;
        if (photoPaths.size() < 7) {
            // A position at or beyond the path count is the add cell, e.g. index 4 with 4 photos.
            // An empty list shows only the add cell.
            if (photoPaths.size() == 0 || position >= photoPaths.size()) {
                viewHolder.photo.setVisibility(View.GONE);
                viewHolder.delete.setVisibility(View.GONE);
                viewHolder.add.setVisibility(View.VISIBLE);
            } else {
                viewHolder.photo.setVisibility(View.VISIBLE);
                viewHolder.delete.setVisibility(View.VISIBLE);
                viewHolder.add.setVisibility(View.GONE);
                // Paths under local storage load directly; other paths are server attachment names
                // that are turned into URLs.
                if (photoPaths.get(position).contains("/storage/")) {
                    ImageLoaderUtils.displayImage(context, photoPaths.get(position), viewHolder.photo, R.drawable.bg_placeholder);
                } else {
                    String URL = BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, photoPaths.get(position));
                    ImageLoaderUtils.displayImage(context, URL, viewHolder.photo, R.drawable.bg_placeholder);
                }

            }
        } else {
            // With seven or more paths every cell is a photo, since getCount adds no add slot.
            viewHolder.photo.setVisibility(View.VISIBLE);
            viewHolder.delete.setVisibility(View.VISIBLE);
            viewHolder.add.setVisibility(View.GONE);
            if (photoPaths.get(position).contains("/storage/")) {
                ImageLoaderUtils.displayImage(context, photoPaths.get(position), viewHolder.photo, R.drawable.bg_placeholder);
            } else {
                String URL = BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, photoPaths.get(position));
                ImageLoaderUtils.displayImage(context, URL, viewHolder.photo, R.drawable.bg_placeholder);
            }
        }
        // The context passed in must be a BJEBranchPushStudyActivity, or these casts fail when a
        // button is tapped.
        viewHolder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//添加
                ((BJEBranchPushStudyActivity) context).handleAttachment("add", position);
            }
        });
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//删除
                ((BJEBranchPushStudyActivity) context).handleAttachment("del", position);
            }
        });

        return convertView;
    }

    /**
     * Caches the photo, delete and add views of one cell.
     */
    public class PhotoViewHolder {
        ImageView photo, delete, add;
    }

}
