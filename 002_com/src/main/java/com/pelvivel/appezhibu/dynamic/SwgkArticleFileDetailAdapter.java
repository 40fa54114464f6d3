/*
 * Fills each row of an attachment list with the attachment's display name and a type icon chosen
 * from substrings of its address.
 */
package com.pelvivel.appezhibu.dynamic;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.biz2.bean.ezb.FEzbSwgkArticleDetailListBean;
import com.pelvivel.ezhibu.R;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class SwgkArticleFileDetailAdapter extends BaseRecyclerAdapter<FEzbSwgkArticleDetailListBean.DataBean.FilePathBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_file1;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, FEzbSwgkArticleDetailListBean.DataBean.FilePathBean data) {
        TextView tvTitle = get(holder, R.id.tv_title);
        ImageView iv_icon = get(holder, R.id.iv_icon);
        // Checks run in order and the first matching substring wins, so an address containing both
        // .pdf and .png gets the image icon. The txt and spreadsheet checks need no dot, and
        // anything unmatched also gets the txt icon. For example, report.xlsx fails the earlier
        // checks, then contains xls and gets icon_xlsx.
        if (data.getAttachmentAddr().contains(".png") || data.getAttachmentAddr().contains(".jpg")
                || data.getAttachmentAddr().contains(".jpeg") || data.getAttachmentAddr().contains(".bmp")) {
            iv_icon.setBackgroundResource(R.drawable.icon_png);
        } else if (data.getAttachmentAddr().contains(".docx") || data.getAttachmentAddr().contains(".doc")) {
            iv_icon.setBackgroundResource(R.drawable.icon_docx);
        } else if (data.getAttachmentAddr().contains(".pdf")) {
            iv_icon.setBackgroundResource(R.drawable.icon_pdf);
        } else if (data.getAttachmentAddr().contains("txt")) {
            iv_icon.setBackgroundResource(R.drawable.icon_txt);
        } else if (data.getAttachmentAddr().contains("pxlsx") || data.getAttachmentAddr().contains("xls")
                || data.getAttachmentAddr().contains("xlsx")) {
            iv_icon.setBackgroundResource(R.drawable.icon_xlsx);
        } else {
            iv_icon.setBackgroundResource(R.drawable.icon_txt);
        }
        // The label shows the attachment's stored real name, not the address that was used to pick
        // the icon.
        tvTitle.setText(data.getAttachmentRelName());
        tvTitle.requestLayout();
    }
}
