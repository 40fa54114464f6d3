/*
 * Binds study-book rows, showing a cover image from the first attachment (or a placeholder), the
 * book title and the creation date. The bottom divider is hidden on the last row.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse.beijing.http.entity.StudyBookListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class BJEBranchOrgStudyBookAdapter extends BaseRecyclerAdapter<StudyBookListReply.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_brisanix_book;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, StudyBookListReply.DataBean data) {
        ImageView ivPic = get(holder, R.id.iv_pic);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTime = getView(holder, R.id.tv_time);
        // Only the first attachment is used as the cover.
        if (data.attemptItemDtos != null && !data.attemptItemDtos.isEmpty()) {
            ImageLoaderUtils.displayImage(
                    holder.viewParent.getContext(),
                    BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL, data.attemptItemDtos.get(0).attachmentAddr),
                    ivPic, R.drawable.bg_placeholder);
        } else {
            // The placeholder is set explicitly so a recycled row does not keep the previous
            // book's cover.
            ivPic.setImageResource(R.drawable.bg_placeholder);
        }
        tvTitle.setText(data.bookTitle);
        tvTime.setText(CalendarUtil.getDateTime(data.createTime, "yyyy-MM-dd"));
        // Both branches set the divider so a recycled row gets the right state. Only the row at
        // getItemCount() − 1 hides it.
        if (position == getItemCount() - 1) {
            getView(holder, R.id.bottom_divider).setVisibility(View.GONE);
        } else {
            getView(holder, R.id.bottom_divider).setVisibility(View.VISIBLE);
        }
    }
}
