/*
 * Renders each file path entry of a study resource detail as a row in the same layout the notice
 * attachment rows use. The icon comes from substring tests on the attachment address, and the
 * title is the attachment name. BaseRecyclerAdapter inflates the row and then calls setUpData once
 * for each bound position.
 */
package com.pelvivel.appezhibu.dynamic;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.biz2.bean.ezb.EzbStudyResourceDetailListBean;
import com.pelvivel.ezhibu.R;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AdvertiseMsgFileDetailAdapter1 extends BaseRecyclerAdapter<EzbStudyResourceDetailListBean.DataBean.FilePathBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_file1;


    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, EzbStudyResourceDetailListBean.DataBean.FilePathBean data) {

        final TextView tvTitle = (TextView) get(holder, R.id.tv_title);
        // The tests run top to bottom and stop at the first hit, so "notes.doc" gets the Word icon
        // and "data.xls" gets the spreadsheet icon. getAttachmentAddr() must not be null, since
        // every test calls contains on it.
        ImageView iv_icon = (ImageView) get(holder, R.id.iv_icon);


        /*文件的图标区分*/
        if (data.getAttachmentAddr().contains(".png") || data.getAttachmentAddr().contains(".jpg") ||
                data.getAttachmentAddr().contains(".jpeg") || data.getAttachmentAddr().contains(".bmp")) {
            iv_icon.setBackgroundResource(R.drawable.icon_png);
        } else if (data.getAttachmentAddr().contains(".docx") || data.getAttachmentAddr().contains(".doc")) {
            iv_icon.setBackgroundResource(R.drawable.icon_docx);
        } else if (data.getAttachmentAddr().contains(".pdf")) {
            iv_icon.setBackgroundResource(R.drawable.icon_pdf);
        } else if (data.getAttachmentAddr().contains("txt")) {
            iv_icon.setBackgroundResource(R.drawable.icon_txt);
        }else if(data.getAttachmentAddr().contains("pxlsx")||data.getAttachmentAddr().contains("xls")||data.getAttachmentAddr().contains("xlsx")){
            iv_icon.setBackgroundResource(R.drawable.icon_xlsx);
        }else {
            // An address with no known marker, for example "audio.mp3", falls back to the text
            // icon.
            iv_icon.setBackgroundResource(R.drawable.icon_txt);
        }




        // String concatenation makes a null name display as "null".
        tvTitle.setText(data.getAttachmentRelName() + "");
        tvTitle.requestLayout();

    }

}
