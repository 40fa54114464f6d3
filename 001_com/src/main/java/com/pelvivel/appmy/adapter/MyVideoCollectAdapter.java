/*
 * Fills each row of a list of collected items from a ResultBean. The constructor fixes the row
 * layout, and convert finds the row's views, writes the title and like count, then shows or hides
 * the cover image.
 */
package com.pelvivel.appmy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appmy.R;
import com.pelvivel.biz2.bean.user.MyCollectYeWu;

import java.text.DecimalFormat;

import util.PermissionUtils;

public class MyVideoCollectAdapter extends BaseQuickAdapter<MyCollectYeWu.ResultBean, BaseViewHolder> {
    public MyVideoCollectAdapter() {
        super(R.layout.item_mycollect_samllviod);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectYeWu.ResultBean item) {
        RelativeLayout rl_item_news = helper.itemView.findViewById(R.id.rl_item_news);
        ImageView iv_image = helper.itemView.findViewById(R.id.imageView);
        ImageView iv_image_bg = helper.itemView.findViewById(R.id.imageView_bg);
        TextView tv_title = helper.itemView.findViewById(R.id.textView);
        TextView tv_heart = helper.itemView.findViewById(R.id.tv_heart);
        View divider = helper.itemView.findViewById(R.id.divider);
        ImageView iv_collect_check = helper.itemView.findViewById(R.id.iv_collect_check);
        View rl_time_tag = helper.itemView.findViewById(R.id.rl_time_tag);

        tv_title.setText(item.title);
        // Counts above 10000 are shown in ten-thousands with one decimal. For example, 12345
        // becomes 1.2345 and prints as "1.2w". Exactly 10000 fails the test and prints as "10000".
        if (item.likeSum > 10000) {
            DecimalFormat df = new DecimalFormat("0.0");

            tv_heart.setText(df.format(item.likeSum / 10000.0) + "w");
        } else {
            tv_heart.setText(item.likeSum + "");
        }
        // Replaces the plain title set above with the styled text built by chanceCount.
        chanceCount(tv_title, "", item.title);
        // Only null hides the image; an empty string still goes to the loader.
        if (item.titleImg == null) {
            iv_image.setVisibility(View.GONE);
        } else {
            iv_image.setVisibility(View.VISIBLE);
            GlideUtils.INSTANCE.loadLargeImage(helper.itemView.getContext(), item.titleImg, iv_image);
        }
    }

    /**
     * Appends text1 and text2 with two different text appearances and sets the built result on
     * tvContent. convert passes an empty text1, so only the title shows.
     */
    public static void chanceCount(TextView tvContent, String text1, String text2) {
        PermissionUtils permissionUtils = new PermissionUtils();
        permissionUtils.appendTextAppearance(text1, R.style.TextStyle_Ranking_Red)
                .appendTextAppearance(text2, R.style.TextStyle_BlackLightLight_Small);
        tvContent.setText(permissionUtils.build());
    }

}
