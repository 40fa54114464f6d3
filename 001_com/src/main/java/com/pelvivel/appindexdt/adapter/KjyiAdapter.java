/*
 * Binds each BookBean from a list passed in at construction to an item_index_kjyy row, using the
 * cover image and the resource name.
 */
package com.pelvivel.appindexdt.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.propaganda.BookYewuN;

import java.util.List;

public class KjyiAdapter extends BaseQuickAdapter<BookYewuN.BookBean, BaseViewHolder> {

    public KjyiAdapter(@Nullable List<BookYewuN.BookBean> data) {
        super(R.layout.item_index_kjyy, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BookYewuN.BookBean item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        // Loads originalCover through GlideUtils' small image helper into the cover view.
        GlideUtils.INSTANCE.loadSmallVImage(helper.itemView.getContext(), item.originalCover, iv_cover);
        // The content line is always set to an empty string, so a recycled row shows no text left
        // over from an earlier bind.
        helper.setText(R.id.tv_title, item.resourceName)
                .setText(R.id.tv_content, "");
    }
}
