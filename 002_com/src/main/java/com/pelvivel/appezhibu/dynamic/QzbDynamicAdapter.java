/*
 * Binds branch dynamic rows for BaseQuickAdapter, which inflates item_dynamic_ezb_app and calls
 * convert for each visible row. A row shows an optional cover image, the title and release date, a
 * pinned or recommended badge, and a coloured source tag. Every optional view is hidden first and
 * then shown only when its data calls for it, so a recycled row never keeps the state of an
 * earlier item.
 */
package com.pelvivel.appezhibu.dynamic;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.biz2.bean.ezb.FEzbBranchDynamicListBean;
import com.pelvivel.ezhibu.R;
import com.pelvivel.libbase.recycleviewcard2.roundview.RoundedImageView;

public class QzbDynamicAdapter extends BaseQuickAdapter<FEzbBranchDynamicListBean.DatalistBean, BaseViewHolder> {

    public QzbDynamicAdapter() {
        super(R.layout.item_dynamic_ezb_app);
    }

    @Override
    protected void convert(BaseViewHolder helper, FEzbBranchDynamicListBean.DatalistBean item) {
        RelativeLayout ll_head = helper.itemView.findViewById(R.id.ll_head);
        RoundedImageView iv_cover = helper.itemView.findViewById(R.id.iv_cover);
        TextView tv_title = helper.itemView.findViewById(R.id.tv_title);
        TextView tv_time = helper.itemView.findViewById(R.id.tv_time);
        ImageView tv_class_type = helper.itemView.findViewById(R.id.tv_class_type);
        TextView tv_progress = helper.itemView.findViewById(R.id.tv_progress);

        // The cover header starts hidden and is shown only for a non-null file path; an empty path
        // still shows it.
        ll_head.setVisibility(View.GONE);
        if (item.getFilePath() != null) {
            ll_head.setVisibility(View.VISIBLE);
            // Glide loads the cover from the file path into the rounded iv_cover image.
            GlideUtils.INSTANCE.loadLargeImage(mContext, item.getFilePath(), iv_cover);
        }

        tv_title.setText(item.getTitle());
        // The release date string is shown as delivered, without formatting.
        tv_time.setText(item.getReleaseDate());

        //  1置顶  2推荐
        tv_class_type.setVisibility(View.GONE);
        if (item.getFlag() != null && !"".equals(item.getFlag())) {
            // Flag "1" shows the pinned icon, "2" the recommended icon, and any other value hides
            // it. A null or empty flag hides it too.
            if (item.getFlag().equals("1")) {//置顶
                tv_class_type.setVisibility(View.VISIBLE);
                // With flag "1" the badge uses the pinned drawable as its background.
                tv_class_type.setBackgroundResource(R.drawable.zbdt_zhidin);
            } else if (item.getFlag().equals("2")) {//推荐
                tv_class_type.setVisibility(View.VISIBLE);
                // Flag "2" switches the badge to the recommended drawable.
                tv_class_type.setBackgroundResource(R.drawable.zbdt_tuijian);
            }else {
                // A non-empty flag such as "3" hides the badge.
                tv_class_type.setVisibility(View.GONE);

            }
        }
        /**
         *  SourceFlag资料来源(1:公告，2:党务公开，其他:支部分享)
         */
        tv_progress.setVisibility(View.GONE);
        if (item.getSourceFlag() != null && !"".equals(item.getSourceFlag())) {
            tv_progress.setVisibility(View.VISIBLE);
            // Uses the same source flag mapping as the click handler in BranchDynamicListFragment.
            // A null or empty flag hides the tag.
            if (item.getSourceFlag().equals("1")) {//通知公告
                tv_progress.setText("通知公告");
                tv_progress.setTextColor(Color.parseColor("#FA6400"));
                // Source "1" gets the notice label with orange text on a yellow background.
                tv_progress.setBackgroundResource(R.drawable.bg_yellow_0);

            } else if (item.getSourceFlag().equals("2")) {//党务公开
                tv_progress.setText("党务公开");
                tv_progress.setTextColor(Color.parseColor("#2F9AFC"));
                // Source "2" gets the party affairs label in blue.
                tv_progress.setBackgroundResource(R.drawable.bg_blue_0);
            } else {
                // Any other non-empty source, such as "3", is labelled a branch share in red.
                tv_progress.setText("支部分享");
                tv_progress.setTextColor(Color.parseColor("#E50D18"));
                tv_progress.setBackgroundResource(R.drawable.bg_red_0);
            }
        }


    }

}
