/*
 * Pages a list of image URLs into full-screen zoomable views for a ViewPager. instantiateItem
 * builds a ZoomImageView for a position, adds it to the container, starts the image load and
 * returns the view itself as the page key. That is why isViewFromObject compares the view with the
 * key, and why destroyItem casts the key back to a View to remove it.
 */
package app.listing;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;

import com.zcolin.gui.ZoomImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    /**
     * The list passed to the constructor is kept as given; getCount and instantiateItem read it
     * directly, so its size bounds the valid positions.
     */
    private List<String> imageUrls;

    public ImagePagerAdapter(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * 删除Item
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ZoomImageView imageView = new ZoomImageView(container.getContext());
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoaderUtils.displayImage(container.getContext(), imageUrls.get(position), imageView);
        return imageView;
    }

}
