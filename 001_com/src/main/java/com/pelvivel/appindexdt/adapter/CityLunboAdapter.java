/*
 * Feeds a banner carousel with city banner entries, inflating an image-and-title holder for each
 * page and filling it with the entry's image and caption.
 */
package com.pelvivel.appindexdt.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.CityBannerBean;
import com.pelvivel.libbase.viewpager2.viewholder.ImageTitleHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class CityLunboAdapter extends BannerAdapter<CityBannerBean.ListBean, ImageTitleHolder> {

    public CityLunboAdapter(List<CityBannerBean.ListBean> datas) {
        super(datas);
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lunbo_banner_image_title, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, CityBannerBean.ListBean data, int position, int size) {
        GlideUtils.INSTANCE.loadSmallImage(holder.itemView.getContext(), data.img_url, holder.imageView,
                false, false);

        // An empty or null title hides the caption view so no blank strip shows. Otherwise the
        // caption is made visible again, which matters because holders are reused and may still be
        // GONE from an earlier page.
        if(TextUtils.isEmpty(data.title)){
            holder.title.setVisibility(View.GONE);
        }else{
            holder.title.setVisibility(View.VISIBLE);
        }

        holder.title.setText(data.title);
    }
}
