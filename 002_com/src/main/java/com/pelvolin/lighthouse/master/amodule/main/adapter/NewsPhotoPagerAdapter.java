/*
 * Supplies a ViewPager with pages built on demand. Each position gets a new zoomable image view,
 * which is added to the pager's container and filled by Glide from the address at that index. The
 * view is removed again when the pager lets the page go.
 */
package com.pelvolin.lighthouse.master.amodule.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.zcolin.gui.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the photo viewer: one zoomable image per picture address, loaded with Glide.
 */
public class NewsPhotoPagerAdapter extends PagerAdapter {

    private final List<String> imgs;

    public NewsPhotoPagerAdapter(List<String> imgs) {
        // A null list becomes an empty one, so getCount gives zero instead of throwing. A non-null
        // list is kept by reference, so later changes to it need notifyDataSetChanged before the
        // pager sees them.
        this.imgs = imgs == null ? new ArrayList<>() : imgs;
    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so object identity decides.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ZoomImageView imageView = new ZoomImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Glide.with(container.getContext()).load(imgs.get(position)).into(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
