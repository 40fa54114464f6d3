/*
 * Drives a banner of ResultBean items. Each page is inflated from banner_image and, on every bind,
 * shows the item's img_url loaded through GlideUtils.
 */
package com.pelvivel.appindexdt.adapter.main.crew;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.GroupWordListBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class NavBannertAdapter extends BannerAdapter<GroupWordListBean.ResultBeanX.ResultBean, NavBannertAdapter.MyHolder> {
    public NavBannertAdapter(List<GroupWordListBean.ResultBeanX.ResultBean> datas) {
        super(datas);
    }

    @Override
    public MyHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The cast requires the root of banner_image to be a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout view = (LinearLayout) BannerUtils.getView(parent, R.layout.banner_image);
        return new MyHolder(view);
    }

    @Override
    public void onBindView(MyHolder holder, GroupWordListBean.ResultBeanX.ResultBean data, int position, int size) {
        // Loading on every bind lets a reused holder switch to the picture of the item now at this
        // position.
        GlideUtils.INSTANCE.loadLargeNormalImage(holder.imageView.getContext(), data.img_url, holder.imageView);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public MyHolder(@NonNull View view) {
            super(view);
            // The image view is looked up once per holder. If banner_image has no R.id.image, the
            // field stays null and onBindView fails.
            imageView = (ImageView) view.findViewById(R.id.image);
        }
    }
}
