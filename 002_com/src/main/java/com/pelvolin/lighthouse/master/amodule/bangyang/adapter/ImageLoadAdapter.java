/*
 * Backs a photo-picking grid in which each path or URL in the list becomes a square thumbnail with
 * a delete button. While fewer than six photos are present, one extra trailing cell shows an add
 * button. The adapter never changes the list itself: add and delete taps go to the
 * ImageLoadListener with the tapped position, and the grid changes only after setData supplies a
 * new list.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;

import java.io.File;
import java.util.List;

public class ImageLoadAdapter extends BaseAdapter {
    /**
     * Side length of each square cell in pixels, set once in the constructor.
     */
    private int width = 0;  //图片的宽和高

    private List<String> list;
    private LayoutInflater mInflater;
    private ImageLoadListener imageLoadListener;
    private Context context;

    public ImageLoadAdapter(List<String> list, Context context) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        //一共 20 dp 的空间
        int margin = DisplayUtil.dip2px(context, 20);
        // Three columns share the screen width less 20dp; 1080px at density 3 gives (1080 − 60) /
        // 3 = 340px.
        width = (ScreenUtil.getScreenWidth(context) - margin) / 3;

    }

    @Override
    public int getCount() {
        // Below six photos one extra cell is counted for the add button, so 0 photos give 1 cell
        // and 5 give 6; from 6 on the count equals the photo count and no add cell appears.
        if (list.size() < 6){
            return list.size() + 1;
        }else {
            return list.size();
        }

    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the path.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the list reference and redraws; getCount then reads the new size.
     */
    public void setData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // View recycling: the holder is cached on the row view with setTag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.recycler_item_photo, null);
            holder.item_show_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.item_add_photo = (ImageView) convertView.findViewById(R.id.iv_add);
            holder.delImgBtn = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.item_add_photo.setImageResource(R.drawable.ic_fxby_add_photo);
        holder.item_show_photo.getLayoutParams().width = width;
        holder.item_show_photo.getLayoutParams().height = width;
        holder.item_add_photo.getLayoutParams().width = width;
        holder.item_add_photo.getLayoutParams().height = width;
        // Every layout that includes an add cell lands in this branch, since that needs fewer than
        // six photos; positions at or past the list size become the add cell.
        if (list.size() < 10){
            if (list.size() == 0 || (position >= list.size())) {
                holder.item_add_photo.setVisibility(View.VISIBLE);
                holder.item_show_photo.setVisibility(View.GONE);
                holder.delImgBtn.setVisibility(View.GONE);
            } else {
                holder.delImgBtn.setVisibility(View.VISIBLE);
                holder.item_add_photo.setVisibility(View.GONE);
                holder.item_show_photo.setVisibility(View.VISIBLE);
                // Values starting with http go to the image loader as strings; all others are
                // loaded as local files.
                if (list.get(position).startsWith("http")) {
                    ImageLoaderUtils.displayImage(context, list.get(position), holder.item_show_photo, R.drawable.icon_chat_add);
                } else {
                    ImageLoaderUtils.displayImage(context, new File(list.get(position)), holder.item_show_photo, R.drawable.icon_chat_add);
                }
            }
        }else {
            // With ten or more photos every cell is a photo, and remote ones are fetched by Glide,
            // center-cropped to 200×200 with the same error drawable.
            holder.item_show_photo.setVisibility(View.VISIBLE);
            holder.delImgBtn.setVisibility(View.VISIBLE);
            holder.item_add_photo.setVisibility(View.GONE);
            if (list.get(position).startsWith("http")) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .override(200, 200)
                        .error(R.drawable.icon_chat_add);
                Glide.with(context).load(list.get(position)).apply(options).into(holder.item_show_photo);
            } else {
                ImageLoaderUtils.displayImage(context, new File(list.get(position)), holder.item_show_photo, R.drawable.icon_chat_add);
            }
        }




        // Listeners are reattached on every bind so a recycled view reports its current position,
        // not the one it was first built for.
        holder.item_add_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageLoadListener != null) {
                    // For the add cell the reported position equals the photo count.
                    imageLoadListener.onImageLoad("add", position);
                }
            }
        });

        holder.delImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageLoadListener != null) {
                    imageLoadListener.onImageLoad("del", position);
                }
            }
        });


        return convertView;
    }

    public class ViewHolder {
        ImageView item_show_photo;
        ImageView item_add_photo;
        ImageView delImgBtn;
    }

    public void setImageLoadListener(ImageLoadListener notesImageLoadListener) {
        imageLoadListener = notesImageLoadListener;
    }

    /**
     * Receives type add or del together with the tapped cell position.
     */
    public interface ImageLoadListener {
        void onImageLoad(String type, int position);
    }


}
