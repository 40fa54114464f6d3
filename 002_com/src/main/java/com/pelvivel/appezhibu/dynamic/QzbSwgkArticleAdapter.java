/*
 * Binds each article in a list to a row showing its publish time, an optional cover image and its
 * title, with a marker drawable added to the title of articles flagged as top.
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
    protected void convert(BaseViewHolder helper, FEzbSwgkArticleListBean.DatalistBean item) {
        RelativeLayout ll_head = helper.getView(R.id.ll_head);
        RoundedImageView iv_cover = helper.getView(R.id.iv_cover);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_time = helper.getView(R.id.tv_time);
        ImageView tv_class_type = helper.getView(R.id.tv_class_type);
        tv_time.setText(item.getEzbPublishTime());
        // The header is hidden first and shown again only when the item has a cover path, because
        // a recycled row could otherwise keep the cover header of an earlier article.
        ll_head.setVisibility(View.GONE);
        if(item.getFilePath() != null) {
            ll_head.setVisibility(View.VISIBLE);
            GlideUtils.INSTANCE.loadLargeImage(mContext, item.getFilePath(), iv_cover);
        }
        if (item.isTopFlag()) {
            // Top articles get their title built by TextAndPictureUtil together with the
            // zbdt_zhidin drawable; tv_class_type is not changed in this branch.
            tv_title.setText(TextAndPictureUtil.getText(mContext,item.getArticleTitle(), R.drawable.zbdt_zhidin));
        } else {
            tv_title.setText(item.getArticleTitle());
            tv_class_type.setVisibility(View.GONE);
        }
    }
}
