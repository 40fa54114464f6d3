/*
 * Feeds NewsBean entries to a Banner: onCreateHolder inflates index_banner_image_title into an
 * IndexBannerImageTitleHolder, and onBindView loads img_url as a large image, sets the title and
 * writes a page counter.
 */
package com.pelvivel.appindexdt.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MkIndexLunboAdapter extends BannerAdapter<NewsBean, IndexBannerImageTitleHolder> {


    public MkIndexLunboAdapter(List<NewsBean> mDatas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
    }

    @Override
    public IndexBannerImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        IndexBannerImageTitleHolder qHolder = new IndexBannerImageTitleHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.index_banner_image_title, parent, false));
        return qHolder;
    }

    @Override
    public void onBindView(IndexBannerImageTitleHolder holder, NewsBean data, int position, int size) {
        GlideUtils.INSTANCE.loadLargeImage(holder.imageView.getContext(), data.img_url, holder.imageView);

        // An empty or null title hides the caption view; the text is still set, so a recycled
        // holder never keeps an older title.
        if (TextUtils.isEmpty(data.title)) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
        }
        holder.title.setText(data.title);
        // Evaluated left to right, position + 1 adds as numbers before the string is joined, so
        // position 0 of 5 shows "1/5".
        holder.numIndicator.setText(position + 1 + "/" + size);
    }

}
