/*
 * Renders each CityListBean.ListBean as one item_city_list row, loading its image through
 * GlideUtils and filling the title, channel and date texts.
 */
package com.pelvivel.appindexdt.one.news.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.CityListBean;

public class CityListAdapter extends BaseQuickAdapter<CityListBean.ListBean, BaseViewHolder> {


    public CityListAdapter() {
        super(R.layout.item_city_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityListBean.ListBean item) {
        // Every view is set on each bind with no conditions, so a recycled row never shows values
        // left over from the previous item.
        ImageView iv1 = helper.itemView.findViewById(R.id.iv1);
        TextView tv_title = helper.itemView.findViewById(R.id.tv_title);
        TextView tv_origin = helper.itemView.findViewById(R.id.tv_origin);
        TextView tv_publishtime = helper.itemView.findViewById(R.id.tv_publishtime);


        GlideUtils.INSTANCE.loadSmallImage(helper.itemView.getContext(), item.img_url, iv1, false, false);

        tv_title.setText(item.title);
        tv_origin.setText(item.channel);
        tv_publishtime.setText(item.date_time);


    }

}
