/*
 * Binds study-resource file entries into the same recycler_item_file1 row. It chooses an icon from
 * text found in the attachment address and shows the attachment's display name as the title.
 */
package com.pelvivel.appezhibu.dynamic;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.biz2.bean.ezb.EzbStudyResourceDetailListBean;
import com.pelvivel.ezhibu.R;
import com.zcolin.gui.zrecyclerview.a_2;

public class AdvertiseMsgFileDetailAdapter1 extends a_2<EzbStudyResourceDetailListBean.DataBean.FilePathBean> {


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_file1;
    }

    @Override
    public void setUpData(a_2.c_2 holder, final int position, int viewType, EzbStudyResourceDetailListBean.DataBean.FilePathBean t) {

        TextView recycler_item_tv_title = (TextView) get(holder, R.id.tv_title);
        ImageView iv_icon = (ImageView) get(holder, R.id.iv_icon);
        // Each test is a substring check made in this order. For example, "a.jpg.pdf" takes the
        // image icon before the pdf test runs, "x.xlsx" is caught by "xls", and "clip.mp4" matches
        // nothing and falls through to the txt icon. The address must be non-null.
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
        // Concatenating with "" turns a null display name into the text "null" rather than an
        // exception.
        recycler_item_tv_title.setText(t.getAttachmentRelName() + "");
        recycler_item_tv_title.requestLayout();
    }

}
