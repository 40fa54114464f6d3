package com.pelvivel.appezhibu.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.TextAndPictureUtil;
import com.pelvivel.biz2.bean.ezb.FEzbAdvertiseMagListBean;
import com.pelvivel.ezhibu.R;

/**
 * Notice list rows: title, time, an unread marker and a pinned image.
 */
public class QzbAdvertiseMagAdapter extends BaseQuickAdapter<FEzbAdvertiseMagListBean.DatalistBean, BaseViewHolder> {
    public QzbAdvertiseMagAdapter() {
        super(R.layout.item_advertise_mag_ezb_app);
    }

    @Override
    protected void convert(BaseViewHolder helper, FEzbAdvertiseMagListBean.DatalistBean item) {
        TextView tv_title = (TextView) helper.itemView.findViewById(R.id.tv_title);
        TextView title_time = (TextView) helper.itemView.findViewById(R.id.tv_time);
        ImageView tv_read = (ImageView) helper.itemView.findViewById(R.id.tv_class_status);
        ImageView tv_class_type = (ImageView) helper.itemView.findViewById(R.id.tv_class_type);
        title_time.setText(item.getCreateTime());
        // Status "0" shows the tv_class_status image. getStatus() must be non-null.
        if (item.getStatus().equals("0")) {
            tv_read.setVisibility(View.VISIBLE);
        } else {
            tv_read.setVisibility(View.GONE);
        }
        // With a null or empty topFlag, the plain title is set and tv_class_type is left unchanged.
        if (item.getTopFlag() != null && !"".equals(item.getTopFlag())) {
            if (item.getTopFlag().equals("1")) {
                // topFlag "1" draws the pin image inline with the title text. tv_class_type
                // visibility is left unchanged.
                tv_title.setText(TextAndPictureUtil.getText(mContext, item.getTitle(), R.drawable.zbdt_zhidin));
            } else {
                tv_title.setText(item.getTitle());
                tv_class_type.setVisibility(View.GONE);
            }
        } else {
            tv_title.setText(item.getTitle());
        }

    }
}
