/*
 * Renders one book cell with its cover, its name and a collect button. The button's background,
 * text colour, label and selected state all follow isCollection: 0 means not collected, and any
 * other value means collected. The cover and the button are registered as child-click targets, so
 * taps on them reach the parent adapter's OnItemChildClickListener.
 */
package com.pelvivel.appindexdt.educate;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.propaganda.BookYewuN;

public class SZLibraryCommonChildAdapter extends BaseQuickAdapter<BookYewuN.BookBean, BaseViewHolder> {

    public SZLibraryCommonChildAdapter() {
        super(R.layout.item_common_library_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookYewuN.BookBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        // A null or empty cover is passed on as an empty string, so the image loader is never
        // handed null.
        if (TextUtils.isEmpty(item.originalCover)) {
            GlideUtils.INSTANCE.loadSmallVImage(helper.itemView.getContext(), "", ivCover);
        } else {
            GlideUtils.INSTANCE.loadSmallVImage(helper.itemView.getContext(), item.originalCover, ivCover);
        }
        helper.setText(R.id.tv_name, item.resourceName);
        // Example: isCollection 0 gives the uncollected background, primary-colour text and the
        // "收藏" label. A value of 1, or any non-zero value, gives the collected background, grey
        // text and "已收藏".
        if (item.isCollection == 0) {
            helper.setBackgroundRes(R.id.tv_collect, R.drawable.library_uncollect);
            helper.setTextColor(R.id.tv_collect, ContextCompat.getColor(helper.itemView.getContext(), R.color.colorPrimary));
        } else {
            helper.setBackgroundRes(R.id.tv_collect, R.drawable.library_collect);
            helper.setTextColor(R.id.tv_collect, Color.parseColor("#989898"));
        }
        helper.setText(R.id.tv_collect, item.isCollection == 0 ? "收藏" : "已收藏");
        TextView tvCollect = helper.getView(R.id.tv_collect);
        // The selected state is true while the book is not collected, so any state-list resources
        // on the button see the opposite of the collected flag.
        tvCollect.setSelected(item.isCollection == 0);
        // Only these two ids produce child clicks. The parent tells them apart by view id:
        // tv_collect toggles the collect state, and iv_cover opens the book.
        helper.addOnClickListener(R.id.iv_cover);
        helper.addOnClickListener(R.id.tv_collect);
    }
}
