/*
 * Binds attachment rows for a notice detail. Each row shows an icon picked from the attachment
 * address, followed by the attachment's display name.
 */
package com.pelvivel.appezhibu.dynamic;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.biz2.bean.ezb.FEzbAdvertiseMagDetailExtraBean;
import com.pelvivel.ezhibu.R;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AdvertiseMsgDetailAdapter extends BaseRecyclerAdapter<FEzbAdvertiseMagDetailExtraBean.ExtraBean> {


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_file1;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, FEzbAdvertiseMagDetailExtraBean.ExtraBean data) {
        final TextView tvTitle = (TextView) get(holder, R.id.tv_title);
        ImageView iv_icon = (ImageView) get(holder, R.id.iv_icon);
        // Each check is a substring match anywhere in the address, tried in order, and the first
        // hit wins. The txt and xls checks have no leading dot. For report.xlsx nothing matches
        // until xls, which gives the spreadsheet icon. An address that matches none of the checks
        // gets the txt icon.
        if (data.getAttachmentAddr().contains(".png") || data.getAttachmentAddr().contains(".jpg") || data.getAttachmentAddr().contains(".jpeg") || data.getAttachmentAddr().contains(".bmp")) {
            iv_icon.setBackgroundResource(R.drawable.icon_png);
        } else if (data.getAttachmentAddr().contains(".docx") || data.getAttachmentAddr().contains(".doc")) {
            iv_icon.setBackgroundResource(R.drawable.icon_docx);
        } else if (data.getAttachmentAddr().contains(".pdf")) {
            iv_icon.setBackgroundResource(R.drawable.icon_pdf);
        } else if (data.getAttachmentAddr().contains("txt")) {
            iv_icon.setBackgroundResource(R.drawable.icon_txt);
        } else if (data.getAttachmentAddr().contains("pxlsx") || data.getAttachmentAddr().contains("xls") || data.getAttachmentAddr().contains("xlsx")) {
            iv_icon.setBackgroundResource(R.drawable.icon_xlsx);
        } else {
            iv_icon.setBackgroundResource(R.drawable.icon_txt);
        }
        // Because of the empty-string prefix, a null name is shown as the text null.
        tvTitle.setText("" + data.getAttachmentRelName());
        tvTitle.requestLayout();

    }


}
