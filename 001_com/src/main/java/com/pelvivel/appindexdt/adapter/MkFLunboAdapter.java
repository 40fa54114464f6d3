/*
 * Banner adapter that inflates lunbo_banner_image_title pages from libbase and fills each one with
 * a DataBean's drawable resource and title. Pages come from the banner library's onCreateHolder
 * and onBindView calls, and the data list is handed to the banner base class.
 */
package com.pelvivel.appindexdt.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvivel.libbase.R;
import com.pelvivel.libbase.viewpager2.bean.DataBean;
import com.pelvivel.libbase.viewpager2.viewholder.ImageTitleHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MkFLunboAdapter extends BannerAdapter<DataBean, ImageTitleHolder> {

    public MkFLunboAdapter(List<DataBean> mData) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mData);
    }


    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lunbo_banner_image_title, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, DataBean data, int position, int size) {
        // The image comes from a local drawable id, not a URL, so no loader is involved.
        holder.imageView.setImageResource(data.imageRes);
        // A null or empty title hides the caption view; the text is still set, so it takes no
        // space while hidden.
        if (TextUtils.isEmpty(data.title)) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
        }
        holder.title.setText(data.title);
    }
}
