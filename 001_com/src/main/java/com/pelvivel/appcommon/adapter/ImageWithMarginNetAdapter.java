/*
 * Banner adapter like the plain image one, but each page is a LinearLayout container with the
 * image inside it rather than a bare ImageView. onCreateHolder inflates the container and hands it
 * to MyHolder, which finds the image once. onBindView then loads the bean's imageUrl into that
 * cached view through GlideUtils.
 */
package com.pelvivel.appcommon.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.common.R;
import com.pelvivel.libbase.viewpager2.bean.DataBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageWithMarginNetAdapter extends BannerAdapter<DataBean, ImageWithMarginNetAdapter.MyHolder> {

    public ImageWithMarginNetAdapter(List<DataBean> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(ImageWithMarginNetAdapter.MyHolder holder, DataBean data, int position, int size) {
        //图片加载自己实现
        GlideUtils.INSTANCE.loadSmallImage(holder.itemView.getContext(), data.imageUrl,
                holder.imageView, false, false);
    }

    @Override
    public MyHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The cast needs the layout's root view to be a LinearLayout. Each banner page gets its
        // own container instance.
        LinearLayout container = (LinearLayout) BannerUtils.getView(parent, R.layout.lunbo_banner_image_with_margin);
        return new MyHolder(container);
    }

    /**
     * Non-static inner holder, so each instance keeps a reference to its adapter. It caches the
     * image view so binding does no view lookup.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            // Looks up R.id.image inside the container. The result is null if the layout lacks
            // that id, and binding then passes null to the image loader.
            this.imageView = itemView.findViewById(R.id.image);
        }
    }
}
