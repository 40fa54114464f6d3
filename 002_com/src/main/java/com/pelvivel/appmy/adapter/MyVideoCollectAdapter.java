/*
 * Binds collected short videos into rows showing a cover image, a styled title and a like count.
 * Counts above 10000 are shortened to one decimal with a "w" suffix, and the title text is rebuilt
 * through chanceCount so it carries a text style. Several views are looked up but not used when
 * binding.
 */
package com.pelvivel.appmy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolin.frame.util.SpannableStringBuilderUtil;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appmy.R;
import com.pelvivel.biz2.bean.user.MyCollectYeWu;

import java.text.DecimalFormat;

/**
 *
 * <p>
 *
 * @Description 我的-收藏的小视频 适配器
 */

public class MyVideoCollectAdapter extends BaseQuickAdapter<MyCollectYeWu.ResultBean, BaseViewHolder> {

    public MyVideoCollectAdapter() {
        super(R.layout.item_mycollect_samllviod);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectYeWu.ResultBean data) {
        RelativeLayout relativeLayout = (RelativeLayout) helper.itemView.findViewById(R.id.rl_item_news);
        ImageView mImageView = (ImageView) helper.itemView.findViewById(R.id.imageView);
        ImageView mImageViewBottom = (ImageView) helper.itemView.findViewById(R.id.imageView_bg);
        TextView mTextView = (TextView) helper.itemView.findViewById(R.id.textView);
        TextView mHeartText = (TextView) helper.itemView.findViewById(R.id.tv_heart);
        View viewDivider = helper.itemView.findViewById(R.id.divider);
        final ImageView ivCollectCheck = (ImageView) helper.itemView.findViewById(R.id.iv_collect_check);
        RelativeLayout rlTimeTag = helper.itemView.findViewById(R.id.rl_time_tag);

        mTextView.setText(data.title);

        // The value must be strictly greater than 10000 to be shortened: 15600 becomes 1.56 and is
        // shown as "1.6w", 12345 is shown as "1.2w", while exactly 10000 is shown as "10000".
        if (data.likeSum > 10000L) {// 点赞数
            final DecimalFormat decimalFormat = new DecimalFormat("0.0");
            final double temp = data.likeSum / 10000.0;
            mHeartText.setText(decimalFormat.format(temp) + "w");

        } else {
            mHeartText.setText("" + data.likeSum);
        }
        // Replaces the plain title set above with a styled one; the empty first part adds no
        // visible prefix.
        chanceCount(mTextView,"",data.title);

        // Only a null URL hides the cover; an empty string still takes the load path.
        if(data.titleImg==null){
            mImageView.setVisibility(View.GONE);
        }else {
            mImageView.setVisibility(View.VISIBLE);
            GlideUtils.INSTANCE.loadLargeImage(helper.itemView.getContext(), data.titleImg, mImageView);
        }

    }

    /**
     * Builds one text from two parts: title in the red ranking style, then content in the small
     * light style. The result is set on the given TextView, replacing its current text.
     */
    public static void chanceCount(TextView text, String title, String content) {
        SpannableStringBuilderUtil builder = new SpannableStringBuilderUtil();
        builder.appendStyle(title, R.style.TextStyle_Ranking_Red)
                .appendStyle(content, R.style.TextStyle_BlackLightLight_Small);
        text.setText(builder.build());
    }
}
