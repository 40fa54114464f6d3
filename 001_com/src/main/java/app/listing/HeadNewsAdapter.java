/*
 * Shows each NewsBean as a head_news item holding a single image, whose address comes from
 * ApiUrls.BASE_IMAGE_URL and the bean's img_url, with a placeholder while it loads.
 */
package app.listing;

import android.widget.ImageView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import api.ApiUrls;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;

public class HeadNewsAdapter extends BaseRecyclerAdapter<NewsBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.head_news;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, NewsBean data) {
        ImageView imageView = (ImageView) getView(holder, R.id.iv_img);

        // The address is plain concatenation with no separator added, so either the base URL or
        // img_url must supply the slash between them.
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), ApiUrls.BASE_IMAGE_URL + data.img_url, imageView,R.drawable.listnews_placeholder);
    }
}
