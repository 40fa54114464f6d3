/*
 * Shows a list of image paths as a grid of square cells whose side is worked out once from the
 * screen width. getView sizes each cell's ImageView to that side and hands the path to
 * ImageLoaderUtils, either as a web address or as a local File depending on its prefix. setData
 * swaps the whole list and redraws.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;

import java.io.File;
import java.util.List;

/**
 * 只读的图片网格（三列正方形）：显示已选或已上传的图片，没有添加和删除按钮。
 * 以"http"开头的按网址加载，其余按本地文件加载；点击由GridView的OnItemClickListener处理。
 */
public class ImageShowAdapter extends BaseAdapter {
    private final int width;  //图片的宽和高
    private List<String> list;
    private final LayoutInflater mInflater;
    private final Context context;

    public ImageShowAdapter(List<String> list, Context context) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        //一共 20 dp 的空间
        int margin = DisplayUtil.dip2px(context, 20);
        // Three cells share the screen width minus 20 dp; for example, 60 px of margin on a 1080
        // px wide screen gives (1080 - 60) / 3 = 340 px per side.
        width = (ScreenUtil.getScreenWidth(context) - margin) / 3;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(List<String> list) {
        // Stores the given list itself rather than a copy.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A view is inflated only when there is none to reuse; a recycled view is resized and
        // reloaded below just like a new one.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_fxby_image_show, parent, false);
        }
        imageView = (ImageView) convertView.findViewById(R.id.iv_photo);
        imageView.getLayoutParams().width = width;
        imageView.getLayoutParams().height = width;
        String path = list.get(position);
        // Any path starting with http, https included, loads as a web address; a null path loads
        // nothing.
        if (path != null && path.startsWith("http")) {
            ImageLoaderUtils.displayImage(context, path, imageView, R.drawable.icon_chat_add);
        } else if (path != null) {
            ImageLoaderUtils.displayImage(context, new File(path), imageView, R.drawable.icon_chat_add);
        }
        return convertView;
    }
}
