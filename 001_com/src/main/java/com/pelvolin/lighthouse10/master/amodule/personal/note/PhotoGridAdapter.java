/*
 * Backs a grid of photo cells. Each cell is sized to a third of the screen width and shows either
 * a photo with a delete icon or an add button. The caller owns the path list and passes a new one
 * through updatePhotos after each add or delete. Taps on the add and delete icons go to one
 * OnPhotoActionListener as "add" or "del" with the cell position. Paths that start with "http"
 * load as URLs; all others load as local files.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.note;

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

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

/**
 * 照片网格的Adapter
 */
public class PhotoGridAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<String> photos;

    /**
     * Square cell edge in pixels. It is computed once in the constructor and applied to the photo
     * and add views on every bind.
     */
    private int itemSize = 0;

    /**
     * May stay null. Both click handlers check it first, so taps then do nothing.
     */
    private OnPhotoActionListener listener;

    /**
     * 构造Adapter
     *
     * @param photos 原始 数据源
     */
    public PhotoGridAdapter(List<String> photos, Context context) {
        this.context = context;
        this.photos = photos;
        inflater = LayoutInflater.from(context);

        // 20dp of margin is removed before the screen width is split into three equal cells. For
        // example, a 1080px screen at density 3 gives (1080 - 60) / 3 = 340px per cell, and
        // integer division drops any remainder.
        int itemWidth = DisplayUtil.dip2px(context, 20);
        itemSize = (ScreenUtil.getScreenWidth(Utils.getApp()) - itemWidth) / 3;

    }

    /**
     * 添加/删除 一张相片后,更新Adapter
     *
     * @param photos 最新的 数据源
     */
    public void updatePhotos(List<String> photos) {
        // The list reference is kept as given; notifyDataSetChanged makes the grid call getCount
        // and getView again.
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        //相册未满时，多出一个添加按钮
        if (photos.size() < 6) {
            // With 0 to 5 photos, one extra trailing cell holds the add button, so 3 photos give 4
            // cells. From 6 photos on, the count equals the list size and there is no add cell.
            return photos.size() + 1;
        }
        else //相册满了，没有添加按钮出现
        {
            return photos.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the path, so callers read the path from their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.recycler_item_photo, null);
            holder.ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
            holder.ivAdd = (ImageView) view.findViewById(R.id.iv_add);
            holder.ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Applied on every bind because both recycled and newly inflated cells need the computed
        // square size; the delete icon keeps its layout size.
        holder.ivPhoto.getLayoutParams().width = itemSize;
        holder.ivPhoto.getLayoutParams().height = itemSize;
        holder.ivAdd.getLayoutParams().width = itemSize;
        holder.ivAdd.getLayoutParams().height = itemSize;

        //相册未满
        if (photos.size() < 10) {
            //有照片且position在photos范围内时显示照片,否则显示添加按钮
            if (photos.size() != 0 && position < photos.size()) {
                // A position inside the list shows the photo and its delete icon. The one position
                // past the end, which getCount only yields below 6 photos, becomes the add cell;
                // with 2 photos, position 2 is the add cell.
                holder.ivDelete.setVisibility(View.VISIBLE);
                holder.ivAdd.setVisibility(View.GONE);
                holder.ivPhoto.setVisibility(View.VISIBLE);

                //填充数据
                if(photos.get(position).startsWith("http")){
                    // The add icon drawable doubles as the placeholder while the image loads.
                    ImageLoaderUtils.displayImage(context, photos.get(position), holder.ivPhoto, R.drawable.icon_chat_add);
                }else{
                    ImageLoaderUtils.displayImage(context, new File(photos.get(position)), holder.ivPhoto, R.drawable.icon_chat_add);
                }
            }
            else {
                holder.ivAdd.setVisibility(View.VISIBLE);
                holder.ivPhoto.setVisibility(View.GONE);
                holder.ivDelete.setVisibility(View.GONE);
            }
        }
        else {
            // Only reached with 10 or more photos, where every position maps to a photo. URLs then
            // go through Glide with a center crop scaled to 200 by 200 px.
            holder.ivPhoto.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.GONE);
            if(photos.get(position).startsWith("http")){
                RequestOptions options = new RequestOptions()
                		.centerCrop().override(200, 200)
                        .placeholder(R.drawable.icon_chat_add);
            
                Glide.with(context).load(photos.get(position)).apply(options).into(holder.ivPhoto);
            }else{
            	ImageLoaderUtils.displayImage(context, new File(photos.get(position)), holder.ivPhoto, R.drawable.icon_chat_add);	
            }
        }

        // Listeners are reattached on each bind because a recycled view may have shown another
        // position; the final position captured here is the one reported.
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAction("add", position);
                }
            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAction("del", position);
                }
            }
        });

        return view;
    }

    public void setListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    public interface OnPhotoActionListener {
        /**
         * actionType is "add" from the add button or "del" from the delete icon. For "del",
         * position is also the index in the photo list.
         */
        void onItemAction(String actionType, int position);
    }

    public class ViewHolder {
        ImageView ivPhoto;
        ImageView ivDelete;

        ImageView ivAdd;
    }

}
