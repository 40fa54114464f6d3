/*
 * Binds notice list rows for BaseQuickAdapter, which inflates item_advertise_mag_ezb_app and calls
 * convert for each visible row. Each row shows the creation time and a status icon when the status
 * is "0". The title carries an inline pinned icon when the top flag is "1".
 */
package com.pelvivel.appezhibu.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.TextAndPictureUtil;
import com.pelvivel.biz2.bean.ezb.FEzbAdvertiseMagListBean;
import com.pelvivel.ezhibu.R;

public class QzbAdvertiseMagAdapter extends BaseQuickAdapter<FEzbAdvertiseMagListBean.DatalistBean, BaseViewHolder> {

    public QzbAdvertiseMagAdapter() {
        super(R.layout.item_advertise_mag_ezb_app);
    }

    @Override
    protected void convert(BaseViewHolder helper, FEzbAdvertiseMagListBean.DatalistBean item) {
        TextView tv_title = helper.itemView.findViewById(R.id.tv_title);
        TextView tv_time = helper.itemView.findViewById(R.id.tv_time);
        ImageView tv_class_status = helper.itemView.findViewById(R.id.tv_class_status);
        ImageView tv_class_type = helper.itemView.findViewById(R.id.tv_class_type);

        tv_time.setText(item.getCreateTime());

        // getStatus() must be non-null, since equals is called on it. Any value other than "0",
        // such as "1", hides the status icon.
        if (item.getStatus().equals("0")) {
            tv_class_status.setVisibility(View.VISIBLE);
        } else {
            // Hiding the icon here matters because recycled rows keep the visibility their
            // previous item set.
            tv_class_status.setVisibility(View.GONE);
        }
        //1置顶
        if (item.getTopFlag() != null && !"".equals(item.getTopFlag())) {
            if (item.getTopFlag().equals("1")) {
                // Top flag "1" puts the pinned icon inline with the title text. Other flags show
                // the plain title.
                tv_title.setText(TextAndPictureUtil.getText(mContext, item.getTitle(), R.drawable.zbdt_zhidin));
            } else {
                tv_title.setText(item.getTitle());
                // A non-empty flag other than "1" also hides the type icon.
                tv_class_type.setVisibility(View.GONE);
            }
        } else {
            // A null or empty top flag shows the plain title.
            tv_title.setText(item.getTitle());
        }
    }

}
