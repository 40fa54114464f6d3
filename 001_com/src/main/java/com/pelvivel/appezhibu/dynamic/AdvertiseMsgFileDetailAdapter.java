/*
 * Picks a file-type icon for each attachment row by searching its address for known extensions,
 * and shows the attachment's display name as the row title in the recycler_item_file1 layout.
 */
package com.pelvivel.appezhibu.dynamic;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.biz2.bean.ezb.FEzbAdvertiseMagDetailExtraBean;
import com.pelvivel.ezhibu.R;
import com.zcolin.gui.zrecyclerview.a_2;

public class AdvertiseMsgFileDetailAdapter extends a_2<FEzbAdvertiseMagDetailExtraBean.ExtraBean> {


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_file1;
    }

    @Override
    public void setUpData(a_2.c_2 holder, final int position, int viewType, FEzbAdvertiseMagDetailExtraBean.ExtraBean t) {

        TextView recycler_item_tv_title = (TextView) get(holder, R.id.tv_title);
        ImageView iv_icon = (ImageView) get(holder, R.id.iv_icon);
        // The tests run top to bottom and use case-sensitive contains, so the first group that
        // matches anywhere in the address wins. For example, "report.DOCX" misses every lowercase
        // test and gets the txt icon from the final else. getAttachmentAddr must not return null,
        // since contains is called on it directly.
        if (t.getAttachmentAddr().contains(".png") || t.getAttachmentAddr().contains(".jpg") || t.getAttachmentAddr().contains(".jpeg") || t.getAttachmentAddr().contains(".bmp")) {
            iv_icon.setBackgroundResource(R.drawable.icon_png);
        } else if (t.getAttachmentAddr().contains(".docx") || t.getAttachmentAddr().contains(".doc")) {
            iv_icon.setBackgroundResource(R.drawable.icon_docx);
        } else if (t.getAttachmentAddr().contains(".pdf")) {
            iv_icon.setBackgroundResource(R.drawable.icon_pdf);
        } else if (t.getAttachmentAddr().contains("txt")) {
            iv_icon.setBackgroundResource(R.drawable.icon_txt);
        } else if (t.getAttachmentAddr().contains("pxlsx") || t.getAttachmentAddr().contains("xls") || t.getAttachmentAddr().contains("xlsx")) {
            iv_icon.setBackgroundResource(R.drawable.icon_xlsx);
        } else {
            iv_icon.setBackgroundResource(R.drawable.icon_txt);
        }
        // Appending "" shows a null display name as the literal text "null" instead of throwing.
        recycler_item_tv_title.setText(t.getAttachmentRelName() + "");
        recycler_item_tv_title.requestLayout();
    }
}
