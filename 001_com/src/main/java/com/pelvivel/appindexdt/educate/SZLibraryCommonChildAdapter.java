/*
 * Binds one book cell in a category's horizontal list: the cover image, the title, and a collect
 * label whose look and text follow the book's isCollection flag. It also registers the cover and
 * the label so their taps reach the parent adapter's child-click listener.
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

    public SZLibraryCommonChildAdapter(){
        super(R.layout.item_common_library_child);
    }


    @Override
    protected void convert(BaseViewHolder helper, BookYewuN.BookBean item) {

        ImageView imageView = (ImageView) helper.getView(R.id.iv_cover);
        // A null or empty cover passes an empty string to the image loader instead of null.
        if (TextUtils.isEmpty(item.originalCover)) {
            GlideUtils.INSTANCE.loadSmallVImage(helper.itemView.getContext(), "", imageView);
        } else {
            GlideUtils.INSTANCE.loadSmallVImage(helper.itemView.getContext(), item.originalCover, imageView);
        }

        helper.setText(R.id.tv_name, item.resourceName);

        // A flag of 0 shows the uncollected background, primary-colour text and 收藏. Any other
        // value shows the collected background, gray text and 已收藏.
        if (item.isCollection == 0) {
            helper.setBackgroundRes(R.id.tv_collect, R.drawable.library_uncollect);
            helper.setTextColor(R.id.tv_collect, ContextCompat.getColor(helper.itemView.getContext(), R.color.colorPrimary));
        } else {
            helper.setBackgroundRes(R.id.tv_collect, R.drawable.library_collect);
            helper.setTextColor(R.id.tv_collect, Color.parseColor("#989898"));
        }

        helper.setText(R.id.tv_collect, item.isCollection == 0 ? "收藏" : "已收藏");
        TextView textView = helper.getView(R.id.tv_collect);
        // The label's selected state is true only while the flag is 0.
        textView.setSelected(item.isCollection == 0);

        helper.addOnClickListener(R.id.iv_cover);
        helper.addOnClickListener(R.id.tv_collect);
    }

}
