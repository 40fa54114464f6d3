/*
 * Binds one feed row: an optional cover image, the title, the release date, a badge chosen by flag
 * and a source label chosen by sourceFlag. Each optional view is hidden first and shown only when
 * its data is present, so a reused row does not keep the previous item's header, badge or label
 * visible.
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
        RelativeLayout ll_head = (RelativeLayout) helper.itemView.findViewById(R.id.ll_head);
        RoundedImageView iv_cover = (RoundedImageView) helper.itemView.findViewById(R.id.iv_cover);
        TextView tv_title = (TextView) helper.itemView.findViewById(R.id.tv_title);
        TextView tv_time = (TextView) helper.itemView.findViewById(R.id.tv_time);
        ImageView tv_class_type = (ImageView) helper.itemView.findViewById(R.id.tv_class_type);
        TextView tv_progress = (TextView) helper.itemView.findViewById(R.id.tv_progress);
        // Reset before the check because rows are reused. Only a non-null filePath shows the
        // header again, and an empty string still counts as present and is passed to the image
        // loader.
        ll_head.setVisibility(View.GONE);
        if (item.getFilePath() != null) {
            //有图片
            ll_head.setVisibility(View.VISIBLE);
            GlideUtils.INSTANCE.loadLargeImage(mContext, item.getFilePath(), iv_cover);
        }
        tv_title.setText(item.getTitle());
        tv_time.setText(item.getReleaseDate());
        // A null or empty flag hides tv_class_type.
        tv_class_type.setVisibility(View.GONE);
        if (item.getFlag() != null && !"".equals(item.getFlag())) {
            // Example: flag "2" shows the zbdt_tuijian badge, while flag "3" reaches the else and
            // the badge stays hidden.
            if (item.getFlag().equals("1")) {//置顶
                tv_class_type.setVisibility(View.VISIBLE);
                tv_class_type.setBackgroundResource(R.drawable.zbdt_zhidin);
            } else if (item.getFlag().equals("2")) {//推荐
                tv_class_type.setVisibility(View.VISIBLE);
                tv_class_type.setBackgroundResource(R.drawable.zbdt_tuijian);
            } else {
                tv_class_type.setVisibility(View.GONE);
            }
        }
        // Labels follow the same rule as the click routing in BranchDynamicListFragment: any value
        // other than "1" or "2" is shown as a share. A null or empty sourceFlag hides the label.
        tv_progress.setVisibility(View.GONE);
        if (item.getSourceFlag() != null && !"".equals(item.getSourceFlag())) {
            tv_progress.setVisibility(View.VISIBLE);
            if (item.getSourceFlag().equals("1")) {//通知公告
                tv_progress.setText("通知公告");
                // Color.parseColor reads "#RRGGBB" strings. Each source pairs a text colour with
                // its own background drawable; for example, sourceFlag "5" gets the red share
                // label with bg_red_0.
                tv_progress.setTextColor(Color.parseColor("#FA6400"));
                tv_progress.setBackgroundResource(R.drawable.bg_yellow_0);
            } else if (item.getSourceFlag().equals("2")) {//党务公开
                tv_progress.setText("党务公开");
                tv_progress.setTextColor(Color.parseColor("#2F9AFC"));
                tv_progress.setBackgroundResource(R.drawable.bg_blue_0);
            } else {
                tv_progress.setText("支部分享");
                tv_progress.setTextColor(Color.parseColor("#E50D18"));
                tv_progress.setBackgroundResource(R.drawable.bg_red_0);
            }
        }
    }
}
