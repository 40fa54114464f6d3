/*
 * Shows a special-topic entry as a home-screen tile with only its cover image, and opens that
 * topic's detail page when the tile is tapped.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexSkip;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSpecialReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class LorlevexSpecialListHomeAdapter extends BaseRecyclerAdapter<LorlevexSpecialReply.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_special_list_home;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, LorlevexSpecialReply.DataBean data) {
        ImageView imageView = getView(holder, R.id.iv_pic);
        ImageLoaderUtils.displayImage(holder.viewParent.getContext(), data.cover, imageView, R.drawable.lorlevex_placeholder);
        // The name is normalised on the entry before the click handler captures it, so the detail
        // page receives the rewritten title.
        if ("为保证浏览效果请升级到最新版本".equals(data.name) || "山东早期党史人物简介".equals(data.name)) {
            data.name = "山东早期党史人物简介";
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the row's context to be an Activity. Any other context type
                // throws ClassCastException on click.
                LorlevexSkip.skipSpecialDetail((Activity) holder.itemView.getContext(), data);
            }
        });
    }
}
