/*
 * Backs a grid of note pictures for display only: each cell shows one picture, loaded as a URL
 * when its path starts with "http" and as a local file otherwise. Every cell is squared to a third
 * of the screen width less a margin. The add and delete views are set GONE in every branch of
 * getView, yet their clicks are still wired to report "add" or "del" with the cell position to the
 * listener given through setNotesImageLoadListener. The owner supplies the paths in the
 * constructor or later through setData.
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
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;

import java.io.File;
import java.util.List;

public class NoteImageShowAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    private List<String> list;
    public NoteImageShowAdapter(List<String> list, Context context ){
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);

        // Cell side is the screen width minus a 20 dp margin, split in three; with a 1080 px
        // screen and a 60 px margin that is (1080 - 60) / 3 = 340 px.
        int padding = DisplayUtil.dip2px(context, 20f);
        width = (ScreenUtil.getScreenWidth(Utils.getApp()) - padding) / 3;
    }

    @Override
    public int getCount() {
        // Below six paths one extra trailing cell is counted, so 3 paths give 4 cells; from six on
        // the count equals the path count. getView hides all three views in that extra cell.
        if (list.size()<6){
            return list.size()+1;
        }else
            return list.size();

    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the given reference instead of the old one, so later edits to that list appear on the
     * next notifyDataSetChanged.
     */
    public void setData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Java runs this initializer before the constructor body, so the width computed there is kept
     * even though this field is declared after it.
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

            // Under ten paths, a position at or past the end is the extra counted cell and is
            // blanked. From ten on, getCount adds no cell, so every position maps to a real path.
            if (list.size()<10){
                if (list.size() == 0 || position>=list.size()){
                    holder.item_add_photo.setVisibility(View.GONE);
                    holder.item_show_photo.setVisibility(View.GONE);
                    holder.delImgBtn.setVisibility(View.GONE);

                }else {
                    holder.delImgBtn.setVisibility(View.GONE);
                    holder.item_add_photo.setVisibility(View.GONE);
                    holder.item_show_photo.setVisibility(View.VISIBLE);
                    if (list.get(position).startsWith("http")){
                        // With the "setting_nopic" preference on, the base image URL is loaded in
                        // place of each remote picture, so individual remote pictures are not
                        // requested.
                        boolean nopic = SPUtil.getBoolean("setting_nopic", false);
                        if (nopic){
                            ImageLoaderUtils.displayImage(context,HttpUrlMaster.BASE_IMG_URL,holder.item_show_photo,R.drawable.ic_note_detail_replaceholder);
                        }else
                        ImageLoaderUtils.displayImage(context,list.get(position),holder.item_show_photo,R.drawable.ic_note_detail_replaceholder);
                    }else {
                        ImageLoaderUtils.displayImage(context, new File(list.get(position)),holder.item_show_photo,R.drawable.ic_note_detail_replaceholder);
                    }
                }
            }else {
                holder.item_show_photo.setVisibility(View.VISIBLE);
                holder.delImgBtn.setVisibility(View.GONE);
                holder.item_add_photo.setVisibility(View.GONE);
                if (list.get(position).startsWith("http")){
                    // In large lists remote pictures go straight through Glide, center-cropped and
                    // decoded at 200 by 200 pixels, with icon_chat_add shown on failure.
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

        // Listeners are set again on every bind, so a recycled view reports the position it now
        // shows, not the one it was inflated for.
        holder.item_add_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notesImageLoadListener!=null){
                    notesImageLoadListener.onImageLoad("add",position);
                }
            }
                                                 });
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
