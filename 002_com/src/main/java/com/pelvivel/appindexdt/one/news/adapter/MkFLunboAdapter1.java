/*
 * Feeds ClassificationBean entries to a banner: onCreateHolder inflates one picture-and-title page
 * and onBindView fills it for each entry.
 */
package com.pelvivel.appindexdt.one.news.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.biz2.bean.home.ClassificationBean;
import com.pelvivel.libbase.R;
import com.pelvivel.libbase.viewpager2.viewholder.ImageTitleHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Banner pages of a news column: each entry's picture loaded from its address, with the entry's
 * name as the page title (hidden when empty).
 */
public class MkFLunboAdapter1 extends BannerAdapter<ClassificationBean, ImageTitleHolder> {

    public MkFLunboAdapter1(List<ClassificationBean> datas) {
        super(datas);
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the page take its layout parameters from
        // the banner without being added to it.
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lunbo_banner_image_title, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, ClassificationBean data, int position, int size) {
        GlideUtils.INSTANCE.loadLargeImage(holder.itemView.getContext(), data.getImg(), holder.imageView);
        // Visibility is set in both branches because holders are reused, so a page that once hid
        // its title must show it again.
        if (TextUtils.isEmpty(data.getName())) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
        }
        holder.title.setText(data.getName());
    }
}
