/*
 * Backs the editable picture grid of the note screen: one cell per path, each with a delete
 * button, plus a trailing add cell while fewer than six paths are held. Paths starting with "http"
 * load as URLs and others as local files, in cells squared to a third of the screen width less a
 * margin. Taps report "add" or "del" with the cell position to the listener set through
 * setNotesImageLoadListener. The adapter itself never changes the list; the owner must edit it and
 * then call a notify method or setData.
 */
package com.pelvolin.lighthouse.master.amodule.personal.note;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;

import java.io.File;
import java.util.List;

public class NotesImageLoadAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    private List<String> list;
    public NotesImageLoadAdapter(List<String> list, Context context ){
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);

        // With a 1080 px screen and a 60 px margin, each cell is (1080 - 60) / 3 = 340 px square.
        int padding = DisplayUtil.dip2px(context, 20f);
        width = (ScreenUtil.getScreenWidth(Utils.getApp()) - padding) / 3;
    }

    @Override
    public int getCount() {
        // The add cell exists only below six paths: 5 paths give 6 cells with the last one being
        // the add cell, while 6 paths give 6 picture cells and no add cell.
        if (list.size()<6){
            return list.size()+1;
        }else
        return list.size();

    }

    @Override
    public Object getItem(int position) {
        // The position stands in for the item; no path is returned.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the given reference. The note screen passes its own listImage, so there this only
     * triggers a redraw.
     */
    public void setData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * This initializer runs before the constructor body, so the constructor's width value is the
     * one kept.
     */
    private int width = 0;


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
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

        //动态设置拍照图片控件的宽高
        holder.item_show_photo.getLayoutParams().width = width;
        holder.item_show_photo.getLayoutParams().height = width;
        holder.item_add_photo.getLayoutParams().width = width;
        holder.item_add_photo.getLayoutParams().height = width;

            // Under ten paths, a position at or past the end is the add cell and shows only the
            // add view. Any other position shows its picture with a delete button.
            if (list.size()<10){
                if (list.size() == 0 || position>=list.size()){
                    holder.item_add_photo.setVisibility(View.VISIBLE);
                    holder.item_show_photo.setVisibility(View.GONE);
                    holder.delImgBtn.setVisibility(View.GONE);

                }else {
                    holder.delImgBtn.setVisibility(View.VISIBLE);
                    holder.item_add_photo.setVisibility(View.GONE);
                    holder.item_show_photo.setVisibility(View.VISIBLE);
                    if (list.get(position).startsWith("http")){
                        // Remote and local pictures both go through ImageLoaderUtils here, with
                        // icon_chat_add as the placeholder argument.
                        ImageLoaderUtils.displayImage(context,list.get(position),holder.item_show_photo, R.drawable.icon_chat_add);
                    }else {
                        ImageLoaderUtils.displayImage(context, new File(list.get(position)),holder.item_show_photo, R.drawable.icon_chat_add);
                    }
                }
            }else {
                // From ten paths on, every cell is a picture; remote ones go through Glide,
                // center-cropped and decoded at 200 by 200 pixels, with icon_chat_add on error.
                holder.item_show_photo.setVisibility(View.VISIBLE);
                holder.delImgBtn.setVisibility(View.VISIBLE);
                holder.item_add_photo.setVisibility(View.GONE);
                if (list.get(position).startsWith("http")){
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .override(200, 200)
                            .error(R.drawable.icon_chat_add);
                    Glide.with(context)
                            .load(list.get(position))
                            .apply(options)
                            .into(holder.item_show_photo);
                }else {
                    ImageLoaderUtils.displayImage(context, new File(list.get(position)),holder.item_show_photo, R.drawable.icon_chat_add);
                }
            }

        // The add view reports its own position, which equals the path count because it is the
        // last cell.
        holder.item_add_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notesImageLoadListener!=null){
                    notesImageLoadListener.onImageLoad("add",position);
                }
            }
                                                 });
        // Listeners are replaced on each bind, so a recycled cell reports the position it now
        // shows.
        holder.delImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notesImageLoadListener!=null){
                    notesImageLoadListener.onImageLoad("del",position);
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
    public interface NotesImageLoadListener{
        void onImageLoad(String delOrAdd, int position);
    }
    private NotesImageLoadListener notesImageLoadListener;

    public void setNotesImageLoadListener(NotesImageLoadListener notesImageLoadListener) {
        this.notesImageLoadListener = notesImageLoadListener;
    }
}
