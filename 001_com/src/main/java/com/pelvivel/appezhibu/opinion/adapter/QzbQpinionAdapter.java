/*
 * Binds one feedback entry per list row, filling a title, a submit time with a label prefix, and a
 * status icon that tells processed entries apart from all others.
 */
package com.pelvivel.appezhibu.opinion.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.biz2.bean.ezb.FEzbQpinionListBean;
import com.pelvivel.ezhibu.R;

public class QzbQpinionAdapter extends BaseQuickAdapter<FEzbQpinionListBean.DatalistBean, BaseViewHolder> {
    public QzbQpinionAdapter() {
        super(R.layout.item_qpinion_ezb_app);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FEzbQpinionListBean.DatalistBean dataBean) {
        TextView tv_title = (TextView) baseViewHolder.itemView.findViewById(R.id.tv_title);
        TextView tv_time = (TextView) baseViewHolder.itemView.findViewById(R.id.tv_time);
        ImageView iv_icon = (ImageView) baseViewHolder.itemView.findViewById(R.id.iv_icon);

        // A null or empty title shows as blank, while a null or empty time shows "空" instead of
        // the prefixed time.
        tv_title.setText(dataBean.getTitle() != null && !"".equals(dataBean.getTitle()) ? dataBean.getTitle() : "");
        tv_time.setText(dataBean.getFeedbackTime() != null && !"".equals(dataBean.getFeedbackTime()) ? "提交时间："+dataBean.getFeedbackTime() : "空");
        // Only the exact string "PROCESSED" picks the processed icon; null or any other status
        // gets the other icon.
        if("PROCESSED".equals(dataBean.getProcessStatus())){
            iv_icon.setBackgroundResource(R.mipmap.icon_ycl);
        }else {
            iv_icon.setBackgroundResource(R.mipmap.icon_wcl);
        }
    }
}
