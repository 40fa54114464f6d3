/*
 * Feeds a banner with network images: each DataBean becomes a page inflated from a margin layout,
 * and its imageUrl is loaded into that page's ImageView through GlideUtils when the banner binds
 * it.
 */
package com.pelvivel.appcommon.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.common.R;
import com.pelvivel.libbase.viewpager2.bean.DataBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageWithMarginNetAdapter extends BannerAdapter<DataBean, ImageWithMarginNetAdapter.MyHolder>  {

    public ImageWithMarginNetAdapter(List<DataBean> mDatas) {
        super(mDatas);
    }

    @Override
    public MyHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The cast requires the layout's root view to be a LinearLayout; any other root type fails
        // here with a ClassCastException.
        LinearLayout imageView = (LinearLayout) BannerUtils.getView(parent, R.layout.lunbo_banner_image_with_margin);
        return new MyHolder(imageView);
    }

    @Override
    public void onBindView(MyHolder holder, DataBean data, int position, int size) {
        GlideUtils.INSTANCE.loadSmallImage(holder.itemView.getContext(),data.imageUrl,holder.imageView,false,false);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public MyHolder(View view) {
            super(view);
            // Looked up once per holder, so binding only reuses the reference.
            imageView = view.findViewById(R.id.image);
        }
    }
}
