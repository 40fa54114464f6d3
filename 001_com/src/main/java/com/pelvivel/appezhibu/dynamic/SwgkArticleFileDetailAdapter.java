/*
 * Lists an article's attachments, each row showing the attachment's real name and an icon chosen
 * by matching substrings in its address.
 */
package com.pelvivel.appezhibu.dynamic;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.biz2.bean.ezb.FEzbSwgkArticleDetailListBean;
import com.pelvivel.ezhibu.R;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class SwgkArticleFileDetailAdapter extends BaseRecyclerAdapter<FEzbSwgkArticleDetailListBean.DataBean.FilePathBean> {
    /**
     * itemView布局的id
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_file1;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, FEzbSwgkArticleDetailListBean.DataBean.FilePathBean item) {
        TextView tv_title = get(holder, R.id.tv_title);
        ImageView iv_icon = get(holder, R.id.iv_icon);
        // Checks run in order and the first match wins; matching is a case-sensitive substring
        // search anywhere in the address, so "report.docx" gets the docx icon while "SCAN.PNG"
        // falls through to the default. getAttachmentAddr() has to be non-null.
        if (item.getAttachmentAddr().contains(".png") || item.getAttachmentAddr().contains(".jpg")
                || item.getAttachmentAddr().contains(".jpeg") || item.getAttachmentAddr().contains(".bmp")) {
            iv_icon.setBackgroundResource(R.drawable.icon_png);
        }else if (item.getAttachmentAddr().contains(".docx") || item.getAttachmentAddr().contains(".doc")) {
            iv_icon.setBackgroundResource(R.drawable.icon_docx);
        }else if (item.getAttachmentAddr().contains(".pdf")) {
            iv_icon.setBackgroundResource(R.drawable.icon_pdf);
        }else if (item.getAttachmentAddr().contains("txt")) {
            // The txt and spreadsheet checks have no leading dot, so any address containing those
            // letters anywhere matches them.
            iv_icon.setBackgroundResource(R.drawable.icon_txt);
        }else if (item.getAttachmentAddr().contains("pxlsx") || item.getAttachmentAddr().contains("xls") || item.getAttachmentAddr().contains("xlsx")) {
            iv_icon.setBackgroundResource(R.drawable.icon_xlsx);
        }else  {
            // An address that matches none of the checks gets the same icon as a text file.
            iv_icon.setBackgroundResource(R.drawable.icon_txt);
        }
        tv_title.setText(item.getAttachmentRelName());
        tv_title.requestLayout();
    }

}
