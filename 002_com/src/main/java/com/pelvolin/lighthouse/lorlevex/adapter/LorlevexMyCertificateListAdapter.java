/*
 * Shows each certificate row with its issue date after a fixed label, and the certificate image
 * loaded from certUrl with a placeholder.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMyCertificateBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class LorlevexMyCertificateListAdapter extends BaseRecyclerAdapter<LorlevexMyCertificateBean.DtdktClassHourBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_certificate_list_my;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, LorlevexMyCertificateBean.DtdktClassHourBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        ImageView imvHead = getView(holder, R.id.imv_head);
        tvTitle.setText("颁发时间: " + data.issuedDate);
        // certUrl is passed to the loader as given, with no base URL added, and bg_placeholder is
        // the placeholder drawable.
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), data.certUrl, imvHead, R.drawable.bg_placeholder);
    }

}
