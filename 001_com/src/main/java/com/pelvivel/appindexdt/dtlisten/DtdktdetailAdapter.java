/*
 * Fills each item_dt_dkt_detail row with the cover screenshot, the course name and the creation
 * time after a fixed label. The parent layout is registered for BaseQuickAdapter's child-click
 * callback.
 */
package com.pelvivel.appindexdt.dtlisten;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.DktdetailYeWu;

public class DtdktdetailAdapter extends BaseQuickAdapter<DktdetailYeWu.DataBean, BaseViewHolder> {

    public DtdktdetailAdapter() {
        super(R.layout.item_dt_dkt_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, DktdetailYeWu.DataBean item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);

        // When the path is null or empty, loadLargeImage is called instead, so each bind still
        // issues a load for iv_cover.
        if (!TextUtils.isEmpty(item.screenshotPath)) {
            GlideUtils.INSTANCE.loadLargeNormalImage(helper.itemView.getContext(), item.screenshotPath, iv_cover);
        } else {
            GlideUtils.INSTANCE.loadLargeImage(helper.itemView.getContext(), "", iv_cover);
        }

        helper.setText(R.id.tv_title, item.courseName);
        helper.setText(R.id.tv_time, "发布时间：" + item.createDatetime);
        // Registering ll_parent makes taps on it reach the adapter's item-child-click listener
        // rather than a listener set here.
        helper.addOnClickListener(R.id.ll_parent);
    }
}
