/*
 * Binds each entry of a feedback-opinion list to a row showing its title, a submission-time line
 * and a status icon.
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
    protected void convert(BaseViewHolder helper, FEzbQpinionListBean.DatalistBean item) {

        TextView tv_title = helper.itemView.findViewById(R.id.tv_title);
        TextView tv_time = helper.itemView.findViewById( R.id.tv_time );
        ImageView iv_icon = helper.itemView.findViewById( R.id.iv_icon );

        // A null or empty title is shown as an empty string.
        tv_title.setText( item.getTitle() == null || "".equals( item.getTitle()) ? "" : item.getTitle());
        // A null or empty time shows a fixed placeholder text; otherwise the time follows a label
        // prefix.
        tv_time.setText( item.getFeedbackTime() == null || "".equals( item.getFeedbackTime())? "空" :"提交时间：" + item.getFeedbackTime() );
        // Calling equals on the constant means a null status returns false, so only an exact
        // "PROCESSED" gets icon_ycl and any other value gets icon_wcl.
        if ("PROCESSED".equals( item.getProcessStatus() )){
            iv_icon.setBackgroundResource(R.mipmap.icon_ycl);
        }else {
            iv_icon.setBackgroundResource(R.mipmap.icon_wcl);
        }
    }
}
