/*
 * Feeds a banner carousel in which each page inflates banner_image and shows one entry's img_url
 * as a large image loaded through GlideUtils. Holders find their ImageView once at creation, so
 * binding only swaps the image.
 */
package com.pelvivel.appindexdt.adapter.main.crew;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.GroupWordListBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class NavBannertAdapter extends BannerAdapter<GroupWordListBean.ResultBeanX.ResultBean, NavBannertAdapter.MyHolder> {

    public NavBannertAdapter(List<GroupWordListBean.ResultBeanX.ResultBean> mDatas) {
        super(mDatas);
    }

    /**
     * Holds the page's ImageView, which is looked up by R.id.image when the holder is created, so
     * later binds need no further lookup.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public MyHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image);
        }
    }

    @Override
    public MyHolder onCreateHolder(ViewGroup parent, int viewType) {

        // The cast requires the root of banner_image to be a LinearLayout; any other root type
        // throws ClassCastException here.
        LinearLayout bannerView = (LinearLayout) BannerUtils.getView(parent, R.layout.banner_image);

        return new MyHolder(bannerView);
    }

    @Override
    public void onBindView(MyHolder holder, GroupWordListBean.ResultBeanX.ResultBean data, int position, int size) {

        GlideUtils.INSTANCE.loadLargeNormalImage(holder.imageView.getContext(), data.img_url, holder.imageView);

    }
}
