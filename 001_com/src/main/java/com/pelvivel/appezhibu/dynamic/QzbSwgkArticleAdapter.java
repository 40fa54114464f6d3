/*
 * Binds article-list rows: publication time, a cover shown only when the entry has a file path,
 * and the title, which for top-flagged entries comes from TextAndPictureUtil combined with the
 * zbdt_zhidin drawable.
 */
package com.pelvivel.appezhibu.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appcommon.util.TextAndPictureUtil;
import com.pelvivel.biz2.bean.ezb.FEzbSwgkArticleListBean;
import com.pelvivel.ezhibu.R;
import com.pelvivel.libbase.recycleviewcard2.roundview.RoundedImageView;

public class QzbSwgkArticleAdapter extends BaseQuickAdapter<FEzbSwgkArticleListBean.DatalistBean, BaseViewHolder> {

    public QzbSwgkArticleAdapter() {
        super(R.layout.item_swgkarticle_ezb_app);
    }

    @Override
    protected void convert(BaseViewHolder holder,FEzbSwgkArticleListBean.DatalistBean item) {
        RelativeLayout ll_head = holder.itemView.findViewById(R.id.ll_head);
        RoundedImageView iv_cover = holder.itemView.findViewById(R.id.iv_cover);
        TextView tv_title = holder.itemView.findViewById(R.id.tv_title);
        TextView tv_time = holder.itemView.findViewById(R.id.tv_time);
        ImageView tv_class_type = holder.itemView.findViewById(R.id.tv_class_type);
        tv_time.setText(item.getEzbPublishTime());
        // The header is hidden first and shown again only when the file path is non-null, so a
        // recycled row never keeps an old cover area; a non-null but empty path still shows it.
        ll_head.setVisibility(View.GONE);
        if (item.getFilePath() != null ){
            ll_head.setVisibility(View.VISIBLE);
            GlideUtils.INSTANCE.loadLargeImage(mContext,item.getFilePath(),iv_cover);
        }
        // Only the non-top branch touches tv_class_type, setting it GONE; top-flagged rows leave
        // it as the layout or a recycled row left it.
        if (item.isTopFlag()) {
            tv_title.setText(TextAndPictureUtil.getText(mContext, item.getArticleTitle(), R.drawable.zbdt_zhidin));
        } else {
            tv_title.setText(item.getArticleTitle());
            tv_class_type.setVisibility(View.GONE);
        }

    }

}
