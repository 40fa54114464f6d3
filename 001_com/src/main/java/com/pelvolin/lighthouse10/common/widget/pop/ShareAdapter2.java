/*
 * Binds each ShareItem into an item_share row, putting its title in tv_name and its drawable in
 * icon, for the share popup's grid.
 */
package com.pelvolin.lighthouse10.common.widget.pop;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolin.lighthouse10.R;

import java.util.List;

public class ShareAdapter2 extends BaseQuickAdapter<ShareItem, BaseViewHolder> {
    /**
     * This list becomes the adapter's data, which the popup's click handler reads by position.
     */
    public ShareAdapter2(@Nullable List<ShareItem> data) {
        super(R.layout.item_share, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareItem item) {
        helper.setText(R.id.tv_name, item.title)
                .setImageResource(R.id.icon, item.iconRes);

    }
}
