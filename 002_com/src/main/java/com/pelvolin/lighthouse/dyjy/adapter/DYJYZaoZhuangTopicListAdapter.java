/*
 * Fills one topic cell with its cover image and name. The image is sized to half the screen width
 * less 40dp, with a height of 400/670 of that width.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.http.entity.ZaoZhuangTopicListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class DYJYZaoZhuangTopicListAdapter extends BaseRecyclerAdapter<ZaoZhuangTopicListReply.DataListBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_zaozhuang_topic;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ZaoZhuangTopicListReply.DataListBean data) {
        ImageView ivcont = getView(holder, R.id.iv_content);
        TextView itemContent = getView(holder, R.id.tv_content);

        // Example: if the screen is 1080px wide and 40dp is 120px, the width is (1080 - 120) / 2 =
        // 480px and the height is 480 * 400 / 670 = 286px after integer division. Both width lines
        // use the same formula, one with the row's context and one with the application context,
        // so they give the same value.
        int dip2px = (ScreenUtil.getScreenWidth(holder.viewParent.getContext()) - DisplayUtil.dip2px(holder.viewParent.getContext(), 40)) / 2;
        int itemheight = (ScreenUtil.getScreenWidth(Utils.getApp()) - DisplayUtil.dip2px(Utils.getApp(), 40)) / 2;
        int i = itemheight * 400 / 670;
        ivcont.getLayoutParams().width = dip2px;
        ivcont.getLayoutParams().height = i;
        String url = data.coverImgUrl;
        String title = data.name;


        ImageLoaderUtils.displayImage(holder.viewParent.getContext(), url, ivcont, R.drawable.bg_placeholder);
        itemContent.setText(title);
        itemContent.requestLayout();


    }

}
