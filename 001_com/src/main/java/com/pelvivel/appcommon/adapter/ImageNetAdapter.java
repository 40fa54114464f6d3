/*
 * Turns a list of DataBean items into banner pages that each show one image. onCreateHolder
 * inflates the page layout and wraps it in an ImageHolder. onBindView loads the bean's imageUrl
 * into that holder's imageView through GlideUtils.
 */
package com.pelvivel.appcommon.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.common.R;
import com.pelvivel.libbase.viewpager2.bean.DataBean;
import com.pelvivel.libbase.viewpager2.viewholder.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageNetAdapter extends BannerAdapter<DataBean, ImageHolder> {

    public ImageNetAdapter(List<DataBean> datas) {
        super(datas);
    }

    @Override
    public void onBindView(ImageHolder holder, DataBean data, int position, int size) {
        //图片加载自己实现
        GlideUtils.INSTANCE.loadSmallImage(holder.itemView.getContext(), data.imageUrl,
                holder.imageView, false, false);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The cast needs the layout's root view to be an ImageView; any other root type throws
        // ClassCastException when the page is created.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.lunbo_banner_image);
        return new ImageHolder(imageView);
    }
}
