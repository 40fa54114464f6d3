/*
 * Grid cell adapter for books: each ShowResult shows its cover and name. The cover is registered
 * as a child click view, so a tap reaches the OnItemChildClickListener that SZLibraryHotAdapter
 * sets, together with the item position.
 */
package com.pelvivel.appindexdt.educate;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.propaganda.HotBookYeWu;

public class SZLibraryHotChildAdapter extends BaseQuickAdapter<HotBookYeWu.HotBookBean.ShowResult, BaseViewHolder> {

    public SZLibraryHotChildAdapter () {
        super(R.layout.item_hot_date_child_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotBookYeWu.HotBookBean.ShowResult item) {
        ImageView iView= (ImageView) helper.getView(R.id.iv_cover);
        GlideUtils.INSTANCE.loadSmallVImage(helper.itemView.getContext(),item.originalCover,iView);
        helper.setText(R.id.tv_name,item.resourceName);
        helper.addOnClickListener(R.id.iv_cover);
    }
}
