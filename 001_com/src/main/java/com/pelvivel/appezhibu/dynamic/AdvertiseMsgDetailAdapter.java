/*
 * Binds one attachment row of a notice: the title is the attachment's real name, and the icon is
 * chosen by substring tests on the attachment address. The tests run in a fixed order and the
 * first match wins, with the text icon as the fallback.
 */
package com.pelvivel.appezhibu.dynamic;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.biz2.bean.ezb.FEzbAdvertiseMagDetailExtraBean;
import com.pelvivel.ezhibu.R;
import com.zcolin.gui.zrecyclerview.a_2;

/**
 * <p>描述：通知公告详情Adapter</p>
 */
public class AdvertiseMsgDetailAdapter extends a_2<FEzbAdvertiseMagDetailExtraBean.ExtraBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_file1;
    }

    @Override
    public void setUpData(a_2.c_2 holder, int position, int viewType, FEzbAdvertiseMagDetailExtraBean.ExtraBean bean) {
        TextView tv_title = get(holder, R.id.tv_title);
        ImageView iv_icon = get(holder, R.id.iv_icon);
        // The tests look for the text anywhere in the address, not only at the end, so
        // "scan.jpg.pdf" gets the image icon because the image test runs first.
        if (bean.getAttachmentAddr().contains(".png") || bean.getAttachmentAddr().contains(".jpg")|| bean.getAttachmentAddr().contains(".jpeg") || bean.getAttachmentAddr().contains(".bmp")) {
            iv_icon.setBackgroundResource(R.drawable.icon_png);
        } else if (bean.getAttachmentAddr().contains(".docx") || bean.getAttachmentAddr().contains(".doc")) {
            iv_icon.setBackgroundResource(R.drawable.icon_docx);
        } else if (bean.getAttachmentAddr().contains(".pdf")){
            iv_icon.setBackgroundResource(R.drawable.icon_pdf);
        }else if (bean.getAttachmentAddr().contains("txt")){
            iv_icon.setBackgroundResource(R.drawable.icon_txt);
        } else if (bean.getAttachmentAddr().contains("pxlsx") || bean.getAttachmentAddr().contains("xls")|| bean.getAttachmentAddr().contains("xlsx")) {
            iv_icon.setBackgroundResource(R.drawable.icon_xlsx);
        } else {
            iv_icon.setBackgroundResource(R.drawable.icon_txt);
        }
        // Concatenating "" makes a null name display as the text "null".
        tv_title.setText(bean.getAttachmentRelName() + "");
        tv_title.requestLayout();
    }

}
