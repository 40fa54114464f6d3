/*
 * Binds NewsBean items to banner pages, where each page shows an image loaded through GlideUtils
 * and a title that is hidden when empty.
 */
package com.pelvivel.appindexdt.one.local.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.dthome.NewsBean;
import com.pelvivel.libbase.viewpager2.viewholder.ImageTitleHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class LocalBannerAdapter extends BannerAdapter<NewsBean, ImageTitleHolder> {

    public LocalBannerAdapter(List<NewsBean> mDatas) {
        super(mDatas);
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lunbo_banner_image_title_local, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, NewsBean data, int position, int size) {
        GlideUtils.INSTANCE.loadLargeNo(holder.itemView.getContext(),data.img_url,holder.imageView, false);

        // The title is hidden when it is null or empty, but setText still runs on every bind, so a
        // recycled holder never keeps an earlier page's title.
        if (TextUtils.isEmpty(data.title)) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
        }
        holder.title.setText(data.title);
    }
}
