/*
 * Binds each NewsBean to a single image cell, loading BASE_IMG_URL followed by img_url with a
 * placeholder; NewsListSiteAdapter uses it as the horizontal inner list of its follow rows.
 */
package com.pelvolin.lighthouse.master.amodule.main.adapter;

import android.widget.ImageView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class HeadNewsAdapter extends BaseRecyclerAdapter<NewsBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.head_news;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, NewsBean data) {
        ImageView ivImg = (ImageView) getView(holder, R.id.iv_img);

        // img_url is always treated as a path relative to BASE_IMG_URL, and the item view's own
        // context drives the load.
        ImageLoaderUtils.displayImage(holder.itemView.getContext(),
                HttpUrlMaster.BASE_IMG_URL + data.img_url,
                ivImg,
                R.drawable.listnews_placeholder);
    }
}
