/*
 * Shows books in item_index_kjyy rows, loading originalCover through GlideUtils' small vertical
 * image loader and putting resourceName in the title.
 */
package com.pelvivel.appindexdt.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.propaganda.BookYewuN;

import java.util.List;

public class KjyiAdapter extends BaseQuickAdapter<BookYewuN.BookBean, BaseViewHolder> {

    public KjyiAdapter(List<BookYewuN.BookBean> data) {
        super(R.layout.item_index_kjyy, data);
    }

    @Override protected void convert(BaseViewHolder helper, BookYewuN.BookBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        GlideUtils.INSTANCE.loadSmallVImage(helper.itemView.getContext(), item.originalCover, ivCover);
        // tv_content is always set to an empty string, so a reused row never shows leftover text.
        helper.setText(R.id.tv_title, item.resourceName)
                .setText(R.id.tv_content, "");
    }
}
