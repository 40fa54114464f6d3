/*
 * Banner adapter for NewsBean pages: each page loads img_url with GlideUtils, shows the title when
 * there is one, and shows a counter giving the page's place among all pages.
 */
package com.pelvivel.appindexdt.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolin.lighthouse10.master.entity.NewsBean;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MkIndexLunboAdapter extends BannerAdapter<NewsBean, IndexBannerImageTitleHolder> {

    public MkIndexLunboAdapter(List<NewsBean> mData) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mData);
    }


    @Override
    public IndexBannerImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The holder looks up its views by id, so this layout must contain views with the ids that
        // IndexBannerImageTitleHolder looks up.
        return new IndexBannerImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.index_banner_image_title, parent, false));
    }

    @Override
    public void onBindView(IndexBannerImageTitleHolder holder, NewsBean data, int position, int size) {
        GlideUtils.INSTANCE.loadLargeImage(holder.imageView.getContext(), data.img_url, holder.imageView);
        // A null or empty title hides the caption view, while the other pages keep it visible.
        if (TextUtils.isEmpty(data.title)) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
        }
        holder.title.setText(data.title);
        // Turns the zero-based position into a one-based counter: position 0 of 5 pages shows
        // "1/5", and position 4 shows "5/5".
        holder.numIndicator.setText((position+1)+"/"+size);
    }
}
