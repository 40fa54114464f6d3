/*
 * Binds one study book per row: its cover, title and creation date, plus a bottom divider. The
 * cover comes from the first attachment's detail URL. When there are no attachments, the row falls
 * back to a placeholder drawable.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse10.newebranch.http.entity.StudyBookListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 新e支部->组织学习->书籍栏目
 */
public class NewBrisaNixOrgStudyBookAdapter extends BaseRecyclerAdapter<StudyBookListReply.DataBean> {

    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_brisanix_book;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, StudyBookListReply.DataBean data) {
        ImageView ivPic = ((ImageView) get(holder, R.id.iv_pic));
        TextView tv_title = ((TextView) getView(holder, R.id.tv_title));
        TextView tv_time = ((TextView) getView(holder, R.id.tv_time));
        // Only the first attachment is used as the cover. Setting the placeholder in the else
        // branch also clears any image a recycled row still shows.
        if (data.attemptItemDtos != null && !data.attemptItemDtos.isEmpty()) {
            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), NewBrisaNixHttpUrl.getNewURL(NewBrisaNixHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL, data.attemptItemDtos.get(0).attachmentAddr), ivPic, R.drawable.bg_placeholder);
        } else {
            ivPic.setImageResource(R.drawable.bg_placeholder);
        }
        tv_title.setText(data.bookTitle);

        tv_time.setText(CalendarUtil.getDateTime(data.createTime, "yyyy-MM-dd"));

        // The last row hides its bottom divider and all others show it, so a divider never trails
        // the list. Both branches are needed because views are recycled.
        if (position == getItemCount() - 1) {
            getView(holder, R.id.bottom_divider).setVisibility(View.GONE);
        } else {
            getView(holder, R.id.bottom_divider).setVisibility(View.VISIBLE);
        }
    }
}
