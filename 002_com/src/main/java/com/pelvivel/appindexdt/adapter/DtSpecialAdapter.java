/*
 * Shows special-topic news items as a wide cover image with a title. Cover taps are reported
 * through the adapter's item-child click listener.
 */
package com.pelvivel.appindexdt.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;

public class DtSpecialAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    public DtSpecialAdapter() {
        super(R.layout.item_index_dtspecial);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {

        ImageView ivCover = helper.getView(R.id.iv_cover);
        // Cover height follows a 670:300 ratio to the screen width using integer math: 1080 wide
        // gives 1080*300/670 = 483.
        ivCover.getLayoutParams().height = ScreenUtil.getScreenWidth(helper.itemView.getContext()) * 300 / 670;
        GlideUtils.INSTANCE.loadLargeNormalImage(helper.itemView.getContext(), item.img_url, ivCover);
        // Registers the cover so a tap on it reaches the adapter's OnItemChildClickListener rather
        // than a plain item click.
        helper.addOnClickListener(R.id.iv_cover);
        helper.setText(R.id.tv_title, item.title);

    }
}
